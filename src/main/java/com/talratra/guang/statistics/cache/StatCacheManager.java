package com.talratra.guang.statistics.cache;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AnalyticsEventTracker;

/**
 * The SDK's cache of stats events (EventStore.cacheEvent): events wait here with the device's
 * info (StatsReporter3.cacheDeviceInfo) added, and go out together on flush (StatsReporter3.flushEvents)
 * through the app's event tracker.
 */
public final class StatCacheManager {
    private static volatile StatCacheManager instance;

    private final List<String> names = new ArrayList<>();
    private final List<JSONObject> events = new ArrayList<>();
    private JSONObject deviceInfo = new JSONObject();

    private StatCacheManager() {
    }

    public static StatCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatCacheManager.class) {
                if (instance == null) instance = new StatCacheManager();
            }
        }
        return instance;
    }

    public synchronized void setDeviceInfo(JSONObject info) {
        deviceInfo = info != null ? info : new JSONObject();
    }

    public synchronized void addEvent(String eventName, JSONObject extra) {
        names.add(eventName);
        events.add(extra != null ? extra : new JSONObject());
    }

    public synchronized int size() {
        return events.size();
    }

    /** Sends the cached events, each with the device info, and empties the cache. */
    public void flush() {
        List<String> sendNames;
        List<JSONObject> sendEvents;
        JSONObject info;
        synchronized (this) {
            sendNames = new ArrayList<>(names);
            sendEvents = new ArrayList<>(events);
            info = deviceInfo;
            names.clear();
            events.clear();
        }
        for (int i = 0; i < sendEvents.size(); i++) {
            JSONObject event = sendEvents.get(i);
            try {
                Iterator<String> keys = info.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!event.has(key)) event.put(key, info.opt(key));
                }
            } catch (JSONException ignored) {
                // keys from a JSONObject are never null
            }
            AnalyticsEventTracker.INSTANCE.trackEvent(sendNames.get(i), event);
        }
    }
}
