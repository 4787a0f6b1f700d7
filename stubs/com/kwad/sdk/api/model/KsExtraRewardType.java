// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: the kinds of extra reward.
package com.kwad.sdk.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KsExtraRewardType {
    int EXTRA_REWARD_TYPE_NONE = 0;
}
