/*
 * Checks which video events AdConstant passes on to the game. It sends a reward event and a show
 * event for every VideoType, then reads back the UnitySendMessage lines that UnityPlayer logged,
 * through UnityPlayerActivityTest.unity().
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdConstantTest {

    @Test
    public void onlyRewardVideoEventsReachUnityAsPositions() {
        for (AdConstant.VideoType type : AdConstant.VideoType.values()) {
            AdConstant.SendVideoEvent(type, AdConstant.ADStateCode.onAdReward);
            AdConstant.SendVideoEvent(type, AdConstant.ADStateCode.onAdShow);
        }

        // Of all these sends, exactly two messages arrive, the reward before the show; every other
        // send reaches the game with nothing.
        assertEquals(java.util.Arrays.asList(
                        "UnitySendMessage SDKListener.OnVideoEvent(1-5)",
                        "UnitySendMessage SDKListener.OnVideoEvent(1-0)"),
                UnityPlayerActivityTest.unity());
    }
}
