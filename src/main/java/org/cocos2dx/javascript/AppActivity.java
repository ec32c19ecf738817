/*
 * Game screen that hands the five ad slot IDs from string resources to the ad helper each time it
 * is created.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.elvilia.toponlib.HuaWeiAdUtil;
import com.hcrdtw3.android.R;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game screen: the engine draws the game, and the ads are set up on this activity.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The IDs go in the order banner, interstitial image, native interstitial, video
        // interstitial, reward video. This runs again after a recreate, so the ads attach to the
        // newest screen.
        HuaWeiAdUtil.getInstance().initOnActivity(this, getString(R.string.banner_id), getString(R.string.chaping_id),
                getString(R.string.chaping_native_id), getString(R.string.chaping_video_id), getString(R.string.video_id), false);
    }
}
