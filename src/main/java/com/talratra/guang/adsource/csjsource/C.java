/*
 * Runs as an androidx.startup Initializer with no dependencies. create builds this source's
 * AdConfig, pairing its adapter class with CsjAdLoaderFactory. It passes that config to
 * AdManager2.registerConfig and returns true without checking any result.
 */
package com.talratra.guang.adsource.csjsource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdConfig;
import unnamed.AdManager2;
import unnamed.AdSdkAdapter;
import unnamed.CsjAdLoaderFactory;
import unnamed.StringDecoder;

public class C implements Initializer {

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
        config.sourceName = StringDecoder.decode("bmJ6");
        config.adapterClass = AdSdkAdapter.class;
        config.loaderFactoryClass = CsjAdLoaderFactory.class;
        // Source id 30921 and this configKey string are the same values that G registers, so both
        // configs carry identical identifiers.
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
