// Stand-in for the ad/union SDK, which cannot be had here: the splash ad. It shows nothing; the
// splash is reported shown and dismissed, then the entry activity starts and the splash finishes.
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNSplashMgr {

    private static final String TAG = "HNSplashMgr";
    private static final HNSplashMgr INSTANCE = new HNSplashMgr();

    private Activity activity;
    private IHNAdListener listener;
    private String entryClassName;

    public static HNSplashMgr getInstance() {
        return INSTANCE;
    }

    void attach(Activity activity) {
        this.activity = activity;
    }

    public void createSplash(IHNAdListener listener) {
        this.listener = listener;
    }

    public void setSplashEntryClsNm(String className) {
        entryClassName = className;
    }

    public void showSplash(String id) {
        Log.i(TAG, "showSplash " + id + ", entry " + entryClassName);
        Activity splash = activity;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            listener.onAdDismissed();
            splash.startActivity(new Intent().setClassName(splash, entryClassName));
            splash.finish();
        });
    }
}
