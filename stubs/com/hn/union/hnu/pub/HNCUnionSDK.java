// Stand-in for the ad/union SDK, which cannot be had here: login, quit, custom data and the
// lifecycle calls. Each call logs one line under the "HNCUnionSDK" tag. Login and custom data
// fail unless a test has set a user or custom data; answers come later on the main thread.
package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

import java.util.Arrays;

public class HNCUnionSDK {

    private static final String TAG = "HNCUnionSDK";

    private static String customData;
    private static UserInfo userInfo;

    /** For tests: the custom data the next requests answer with; null makes them fail. */
    public static void setCustomData(String data) {
        customData = data;
    }

    /** For tests: the user the next logins answer with; null makes them fail. */
    public static void setUserInfo(UserInfo user) {
        userInfo = user;
    }

    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        Log.i(TAG, "requestCustomData");
        String data = customData;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (data != null) {
                listener.onSuccess(data);
            } else {
                listener.onFail("no custom data");
            }
        });
    }

    public static void login(Activity activity, IHNELoginResultListener listener) {
        Log.i(TAG, "login");
        UserInfo user = userInfo;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (user != null) {
                listener.onSuccess(user);
            } else {
                listener.onFailure("not signed in");
            }
        });
    }

    public static void quit(Activity activity, IHNQuitResultListener listener) {
        Log.i(TAG, "quit");
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (dialog, which) -> listener.onQuit())
                .setNegativeButton("Cancel", (dialog, which) -> listener.onCancel())
                .show();
    }

    public static void onMainActivityCreate(Activity activity) {
        Log.i(TAG, "onMainActivityCreate");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged " + newConfig);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions)
                + " " + Arrays.toString(grantResults));
    }
}
