/*
 * Drives UnityPlayerActivity under Robolectric and checks, through log lines, what reaches the
 * Unity player, the union SDK and the ads. HNAd, HNCUnionSDK and UnityPlayer each log under their
 * own tag, and the helpers below read those tags back from ShadowLog. SDK answers and ad callbacks
 * are posted to the main looper, so a test idles before it checks anything that follows them.
 * reset() runs first because the SDK's answers and the reload throttle are static and would
 * otherwise carry over from an earlier test.
 */
package com.unity3d.player;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    /**
     * The activity's own log tag; its callback lines are read back with log(TAG).
     */
    private static final String TAG = "UnityPlayerActivity";
    /** The seven ads in the order UnityPlayerActivity tells them. */
    private static final List<String> ADS = asList(
            "BANNER", "INTERSTITIAL", "INTERSTITIAL", "REWARDVIDEO", "FULLVIDEO", "FEED", "FEED");

    /**
     * Kept after start so tests can step the lifecycle (pause, stop, destroy and so on)
     * themselves.
     */
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void reset() throws Exception {
        // With both cleared, requestCustomData answers onFail("no custom data") and login answers
        // onFailure("not signed in"), unless a test sets them first.
        HNCUnionSDK.setCustomData(null);
        HNCUnionSDK.setUserInfo(null);
        // The reload throttle is static, so it outlives the activity of an earlier test.
        for (String name : asList("mRewardVideoTime", "mFullVideoTime")) {
            // Reflection is needed because these are private static long fields; the names must
            // match UnityPlayerActivity exactly, or getDeclaredField throws.
            Field field = UnityPlayerActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            // The receiver is null because the fields are static; setting 0 keeps an earlier
            // test's reload time from holding back the first reload here.
            field.setLong(null, 0);
        }
    }

    private void start(Intent intent) {
        // setup() takes the activity from create through resume, so the SDK calls and the first ad
        // loads happen here.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup();
        activity = controller.get();
        // Delivers the posted answers: custom data, login and every onAdReady, so loaded ads are
        // ready when the test begins.
        idle();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Returns the message bodies logged under one tag, in the order they were logged.
     */
    static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** What the game received. */
    static List<String> unity() {
        List<String> messages = new ArrayList<>();
        for (String message : log("UnityPlayer")) {
            if (message.startsWith("UnitySendMessage")) {
                messages.add(message);
            }
        }
        return messages;
    }

    /**
     * Counts exact matches only; a line with extra text does not count.
     */
    private static long count(List<String> messages, String message) {
        return messages.stream().filter(message::equals).count();
    }

    /** Runs the call: Unity gets the unity call, the SDK the sdk call, all seven ads the ad call. */
    private static void assertReaches(Runnable call, String unity, String sdk, String ad) {
        // Clearing first means only the lines this one call logs are compared.
        ShadowLog.clear();
        call.run();
        // Only first words are compared because UnityPlayer and HNCUnionSDK append arguments such
        // as an Intent or a Configuration; null demands that nothing at all was logged.
        assertEquals(unity == null ? emptyList() : asList(unity), firstWords(log("UnityPlayer")));
        assertEquals(sdk == null ? emptyList() : asList(sdk), firstWords(log("HNCUnionSDK")));
        // Ad lines are compared whole: for "onPause" the expected list is "BANNER onPause",
        // "INTERSTITIAL onPause" and so on, seven lines in ADS order.
        List<String> ads = new ArrayList<>();
        if (ad != null) {
            for (String type : ADS) {
                ads.add(type + " " + ad);
            }
        }
        assertEquals(ads, log("HNAd"));
    }

    /**
     * Splits on spaces and keeps index 0, so "onNewIntent Intent { ... }" becomes "onNewIntent".
     */
    private static List<String> firstWords(List<String> messages) {
        List<String> words = new ArrayList<>();
        for (String message : messages) {
            words.add(message.split(" ")[0]);
        }
        return words;
    }

    @Test
    public void gameStartHostsUnityTellsTheSdkAndCreatesTheAds() {
        // The "unity" extra carries command-line arguments for the player; the test checks that it
        // survives unchanged.
        start(new Intent().putExtra("unity", "-force-gles"));

        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals("-force-gles", activity.getIntent().getStringExtra("unity"));
        // The content view's first child must be the UnityPlayer, and it must hold focus so that
        // input goes to it.
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content instanceof UnityPlayer);
        assertTrue(content.hasFocus());
        // Order matters: custom data and login are requested after onMainActivityCreate and before
        // onResume.
        assertEquals(asList("onMainActivityCreate", "requestCustomData", "login", "onResume"),
                firstWords(log("HNCUnionSDK")));
        // Interstitials and videos load at once, each with its own placement; banner and feeds wait.
        assertEquals(asList("INTERSTITIAL loadAd 10000010000", "INTERSTITIAL loadAd 10000010006",
                        "REWARDVIDEO loadAd 1000009999", "FULLVIDEO loadAd 1000009994"),
                log("HNAd").subList(0, 4));
        // After the four loads, indices 4 to 10 hold one onResume per ad, seven in all, in ADS
        // order.
        List<String> resumed = new ArrayList<>();
        for (String type : ADS) {
            resumed.add(type + " onResume");
        }
        assertEquals(resumed, log("HNAd").subList(4, 11));
    }

    @Test
    public void missingUnityExtraStaysNull() {
        // A null intent still leaves getIntent() usable; the test only needs the missing extra to
        // read as null.
        start(null);

        assertNull(activity.getIntent().getStringExtra("unity"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void customDataReachesUnityOnSuccessAndOnFailure() {
        // Custom data is set before start because requestCustomData copies the value at the moment
        // it is called during start.
        HNCUnionSDK.setCustomData("{\"level\":3}");
        start(null);
        HNCUnionSDK.setCustomData(null);
        start(null);

        List<String> customData = unity();
        // Keeps only the custom data messages, so other messages sent to the game cannot upset the
        // comparison.
        customData.removeIf(message -> !message.contains("CustomData"));
        assertEquals(asList("UnitySendMessage SDKListener.OnRequestCustomDataSucceed({\"level\":3})",
                "UnitySendMessage SDKListener.OnRequestCustomDataFailed(no custom data)"), customData);
    }

    @Test
    public void loginLogsTheUserOrTheFailure() {
        start(null);
        // The first start has no user set, so login fails and the activity logs the SDK's error
        // text.
        assertTrue(log(TAG).contains("login onFailure errMsg=not signed in"));

        HNCUnionSDK.setUserInfo(new UserInfo("42", "bob"));
        // login() is static, so it can run again without restarting the activity; idle delivers
        // the posted onSuccess.
        UnityPlayerActivity.login();
        idle();
        // The user comes out as two separate log lines; the first must match exactly, trailing
        // space included.
        assertTrue(log(TAG).containsAll(asList("login onSuccess ", "UserInfo{userId=42, userName=bob}")));
    }

    @Test
    public void rewardVideoShowsWhenReadyReportsToUnityAndReloads() {
        start(null);
        // The reward video became ready during start; clearing leaves only the lines from showing
        // it.
        ShadowLog.clear();

        UnityPlayerActivity.showRewardVideoAd();
        idle();

        assertEquals(asList("UnitySendMessage SDKListener.OnVideoEvent(1-0)",
                "UnitySendMessage SDKListener.OnVideoEvent(1-5)",
                "UnitySendMessage SDKListener.OnVideoEvent(1-4)",
                "UnitySendMessage SDKListener.OnVideoEvent(1-2)"), unity());
        // showAd is logged before the reload because the reload runs from onAdDismissed, which is
        // posted and arrives only on idle.
        assertEquals(asList("REWARDVIDEO showAd 1000009999", "REWARDVIDEO loadAd 1000009999"), log("HNAd"));
    }

    @Test
    public void fullVideoShowsWhenReadyAndReloadsWithoutTellingUnity() {
        start(null);
        ShadowLog.clear();

        UnityPlayerActivity.showFullVideoAd();
        idle();

        // The dismissal reaches the activity's log, but none of the full video's events reach the
        // game.
        assertTrue(log(TAG).contains("fullVideo onAdDismissed"));
        assertEquals(emptyList(), unity());
        assertEquals(asList("FULLVIDEO showAd 1000009994", "FULLVIDEO loadAd 1000009994"), log("HNAd"));
    }

    @Test
    @Config(instrumentedPackages = "com.unity3d.player.UnityPlayerActivity") // reads Robolectric's clock
    public void notReadyVideosReloadAtMostOnceIn3000Ms() {
        // Without a call to idle here, the reloads below never turn into onAdReady, so every later
        // show attempt finds the ad not ready.
        start(null);
        // Playing uses up both loaded videos; without idling, their reloads have not arrived.
        UnityPlayerActivity.showRewardVideoAd();
        UnityPlayerActivity.showFullVideoAd();
        // Clears the two plays so that only the missed attempts are counted.
        ShadowLog.clear();

        // The misses fall at t, t+2000 and t+3500 ms. The first reloads, the second is under 3000
        // ms after it and does not, and the third is over 3000 ms after the first and does.
        for (long later : new long[] {0, 2000, 1500}) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(later));
            UnityPlayerActivity.showRewardVideoAd();
            UnityPlayerActivity.showFullVideoAd();
        }

        // The first miss reloads, the one 2000 ms later does not, the one 3500 ms after the first does.
        assertEquals(2, count(log("HNAd"), "REWARDVIDEO loadAd 1000009999"));
        assertEquals(2, count(log("HNAd"), "FULLVIDEO loadAd 1000009994"));
        // Each of the three full video misses is reported as a failure, whether or not it reloads;
        // the line is logged under the tag GameSplashActivity.
        assertEquals(3, count(log("GameSplashActivity"), "SendVideoEvent:FullScreen-onAdFailed"));
        // Neither misses nor failures are passed on to the game.
        assertEquals(emptyList(), unity());
    }

    @Test
    public void interstitialsShowAndReloadTheirOwnPlacements() {
        start(null);
        ShadowLog.clear();

        // Each call uses its own placement, and both show lines come before either reload because
        // the reloads wait for the posted dismissals.
        UnityPlayerActivity.showInterstitialAd1();
        UnityPlayerActivity.showInterstitialAd2();
        idle();

        assertEquals(asList("INTERSTITIAL showAd 10000010000", "INTERSTITIAL showAd 10000010006",
                "INTERSTITIAL loadAd 10000010000", "INTERSTITIAL loadAd 10000010006"), log("HNAd"));
    }

    @Test
    public void bannerAskedForBeforeReadyShowsWhenReadyAndHides() {
        start(null);
        ShadowLog.clear();

        // The banner is not loaded at start, so this show logs showAd, then loadAd, and waits for
        // readiness.
        UnityPlayerActivity.setBannerShow(true);
        // onAdShow cannot have arrived yet: readiness and the show both come through the looper.
        assertFalse(log(TAG).contains("banner onAdShow"));
        idle();
        assertTrue(log(TAG).contains("banner onAdShow"));

        // Hiding sets visibility false; showBanner then finds the banner ready and makes it
        // visible without loading it again.
        UnityPlayerActivity.setBannerShow(false);
        UnityPlayerActivity.showBanner();
        idle();
        assertEquals(asList("BANNER showAd 7", "BANNER loadAd 7", "BANNER setVisibility true",
                "BANNER setVisibility false", "BANNER showAd 7", "BANNER setVisibility true"), log("HNAd"));
        // setVisibility posts onAdShow only when going from hidden to visible, so the hide in
        // between is what lets the second show count.
        assertEquals(2, count(log(TAG), "banner onAdShow"));
    }

    @Test
    public void feedsAskedForBeforeReadyShowWhenReadyAndHide() {
        start(null);
        ShadowLog.clear();

        // Neither feed is loaded at start, so each logs showAd then loadAd for its own placement,
        // and both become visible once ready.
        UnityPlayerActivity.setFeedShow(true);
        UnityPlayerActivity.setFeed2Show(true);
        idle();
        assertEquals(asList("FEED showAd 1000009995", "FEED loadAd 1000009995",
                "FEED showAd 1000009998", "FEED loadAd 1000009998",
                "FEED setVisibility true", "FEED setVisibility true"), log("HNAd"));
        assertEquals(2, count(log(TAG), "feed onAdShow"));

        ShadowLog.clear();
        // No idle from here on: the feeds are already ready, so hiding and showing only change
        // visibility, and the log alone is checked.
        UnityPlayerActivity.setFeedShow(false);
        UnityPlayerActivity.setFeed2Show(false);
        UnityPlayerActivity.showFeedAd();
        UnityPlayerActivity.showFeed2Ad();
        assertEquals(asList("FEED setVisibility false", "FEED setVisibility false",
                "FEED showAd 1000009995", "FEED setVisibility true",
                "FEED showAd 1000009998", "FEED setVisibility true"), log("HNAd"));
    }

    @Test
    public void lifecycleReachesUnityTheSdkAndEveryAd() {
        start(null);
        // The orientation is flipped so the configuration change differs from the current one.
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = turned.orientation == Configuration.ORIENTATION_PORTRAIT
                ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;

        assertReaches(controller::pause, "pause", "onPause", "onPause");
        // Outside multi-window mode, stop is passed to nobody; pause has already paused
        // everything.
        assertReaches(controller::stop, null, null, null);
        assertReaches(controller::restart, null, "onRestart", "onRestart");
        assertReaches(controller::resume, "resume", "onResume", "onResume");
        assertReaches(() -> controller.newIntent(new Intent("next")), "newIntent", "onNewIntent", "onNewIntent");
        // Saving state is passed to the ads only.
        assertReaches(() -> controller.saveInstanceState(new Bundle()), null, null, "onSaveInstanceState");
        assertReaches(() -> controller.configurationChange(turned),
                "configurationChanged", "onConfigurationChanged", "onConfigurationChanged");
        // Activity and permission results go to the SDK only.
        assertReaches(() -> activity.onActivityResult(7, 0, null), null, "onActivityResult", null);
        assertReaches(() -> activity.onRequestPermissionsResult(8, new String[0], new int[0]),
                null, "onRequestPermissionsResult", null);
        assertReaches(activity::onLowMemory, "lowMemory", null, null);
        // A RUNNING_CRITICAL trim counts as low memory for Unity, while the RUNNING_LOW trim below
        // does nothing.
        assertReaches(() -> activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL),
                "lowMemory", null, null);
        assertReaches(() -> activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW), null, null, null);
        assertReaches(() -> controller.windowFocusChanged(false), "windowFocusChanged", null, null);
        // Brings the activity to stopped, as Android does before destroying it; this runs outside
        // assertReaches, so its lines are not counted.
        controller.pause().stop();
        assertReaches(controller::destroy, "destroy", "onDestroy", "onDestroy");
    }

    @Test
    public void multiWindowMovesPauseAndResumeToStopAndStart() {
        start(null);
        // In multi-window mode the activity stays visible while paused, so the game's pause and
        // resume move to stop and start.
        shadowOf(activity).setInMultiWindowMode(true);

        assertReaches(controller::pause, null, null, null);
        assertReaches(controller::stop, "pause", "onStop", "onStop");
        assertReaches(controller::start, "resume", "onStart", "onStart");
        assertReaches(controller::resume, null, null, null);

        // Multi-window mode turned on while paused: onResume resumes after all.
        shadowOf(activity).setInMultiWindowMode(false);
        // This pause happens outside multi-window mode, so by
        // MultiWindowSupport.isMultiWindowModeChangedToTrue the mode was false at the pause and is
        // true now.
        controller.pause();
        shadowOf(activity).setInMultiWindowMode(true);
        assertReaches(controller::resume, "resume", "onResume", "onResume");
    }

    @Test
    public void backOpensTheQuitDialogAndOtherInputGoesToUnity() {
        start(null);
        ShadowLog.clear();

        // A back key down is consumed and opens the SDK's quit dialog; nothing reaches the player.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(emptyList(), log("UnityPlayer"));
        // The negative button is Cancel, which calls onCancel; the dialog closes and the activity
        // keeps running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Only back key down opens the dialog. Back key up, other keys, touches and generic motion
        // are each injected into the player and reported as handled.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE)));
        // The arguments are downTime, eventTime, action, x, y and metaState.
        assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(activity.dispatchGenericMotionEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0)));
        assertEquals(asList("injectEvent", "injectEvent", "injectEvent", "injectEvent"),
                firstWords(log("UnityPlayer")));
    }

    @Test
    public void unloadedUnityMovesTheTaskToTheBack() {
        start(null);

        // Once the player unloads, the activity moves its task to the back instead of finishing.
        activity.onUnityPlayerUnloaded();

        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }
}
