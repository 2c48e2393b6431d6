// Stand-in for the ad/union SDK, which cannot be had here: the events an ad reports.
package com.hn.union.ad.sdk.platform;

public interface IHNAdListener {
    void onAdShow();

    void onAdFailed(HNAdError error);

    void onAdReady();

    void onAdClick();

    void onAdDismissed();

    void onAdReward();
}
