/*
 * Holds the ad placement IDs and the enums that name ad slot kinds and ad lifecycle events.
 * SendVideoEvent logs each event and forwards only reward-video ones to Unity through
 * SDKListener.CallUnityMethod, as a string made of two ordinals.
 */
package com.unity3d.player;

import android.util.Log;

public class AdConstant {
    /**
     * The log tag is taken from GameSplashActivity's simple name, so these log lines appear under
     * that tag.
     */
    private static final String TAG = GameSplashActivity.class.getSimpleName();

    public enum VideoType {
        ScreenOpen,     // 开屏
        Reward,         // 激励
        Insert1,        // 插屏1
        Insert2,        // 插屏2
        FullScreen,     // 全屏视频
        MessageFlow     // 信息流
    }

    /**
     * The ordinals of these constants and of VideoType make up the string sent to Unity, so
     * reordering or inserting constants changes the numbers Unity receives.
     */
    public enum ADStateCode {
        onAdShow,             // 展示事件
        onAdFailed,           // 请求失败事件
        onAdReady,            // 缓存就绪事件
        onAdClick,            // 点击事件
        onAdDismissed,        // 关闭事件
        onAdReward,           // 发放奖励
    }

    public static final String SPLASH_ID = "1";
    public static final String BANNER_ID = "7";
    public static final String REWARDVIDEO_ID = "1000009999"; //激励视频
    public static final String FEED_ID = "1000009995";
    public static final String FEED2_ID = "1000009998";
    public static final String FULLVIDEO_ID = "1000009994";

    public static final String INTERSTITIAL1_ID = "10000010000";   // 插屏1
    public static final String INTERSTITIAL2_ID = "10000010006";   // 插屏2

    // Only reward video events are forwarded to Unity
    public static void SendVideoEvent(VideoType type, ADStateCode code) {
        Log.i(TAG, "SendVideoEvent:" + type.toString() + "-" + code.toString());
        switch (type) {
            case Reward:
                // For example, Reward (ordinal 1) with onAdReward (ordinal 5) gives "1-5".
                String str = type.ordinal() + "-" + code.ordinal();
                SDKListener.CallUnityMethod(SDKListener.UnityMethod.OnVideoEvent, str);
                break;
        }
    }
}
