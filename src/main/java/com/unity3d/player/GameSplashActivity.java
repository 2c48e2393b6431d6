/*
 * Launch activity that registers a splash-ad listener with HNSplashMgr, names UnityPlayerActivity
 * as the class to enter afterwards, and then asks for the splash ad to be shown. The listener only
 * logs each ad event, and none of them go to Unity through AdConstant. onCreate sets the listener
 * and the entry class before calling showSplash.
 */
package com.unity3d.player;

import android.os.Bundle;
import android.util.Log;

import com.hn.union.ad.sdk.api.HNSplashActivity;
import com.hn.union.ad.sdk.api.HNSplashMgr;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class GameSplashActivity extends HNSplashActivity {

    private static final String TAG = "GameSplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base HNSplashActivity setup runs before the splash manager is configured.
        super.onCreate(savedInstanceState);
        // 创建启动页广告对象
        HNSplashMgr.getInstance().createSplash(new IHNAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "splash onAdShow");
            }

            @Override
            public void onAdFailed(HNAdError error) {
                // A failure is only logged, and this class itself never starts
                // UnityPlayerActivity.
                Log.i(TAG, "splash onAdFailed: " + error.toString());
            }

            @Override
            public void onAdReady() {
                Log.i(TAG, "splash onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "splash onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "splash onAdDismissed");
            }

            @Override
            public void onAdReward() {
                Log.i(TAG, "splash onAdReward");
            }
        });
        // 设置游戏主Activity类名
        HNSplashMgr.getInstance().setSplashEntryClsNm(UnityPlayerActivity.class.getName());
        // 展示启动页广告
        showSplash();
    }

    /**
     * 展示闪屏页广告
     */
    private void showSplash() {
        // Requests the splash placement SPLASH_ID, and its events reach the listener registered in
        // onCreate.
        HNSplashMgr.getInstance().showSplash(AdConstant.SPLASH_ID);
    }
}
