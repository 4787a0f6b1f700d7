// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: the ad data that callers read by reflection.
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
