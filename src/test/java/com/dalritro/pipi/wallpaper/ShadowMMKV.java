package com.dalritro.pipi.wallpaper;

import android.content.Context;
import com.tencent.mmkv.MMKV;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Host piece for MMKV under Robolectric: its native library is built for Android devices and can't be
 * loaded on the build machine. The stores live in memory, one map per store id, behind MMKV's own Java
 * API (its native read and write calls are answered here).
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    private static final Map<String, Long> handles = new HashMap<>();
    private static final Map<Long, Map<String, Object>> stores = new HashMap<>();

    @Implementation
    protected static String initialize(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    @Implementation
    protected static MMKV mmkvWithID(String id) {
        Long handle = handles.computeIfAbsent(id, k -> (long) handles.size() + 1);
        stores.computeIfAbsent(handle, k -> new HashMap<>());
        return ReflectionHelpers.callConstructor(MMKV.class, ClassParameter.from(long.class, handle));
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    private static boolean put(long handle, String key, Object value) {
        stores.computeIfAbsent(handle, k -> new HashMap<>()).put(key, value);
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long handle, String key, T defaultValue) {
        Object v = stores.computeIfAbsent(handle, k -> new HashMap<>()).get(key);
        return v == null ? defaultValue : (T) v;
    }

    @Implementation protected boolean encodeBool(long handle, String key, boolean value) { return put(handle, key, value); }
    @Implementation protected boolean decodeBool(long handle, String key, boolean def) { return get(handle, key, def); }
    @Implementation protected boolean encodeInt(long handle, String key, int value) { return put(handle, key, value); }
    @Implementation protected int decodeInt(long handle, String key, int def) { return get(handle, key, def); }
    @Implementation protected boolean encodeLong(long handle, String key, long value) { return put(handle, key, value); }
    @Implementation protected long decodeLong(long handle, String key, long def) { return get(handle, key, def); }
    @Implementation protected boolean encodeString(long handle, String key, String value) { return put(handle, key, value); }
    @Implementation protected String decodeString(long handle, String key, String def) { return get(handle, key, def); }
}
