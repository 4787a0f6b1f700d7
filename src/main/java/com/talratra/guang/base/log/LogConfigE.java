package com.talratra.guang.base.log;

/** One log channel's settings in the ad SDK's start settings (AdLoaderSettings.getLogConfigs). */
public class LogConfigE {
}
