/*
 * Starts GameSplashActivity and checks the splash hand-off. The activity asks HNSplashMgr for the
 * splash with placement 1 and the game activity as entry. Once the posted splash callbacks run,
 * UnityPlayerActivity starts and the splash finishes.
 */
package com.unity3d.player;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameSplashActivityTest {

    @Test
    public void splashShowsPlacementOneThenStartsTheGameAndFinishes() {
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        // showSplash only posts its work, so idle is what runs onAdShow, onAdDismissed,
        // startActivity and finish.
        shadowOf(getMainLooper()).idle();

        assertEquals("showSplash 1, entry " + UnityPlayerActivity.class.getName(),
                ShadowLog.getLogsForTag("HNSplashMgr").get(0).msg);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
