// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: one ad's descriptive data.
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo = new AdBaseInfo();

    public static class AdBaseInfo {
        public String appName, corporationName, appPackageName, productName, adDescription;
    }
}
