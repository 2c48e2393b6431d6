// Stand-in for Unity's engine: a plain view filling the screen with one colour where the game
// would draw. Each call the activity makes logs one line under the "UnityPlayer" tag, so a run
// shows what reached the engine. The real engine cannot be had here.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    private static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        setBackgroundColor(Color.rgb(40, 120, 60));
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** How Java talks to the game: the message the named game object would receive. */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i(TAG, "UnitySendMessage " + gameObject + "." + methodName + "(" + message + ")");
    }

    public void newIntent(Intent intent) {
        Log.i(TAG, "newIntent " + intent);
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void lowMemory() {
        Log.i(TAG, "lowMemory");
    }

    public void configurationChanged(Configuration newConfig) {
        Log.i(TAG, "configurationChanged " + newConfig);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    public boolean injectEvent(InputEvent event) {
        Log.i(TAG, "injectEvent " + event);
        return true;
    }
}
