// Stand-in for the ad/union SDK, which cannot be had here: one ad. It shows nothing; it answers
// as a network SDK does, later on the main thread, and logs each call under the "HNAd" tag.
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNAd {

    private static final String TAG = "HNAd";

    private final IHNAdListener listener;
    private final HNAdType type;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;
    private boolean visible;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(String id) {
        log("loadAd " + id);
        handler.post(() -> {
            ready = true;
            listener.onAdReady();
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Loads an ad that is not ready. A ready banner or feed becomes visible; a ready interstitial
     * or video plays once (shown, rewarded for the videos, dismissed) and is used up.
     */
    public void showAd(String id) {
        log("showAd " + id);
        if (!ready) {
            loadAd(id);
        } else if (type == HNAdType.BANNER || type == HNAdType.FEED) {
            setVisibility(true);
        } else {
            ready = false;
            handler.post(() -> {
                listener.onAdShow();
                if (type == HNAdType.REWARDVIDEO || type == HNAdType.FULLVIDEO) {
                    listener.onAdReward();
                }
                listener.onAdDismissed();
            });
        }
    }

    public void setVisibility(boolean visible) {
        log("setVisibility " + visible);
        if (visible && !this.visible) {
            handler.post(listener::onAdShow);
        }
        this.visible = visible;
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent");
    }

    public void onSaveInstanceState(Bundle outState) {
        log("onSaveInstanceState");
    }

    public void onDestroy() {
        log("onDestroy");
    }

    public void onStop() {
        log("onStop");
    }

    public void onStart() {
        log("onStart");
    }

    public void onRestart() {
        log("onRestart");
    }

    public void onPause() {
        log("onPause");
    }

    public void onResume() {
        log("onResume");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged");
    }

    private void log(String call) {
        Log.i(TAG, type + " " + call);
    }
}
