// Stand-in for the ad/union SDK, which cannot be had here: the activity a game's splash screen
// extends. It hands itself to HNSplashMgr before any splash manager call.
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.os.Bundle;

public class HNSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HNSplashMgr.getInstance().attach(this);
    }
}
