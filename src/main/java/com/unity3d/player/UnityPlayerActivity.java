/*
 * Hosts the Unity player as the game's Android activity and connects it to an ad SDK and a union
 * login SDK. onCreate builds the player, publishes the activity in the static mGameMainActivity,
 * requests custom data, creates the ad slots and starts login. The static show, load and
 * visibility methods then reach the ads only through that static field, so none of them may run
 * before onCreate. Lifecycle callbacks are forwarded to the player, to HNCUnionSDK and to each ad
 * that is not null; pausing and resuming happen either in onPause/onResume or in onStop/onStart,
 * depending on whether resizable multi-window is allowed. Ad callbacks report their state to the
 * game through AdConstant.SendVideoEvent, and the interstitial, reward and full-screen slots
 * reload themselves after each dismissal.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

/**
 * Implements IUnityPlayerLifecycleEvents because the activity passes itself to the player as the
 * listener for its unload and quit callbacks.
 */
public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {

    private static final String TAG = UnityPlayerActivity.class.getSimpleName();

    /**
     * Created in onCreate and used by later callbacks without a null check, so those callbacks
     * assume onCreate has already run.
     */
    protected UnityPlayer mUnityPlayer;
    /**
     * Time in milliseconds of the last reload that showFullVideoAd started because the ad was not
     * ready; 0 means no such reload has happened yet. Because the field is static, one throttle
     * covers every instance.
     */
    private static long mFullVideoTime = 0;
    /**
     * Time in milliseconds of the last reload that showRewardVideoAd started, with the same
     * meaning of 0 and the same static sharing as mFullVideoTime.
     */
    private static long mRewardVideoTime = 0;

    /**
     * Assigned the newest activity in onCreate and not cleared in onDestroy. Every static ad and
     * login method dereferences it without a null check, so calling one before the first onCreate
     * throws NullPointerException.
     */
    public static UnityPlayerActivity mGameMainActivity;

    /**
     * Each slot stays null until initAd creates it, which is why every lifecycle forwarder below
     * checks for null first.
     */
    private HNAd bannerAd ;//banner 广告
    private HNAd interstitialAd1;//插屏广告1
    private HNAd interstitialAd2;//插屏广告2
    private HNAd rewardVideoAd;//激励视频广告
    private HNAd fullVideoAd;//全屏视频广告
    private HNAd feedAd;//信息流广告
    private HNAd feed2Ad;//信息流广告

    /**
     * Visibility the game last requested for the banner and the two feed slots. Each ad's
     * onAdReady re-applies its flag, so a show requested while loading takes effect once the ad
     * arrives; onAdDismissed resets the flag to false.
     */
    private boolean mBannerIsShow = false;
    private boolean mFeed2IsShow = false;
    private boolean mFeedIsShow = false;

    // Setup activity layout

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Passes the "unity" extra through the overridable hook and writes the result back into
        // the intent before the player is constructed. With the default hook the value is
        // unchanged, and it stays null when the extra is absent.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        // The activity serves as both the player's context and its lifecycle listener. The player
        // view becomes the whole content and takes focus so that input reaches it.
        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // Must be assigned before initAd and login run below. initAd calls the static
        // loadRewardVideoAd and login passes mGameMainActivity to the SDK, and both read this
        // field.
        mGameMainActivity = this;

        // The SDK receives the create event before any request is made to it (custom data, login).
        HNCUnionSDK.onMainActivityCreate(this);
        // Unity gets a string either way: the payload on success and the error text on failure,
        // each under its own UnityMethod.
        UnityPlayerActivity.requestCustomData(this, new IHNCustomListener() {
            @Override
            public void onSuccess(String param) {
                Log.i(TAG, "custom data str : " + param);
                SDKListener.CallUnityMethod(SDKListener.UnityMethod.OnRequestCustomDataSucceed, param);
            }

            @Override
            public void onFail(String error) {
                Log.i(TAG, error);
                SDKListener.CallUnityMethod(SDKListener.UnityMethod.OnRequestCustomDataFailed, error);
            }
        });

        initAd();
        UnityPlayerActivity.login();
    }

    // When Unity player unloaded move task to background
    @Override public void onUnityPlayerUnloaded() {
        // Sends the whole task to the background instead of finishing, so the activity stays alive
        // after the player unloads.
        moveTaskToBack(true);
    }

    @Override public void onUnityPlayerQuitted() {
    }

    /**
     * Replaces the activity's intent so later getIntent calls return the new one. The same intent
     * then goes to the player, the SDK and each existing ad.
     */
    @Override protected void onNewIntent(Intent intent) {
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
        HNCUnionSDK.onNewIntent(this, intent);
        if(bannerAd != null){
            bannerAd.onNewIntent(intent);
        }
        if(interstitialAd1 != null){
            interstitialAd1.onNewIntent(intent);
        }
        if(interstitialAd2 != null){
            interstitialAd2.onNewIntent(intent);
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onNewIntent(intent);
        }
        if(fullVideoAd != null){
            fullVideoAd.onNewIntent(intent);
        }
        if(feedAd != null){
            feedAd.onNewIntent(intent);
        }
        if(feed2Ad != null){
            feed2Ad.onNewIntent(intent);
        }
    }

    /**
     * Only the ads receive the bundle; the player and HNCUnionSDK are not given it here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(bannerAd != null){
            bannerAd.onSaveInstanceState(outState);
        }
        if(interstitialAd1 != null){
            interstitialAd1.onSaveInstanceState(outState);
        }
        if(interstitialAd2 != null){
            interstitialAd2.onSaveInstanceState(outState);
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onSaveInstanceState(outState);
        }
        if(fullVideoAd != null){
            fullVideoAd.onSaveInstanceState(outState);
        }
        if(feedAd != null){
            feedAd.onSaveInstanceState(outState);
        }
        if(feed2Ad != null){
            feed2Ad.onSaveInstanceState(outState);
        }
    }

    // Quit Unity
    @Override protected void onDestroy() {
        // Tears down the player first, then the SDK, then each created ad, and calls
        // super.onDestroy last.
        mUnityPlayer.destroy();
        HNCUnionSDK.onDestroy(this);
        if(bannerAd != null){
            bannerAd.onDestroy();
        }
        if(interstitialAd1 != null){
            interstitialAd1.onDestroy();
        }
        if(interstitialAd2 != null){
            interstitialAd2.onDestroy();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onDestroy();
        }
        if(fullVideoAd != null){
            fullVideoAd.onDestroy();
        }
        if(feedAd != null){
            feedAd.onDestroy();
        }
        if(feed2Ad != null){
            feed2Ad.onDestroy();
        }
        super.onDestroy();
    }

    // Pause Unity
    @Override protected void onStop() {
        super.onStop();
        // When resizable windows are not allowed, pausing is done in onPause, so this returns
        // early and skips the player, the SDK and the ads. When they are allowed, the game keeps
        // running while visible in another window and pauses only once stopped.
        if(!MultiWindowSupport.getAllowResizableWindow(this)) {
            return;
        }

        mUnityPlayer.pause();
        HNCUnionSDK.onStop(this);
        if(bannerAd != null){
            bannerAd.onStop();
        }
        if(interstitialAd1 != null){
            interstitialAd1.onStop();
        }
        if(interstitialAd2 != null){
            interstitialAd2.onStop();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onStop();
        }
        if(fullVideoAd != null){
            fullVideoAd.onStop();
        }
        if(feedAd != null){
            feedAd.onStop();
        }
        if(feed2Ad != null){
            feed2Ad.onStop();
        }
    }

    // Resume Unity
    @Override protected void onStart() {
        super.onStart();

        // Mirrors onStop: resuming happens here only in resizable mode; otherwise onResume does
        // it.
        if(!MultiWindowSupport.getAllowResizableWindow(this)) {
            return;
        }

        mUnityPlayer.resume();
        HNCUnionSDK.onStart(this);
        if(bannerAd != null){
            bannerAd.onStart();
        }
        if(interstitialAd1 != null){
            interstitialAd1.onStart();
        }
        if(interstitialAd2 != null){
            interstitialAd2.onStart();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onStart();
        }
        if(fullVideoAd != null){
            fullVideoAd.onStart();
        }
        if(feedAd != null){
            feedAd.onStart();
        }
        if(feed2Ad != null){
            feed2Ad.onStart();
        }
    }

    /**
     * Forwarded in both window modes, unlike onStart and onStop.
     */
    @Override protected void onRestart() {
        super.onRestart();
        HNCUnionSDK.onRestart(this);
        if(bannerAd != null){
            bannerAd.onRestart();
        }
        if(interstitialAd1 != null){
            interstitialAd1.onRestart();
        }
        if(interstitialAd2 != null){
            interstitialAd2.onRestart();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onRestart();
        }
        if(fullVideoAd != null){
            fullVideoAd.onRestart();
        }
        if(feedAd != null){
            feedAd.onRestart();
        }
        if(feed2Ad != null){
            feed2Ad.onRestart();
        }
    }

    // Pause Unity
    @Override protected void onPause() {
        super.onPause();
        // Records the current multi-window mode before the check below, so that the next onResume
        // can tell whether the mode changed to true.
        MultiWindowSupport.saveMultiWindowMode(this);
        // In resizable mode the game keeps running here, because onStop does the pausing.
        if(MultiWindowSupport.getAllowResizableWindow(this)) {
            return;
        }

        mUnityPlayer.pause();
        HNCUnionSDK.onPause(this);
        if(bannerAd != null){
            bannerAd.onPause();
        }
        if(interstitialAd1 != null){
            interstitialAd1.onPause();
        }
        if(interstitialAd2 != null){
            interstitialAd2.onPause();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onPause();
        }
        if(fullVideoAd != null){
            fullVideoAd.onPause();
        }
        if(feedAd != null){
            feedAd.onPause();
        }
        if(feed2Ad != null){
            feed2Ad.onPause();
        }
    }

    // Resume Unity
    @Override protected void onResume() {
        super.onResume();

        // Resumes here when resizable windows are not allowed, or when the mode has just changed
        // to multi-window. For example, in resizable mode with no switch into multi-window, this
        // returns early and the resume already done in onStart stands.
        if(MultiWindowSupport.getAllowResizableWindow(this) && !MultiWindowSupport.isMultiWindowModeChangedToTrue(this)) {
            return;
        }

        mUnityPlayer.resume();
        HNCUnionSDK.onResume(this);
        if(bannerAd != null){
            bannerAd.onResume();
        }
        if(interstitialAd1 != null){
            interstitialAd1.onResume();
        }
        if(interstitialAd2 != null){
            interstitialAd2.onResume();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onResume();
        }
        if(fullVideoAd != null){
            fullVideoAd.onResume();
        }
        if(feedAd != null){
            feedAd.onResume();
        }
        if(feed2Ad != null){
            feed2Ad.onResume();
        }
    }

    /**
     * Only the player is told about low memory; the SDK and the ads are not.
     */
    @Override public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is forwarded, so milder trim levels leave the player
        // alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    /**
     * Forwarded in the same order as the other lifecycle events: player, then SDK, then each ad
     * that exists.
     */
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
        HNCUnionSDK.onConfigurationChanged(this, newConfig);
        if(bannerAd != null){
            bannerAd.onConfigurationChanged(newConfig);
        }
        if(interstitialAd1 != null){
            interstitialAd1.onConfigurationChanged(newConfig);
        }
        if(interstitialAd2 != null){
            interstitialAd2.onConfigurationChanged(newConfig);
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onConfigurationChanged(newConfig);
        }
        if(fullVideoAd != null){
            fullVideoAd.onConfigurationChanged(newConfig);
        }
        if(feedAd != null){
            feedAd.onConfigurationChanged(newConfig);
        }
        if(feed2Ad != null){
            feed2Ad.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Activity results and, below, permission results go only to HNCUnionSDK, not to the player or
     * the ads.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's down event is intercepted. It opens the SDK's quit flow and returns
        // true, so neither the player nor Activity's default back handling sees it. The matching
        // up event still falls through to super and from there to onKeyUp.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            Log.i(TAG, "调用退出接口---->");
            HNCUnionSDK.quit(this, new IHNQuitResultListener() {
                // Cancelling leaves the game running; there is nothing to undo.
                @Override
                public void onCancel() {
                }

                @Override
                public void onQuit() {
                    // On confirmation the activity finishes and the process is killed outright,
                    // with System.exit following as a second way to end it.
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            });
            return true;
        }else if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        // ACTION_MULTIPLE events are not routed to onKeyDown or onKeyUp by Activity, so the branch
        // above injects them into the player directly. All other keys take the normal route, which
        // ends in the overrides below.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Key and motion events that reach the activity go straight to the player, and its return
     * value decides whether they count as handled.
     */
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)       { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)     { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event)            { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event)    { return mUnityPlayer.injectEvent(event); }

    /**
     * Creates each slot only while it is still null, so a second call keeps the existing ads and
     * listeners. Interstitials and the two videos are loaded right away and reloaded after each
     * dismissal. Banner and feed slots are only created here and start loading when the game asks
     * to show them.
     */
    public void initAd(){
        if(bannerAd == null){
            bannerAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError err) {
                    Log.i(TAG, "banner onAdFailed: " + err.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // Re-applies the visibility the game requested while the banner was loading.
                    // With mBannerIsShow false this hides the banner; with true it makes the
                    // banner visible if isReady reports it ready, and otherwise calls showAd
                    // again.
                    setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                    // A dismissed banner counts as hidden, so a later onAdReady will not show it
                    // again until the game calls setBannerShow(true).
                    mBannerIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, HNAdType.BANNER);
        }
        if(interstitialAd1 == null){
            interstitialAd1 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial1 onAdShow");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Insert1,AdConstant.ADStateCode.onAdShow);
                }

                @Override
                public void onAdFailed(HNAdError err) {
                    Log.i(TAG, "interstitial1 onAdFailed: " + err.toString());
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Insert1,AdConstant.ADStateCode.onAdFailed);
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial1 onAdReady");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Insert1,AdConstant.ADStateCode.onAdReady);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial1 onAdClick");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Insert1,AdConstant.ADStateCode.onAdClick);
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial1 onAdDismissed");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Insert1,AdConstant.ADStateCode.onAdDismissed);
                    // Loads the next interstitial as soon as this one closes, so
                    // showInterstitialAd1 has a fresh ad next time. Interstitial 2, reward and
                    // full-screen video follow the same pattern.
                    if(interstitialAd1 != null){
                        Log.i(TAG, "interstitial1 Load");
                        interstitialAd1.loadAd(AdConstant.INTERSTITIAL1_ID);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial1 onAdReward");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Insert1,AdConstant.ADStateCode.onAdReward);
                }
            }, HNAdType.INTERSTITIAL);
            // Preloads once on creation; after that, loads come only from onAdDismissed. A failed
            // load is reported to the game but not retried here.
            interstitialAd1.loadAd(AdConstant.INTERSTITIAL1_ID);
        }

        if(interstitialAd2 == null){
            interstitialAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial2 onAdShow");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Insert2,AdConstant.ADStateCode.onAdShow);
                }

                @Override
                public void onAdFailed(HNAdError err) {
                    Log.i(TAG, "interstitial2 onAdFailed: " + err.toString());
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Insert2,AdConstant.ADStateCode.onAdFailed);
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial2 onAdReady");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Insert2,AdConstant.ADStateCode.onAdReady);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial2 onAdClick");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Insert2,AdConstant.ADStateCode.onAdClick);
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial2 onAdDismissed");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Insert2,AdConstant.ADStateCode.onAdDismissed);
                    if(interstitialAd2 != null){
                        Log.i(TAG, "interstitial2 Load");
                        interstitialAd2.loadAd(AdConstant.INTERSTITIAL2_ID);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial2 onAdReward");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Insert2,AdConstant.ADStateCode.onAdReward);
                }
            }, HNAdType.INTERSTITIAL);
            interstitialAd2.loadAd(AdConstant.INTERSTITIAL2_ID);
        }

        if(rewardVideoAd == null) {
            rewardVideoAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Reward,AdConstant.ADStateCode.onAdShow);
                }

                @Override
                public void onAdFailed(HNAdError err) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + err.toString());
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Reward,AdConstant.ADStateCode.onAdFailed);
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Reward,AdConstant.ADStateCode.onAdReady);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Reward,AdConstant.ADStateCode.onAdClick);
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Reward,AdConstant.ADStateCode.onAdDismissed);
                    if (rewardVideoAd != null) {
                        Log.i(TAG, "rewardVideo load");
                        rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Reward,AdConstant.ADStateCode.onAdReward);
                }
            }, HNAdType.REWARDVIDEO);
            // Goes through the static loader, which reads mGameMainActivity; this works because
            // onCreate assigns that field before it calls initAd.
            loadRewardVideoAd();
        }
        if(fullVideoAd == null) {
            fullVideoAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.FullScreen,AdConstant.ADStateCode.onAdShow);
                }

                @Override
                public void onAdFailed(HNAdError err) {
                    Log.i(TAG, "fullVideo onAdFailed: " + err.toString());
                    AdConstant.SendVideoEvent(AdConstant.VideoType.FullScreen,AdConstant.ADStateCode.onAdFailed);
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.FullScreen,AdConstant.ADStateCode.onAdReady);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.FullScreen,AdConstant.ADStateCode.onAdClick);
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.FullScreen,AdConstant.ADStateCode.onAdDismissed);
                    if (fullVideoAd != null) {
                        Log.i(TAG, "fullVideo load");
                        fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.FullScreen,AdConstant.ADStateCode.onAdReward);
                }
            }, HNAdType.FULLVIDEO);
            // Preloads the full-screen video directly with its id rather than through
            // loadFullVideoAd, which bypasses that method's log line.
            fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
        }
        // Both feed slots send their events as VideoType.MessageFlow.
        if(feedAd == null){
            feedAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow,AdConstant.ADStateCode.onAdShow);
                }

                @Override
                public void onAdFailed(HNAdError err) {
                    Log.i(TAG, "feed onAdFailed: " + err.toString());
                    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow,AdConstant.ADStateCode.onAdFailed);
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow,AdConstant.ADStateCode.onAdReady);
                    // Re-applies the requested feed visibility once the ad is ready, as the banner
                    // does.
                    setFeedShow(mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow,AdConstant.ADStateCode.onAdClick);
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow,AdConstant.ADStateCode.onAdDismissed);
                    // Dismissal resets the request flag, so onAdReady will not show this feed
                    // again until the game asks.
                    mFeedIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow,AdConstant.ADStateCode.onAdReward);
                }
            }, HNAdType.FEED);
        }

        // Second feed slot, with the same flow as feedAd but its own flag mFeed2IsShow and id
        // FEED2_ID.
        if(feed2Ad == null){
            feed2Ad = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow,AdConstant.ADStateCode.onAdShow);
                }

                @Override
                public void onAdFailed(HNAdError err) {
                    Log.i(TAG, "feed onAdFailed: " + err.toString());
                    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow,AdConstant.ADStateCode.onAdFailed);
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow,AdConstant.ADStateCode.onAdReady);
                    setFeed2Show(mFeed2IsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow,AdConstant.ADStateCode.onAdClick);
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow,AdConstant.ADStateCode.onAdDismissed);
                    mFeed2IsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow,AdConstant.ADStateCode.onAdReward);
                }
            }, HNAdType.FEED);
        }
    }

    //设置Feed广告是否显示
    public static void setFeedShow(boolean visible){
        // The requested state is stored before any other check, so it is kept even when the ad is
        // missing or not ready.
        mGameMainActivity.mFeedIsShow = visible;
        if(mGameMainActivity.feedAd != null){
            Log.i(TAG, "设置feed广告Visibility：" + visible);
            // Showing needs a ready ad, while hiding does not. For example, setFeedShow(true) with
            // no ready ad stores true and calls showAd(FEED_ID); when onAdReady fires it calls
            // setFeedShow(true) again, and the ready ad is then made visible.
            if(visible){
                if(mGameMainActivity.feedAd.isReady()){
                    mGameMainActivity.feedAd.setVisibility(true);
                }else{
                    loadFeedAd();
                }
            }else{
                mGameMainActivity.feedAd.setVisibility(false);
            }
        }
    }

    //设置Feed2广告是否显示
    public static void setFeed2Show(boolean visible){
        // Same logic as setFeedShow, applied to the second feed slot and its own flag.
        mGameMainActivity.mFeed2IsShow = visible;
        if(mGameMainActivity.feed2Ad != null){
            Log.i(TAG, "设置feed广告Visibility：" + visible);
            if(visible){
                if(mGameMainActivity.feed2Ad.isReady()){
                    mGameMainActivity.feed2Ad.setVisibility(true);
                }else{
                    loadFeed2Ad();
                }
            }else{
                mGameMainActivity.feed2Ad.setVisibility(false);
            }
        }
    }

    //展示Feed广告
    public static void loadFeedAd(){
        // Calls showAd with FEED_ID, exactly as showFeedAd does; setFeedShow uses it to start
        // fetching when no ad is ready.
        Log.i(TAG, "加载feed广告---->");
        if(mGameMainActivity.feedAd != null){
            mGameMainActivity.feedAd.showAd(AdConstant.FEED_ID);
        }
    }

    //展示Feed2广告
    public static void loadFeed2Ad(){
        Log.i(TAG, "加载feed广告---->");
        if(mGameMainActivity.feed2Ad != null){
            mGameMainActivity.feed2Ad.showAd(AdConstant.FEED2_ID);
        }
    }

    //设置Banner广告是否显示
    public static void setBannerShow(boolean visible){
        // Same request-then-apply logic as setFeedShow: the flag is stored first, an unready
        // banner is requested through loadBanner, and onAdReady re-applies the flag.
        mGameMainActivity.mBannerIsShow = visible;
        if(mGameMainActivity.bannerAd != null){
            Log.i(TAG, "设置banner广告Visibility：" + visible);
            if(visible){
                if(mGameMainActivity.bannerAd.isReady()){
                    mGameMainActivity.bannerAd.setVisibility(true);
                }else{
                    loadBanner();
                }
            }else{
                mGameMainActivity.bannerAd.setVisibility(false);
            }
        }
    }

    //展示Banner广告
    public static void loadBanner(){
        // Same body as showBanner; setBannerShow calls this one when the banner is not ready.
        if(mGameMainActivity.bannerAd != null){
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd.showAd(AdConstant.BANNER_ID);
        }
    }

    //加载激励视频广告
    public static void loadRewardVideoAd(){
        // Called from initAd and from the throttled retry in showRewardVideoAd.
        if (mGameMainActivity.rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
        }
    }

    //展示Feed广告
    public static void showFeedAd(){
        Log.i(TAG, "展示feed广告---->");
        if(mGameMainActivity.feedAd != null){
            mGameMainActivity.feedAd.showAd(AdConstant.FEED_ID);
        }
    }

    //展示Feed2广告
    public static void showFeed2Ad(){
        Log.i(TAG, "展示feed广告---->");
        if(mGameMainActivity.feed2Ad != null){
            mGameMainActivity.feed2Ad.showAd(AdConstant.FEED2_ID);
        }
    }

    //加载全屏视频广告
    public static void loadFullVideoAd(){
        if (mGameMainActivity.fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告---->");
            mGameMainActivity.fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
        }
    }

    //展示全屏视频广告
    public static void showFullVideoAd() {
        if (mGameMainActivity.fullVideoAd != null) {
            // Shows only a ready ad; an unready one is reported as a failure and may trigger a
            // reload.
            if(mGameMainActivity.fullVideoAd.isReady()) {
                Log.i(TAG, "展示全屏视频广告...");
                mGameMainActivity.fullVideoAd.showAd(AdConstant.FULLVIDEO_ID);
            }else{
                Log.i(TAG, "full video ad is not ready");
                // The game learns at once that this show failed, whether or not the reload below
                // runs.
                AdConstant.SendVideoEvent(AdConstant.VideoType.FullScreen,AdConstant.ADStateCode.onAdFailed);
                long now = System.currentTimeMillis();
                // Reloads at most once per 3000 ms, checked with a strict comparison. For example,
                // a first miss at t=10000 records 10000 and loads; a miss at 12000 gives 2000 and
                // is skipped; a miss at 13500 gives 3500, reloads and records 13500.
                if(0 == mFullVideoTime || 3000 < now - mFullVideoTime)
                {
                    mFullVideoTime = now;
                    loadFullVideoAd();
                }
            }
        }
    }

    //展示激励视频广告
    public static void showRewardVideoAd() {
        if (mGameMainActivity.rewardVideoAd != null) {
            if(mGameMainActivity.rewardVideoAd.isReady()) {
                Log.i(TAG, "展示激励视频广告...");
                mGameMainActivity.rewardVideoAd.showAd(AdConstant.REWARDVIDEO_ID);
            }else{
                // Unlike the full-screen path, no onAdFailed event is sent when the reward video
                // is not ready; only the throttled reload runs, under the same 3000 ms rule.
                Log.i(TAG, "reward video ad is not ready");
                long now = System.currentTimeMillis();
                if(0 == mRewardVideoTime || 3000 < now - mRewardVideoTime)
                {
                    mRewardVideoTime = now;
                    loadRewardVideoAd();
                }
            }
        }
    }

    //展示插屏1广告
    public static void showInterstitialAd1(){
        // Shows whatever the slot has, with no readiness check, unlike the video methods.
        if(mGameMainActivity.interstitialAd1 != null){
            Log.i(TAG, "展示插屏1---->");
            mGameMainActivity.interstitialAd1.showAd(AdConstant.INTERSTITIAL1_ID);
        }
    }

    //展示插屏2广告
    public static void showInterstitialAd2(){
        if(mGameMainActivity.interstitialAd2 != null){
            Log.i(TAG, "展示插屏2---->");
            mGameMainActivity.interstitialAd2.showAd(AdConstant.INTERSTITIAL2_ID);
        }
    }

    //展示Banner广告
    public static void showBanner(){
        if(mGameMainActivity.bannerAd != null){
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd.showAd(AdConstant.BANNER_ID);
        }
    }

    // 默认登录接口
    public static void login(){
        // Logs in through the SDK with the published activity. Success and failure are only logged
        // here; nothing is passed to Unity.
        HNCUnionSDK.login(mGameMainActivity, new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
                if (userInfo != null) {
                    Log.i(TAG, userInfo.toString());
                    if (!TextUtils.isEmpty(userInfo.getUserId())){
                        String userId = userInfo.getUserId();
                    }
                    if (!TextUtils.isEmpty(userInfo.getUserId())){
                        String username = userInfo.getUserName();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }

    /**
     * Thin wrapper that passes the given activity and listener to the SDK's custom data request;
     * onCreate calls it with the current activity.
     */
    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        HNCUnionSDK.requestCustomData(activity, listener);
    }

    /**
     * Hook for subclasses to rewrite the player's command line before the player is created. This
     * version returns it unchanged, null included.
     */
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }
}
