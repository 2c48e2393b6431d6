// Stand-in for Unity's engine: its multi-window helper. Resizable windows count as allowed while
// the activity is in multi-window mode. The real engine cannot be had here.
package com.unity3d.player;

import android.app.Activity;

public class MultiWindowSupport {

    /** The activity's multi-window mode at its last pause. */
    private static boolean sMultiWindowModeAtPause = false;

    public static boolean getAllowResizableWindow(Activity activity) {
        return activity.isInMultiWindowMode();
    }

    public static void saveMultiWindowMode(Activity activity) {
        sMultiWindowModeAtPause = activity.isInMultiWindowMode();
    }

    public static boolean isMultiWindowModeChangedToTrue(Activity activity) {
        return !sMultiWindowModeAtPause && activity.isInMultiWindowMode();
    }
}
