// Stand-in for the ad/union SDK, which cannot be had here: the kinds of ad.
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    BANNER,
    INTERSTITIAL,
    REWARDVIDEO,
    FULLVIDEO,
    FEED
}
