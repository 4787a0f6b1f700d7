/*
 * Runs as an androidx.startup Initializer with no dependencies. create builds this source's
 * AdConfig, pairing KuaishouAdapter with DefaultAdLoaderFactory rather than a source-specific
 * factory. It then registers the config with AdManager2 and returns true.
 */
package com.talratra.guang.adsource.kuaishousource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdConfig;
import unnamed.AdManager2;
import unnamed.DefaultAdLoaderFactory;
import unnamed.KuaishouAdapter;
import unnamed.StringDecoder;

public class k implements Initializer {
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

        config.sourceName = StringDecoder.decode("ZkRRW2tRWEI=");
        config.adapterClass = KuaishouAdapter.class;
        config.loaderFactoryClass = DefaultAdLoaderFactory.class;
        // Source id 30920 and this configKey string differ from the values registered by B, C and
        // G.
        config.sourceId = 30920;
        config.configKey = StringDecoder.decode("Hh8JHAoXBw==");

        return config;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
