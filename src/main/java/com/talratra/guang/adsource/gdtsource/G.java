/*
 * Runs as an androidx.startup Initializer with no dependencies. create builds this source's
 * AdConfig with GdtAdapter and GdtAdLoaderFactory. It passes the config to
 * AdManager2.registerConfig and returns true once that call returns.
 */
package com.talratra.guang.adsource.gdtsource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdConfig;
import unnamed.AdManager2;
import unnamed.GdtAdLoaderFactory;
import unnamed.GdtAdapter;
import unnamed.StringDecoder;

public class G implements Initializer {

    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        return initSdk(context);
    }

    @NonNull
    public Boolean initSdk(@NonNull Context context) {
        AdManager2.registerConfig(buildConfig());
        return true;
    }

    private AdConfig buildConfig() {
        AdConfig config = new AdConfig();
        config.sourceName = StringDecoder.decode("anVk");
        config.adapterClass = GdtAdapter.class;
        config.loaderFactoryClass = GdtAdLoaderFactory.class;
        // The id 30921 and the configKey string both match what C registers. Only the name and the
        // two classes tell the configs apart.
        config.sourceId = 30921;
        config.configKey = StringDecoder.decode("Hh8JHAoXBg==");

        return config;
    }

    @Override
    @NonNull
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

}
