package com.talratra.guang.adcore.ad.loader.config;

/**
 * An ad platform's keys as the backend serves them (kept by AdConfigCache, read by AdManager2 to
 * start platforms that are not on yet): the platform's name and its app id, key and secret.
 */
public class AdSourceIDConfig {
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
}
