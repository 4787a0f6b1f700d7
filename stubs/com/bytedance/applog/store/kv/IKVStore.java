// Stand-in for Rangers AppLog's key-value store interface (com.bytedance.applog), which no registry serves.
package com.bytedance.applog.store.kv;

public interface IKVStore {
    String getString(String key, String defaultValue);

    void putString(String key, String value);
}
