package com.unity3d.player;

import android.util.Log;

public class SDKListener {
    private static final String TAG = SDKListener.class.getSimpleName();

    /**
     * Names of the game's methods on its "SDKListener" object; each name is sent as it stands.
     */
    public enum UnityMethod {
        OnVideoEvent,                   // 广告事件
        OnRequestCustomDataSucceed,     // 自定义数据请求成功
        OnRequestCustomDataFailed       // 自定义数据请求失败
    }

    // The game object is named after this class; param reaches the game unchanged.
    public static void CallUnityMethod(UnityMethod method, String param) {
        Log.i(TAG, "CallUnityMethod:" + method.name() + "-" + param);
        UnityPlayer.UnitySendMessage(TAG, method.name(), param);
    }
}
