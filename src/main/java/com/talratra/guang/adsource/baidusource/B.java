/*
 * Runs as an androidx.startup Initializer. create builds one AdConfig for this ad source, passes
 * it to AdManager2.registerConfig, and returns true. It declares no dependencies, so startup
 * places no ordering constraint on it relative to the other source initializers.
 */
package com.talratra.guang.adsource.baidusource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdConfig;
import unnamed.AdManager2;
import unnamed.BaiduAdLoaderFactory;
import unnamed.AdsInitializer;
import unnamed.StringDecoder;

/**
 * 百度广告初始化类
 */
public class B implements Initializer {

    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        return initSdk(context);
    }

    /**
     * The result of registerConfig is not examined; true is returned as soon as that call returns.
     */
    @NonNull
    public Boolean initSdk(@NonNull Context context) {
        AdManager2.registerConfig(buildConfig());
        return true;
    }

    private AdConfig buildConfig() {
        AdConfig config = new AdConfig();
        config.sourceName = StringDecoder.decode("T1BZVk0=");
        config.adapterClass = AdsInitializer.class;
        config.loaderFactoryClass = BaiduAdLoaderFactory.class;
        // Source id 30902 differs from the ids the other source initializers register.
        config.sourceId = 30902;
        config.configKey = StringDecoder.decode("Hh8JHAgXBQ==");

        return config;
    }

    @Override
    @NonNull
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

}
