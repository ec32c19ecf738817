/*
 * Runs every ad type once on a real game screen and prints each callback, the way the game scripts
 * would use the helper. userCloses drains the looper so the ad loads, dismisses the newest dialog
 * as the user would, then drains again so the close callbacks print.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvilia.toponlib.HuaWeiAdUtil;
import com.elvilia.toponlib.JuHeAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The game scripts' part: calls each ad on the game screen and prints every callback. The user
 * closes each full-screen ad at once. Asserts nothing.
 * Run: mvn -q test -Dtest=AdExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdExample {

    private static JuHeAdListener print(final String ad) {
        return new JuHeAdListener() {
            @Override
            public void showSuccess() {
                System.out.println(ad + ": showSuccess");
            }

            @Override
            public void showFailed() {
                System.out.println(ad + ": showFailed");
            }

            @Override
            public void close() {
                System.out.println(ad + ": close");
            }
        };
    }

    private static void userCloses() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        // Setup runs AppActivity.onCreate, which configures the helper, so getInstance returns the
        // configured instance.
        Robolectric.buildActivity(AppActivity.class).setup();
        HuaWeiAdUtil ads = HuaWeiAdUtil.getInstance();
        ads.showBanner(1, print("banner"));
        ads.closeBanner();
        System.out.println("banner: closeBanner");
        ads.showChaPingImg(print("chaPingImg"));
        userCloses();
        ads.showChaPingVideo(print("chaPingVideo"));
        userCloses();
        ads.showChaPingNative(print("chaPingNative"));
        // The native card is a view, not a dialog, so it is only given time to load and stays on
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        ads.showVideo(print("video"));
        userCloses();
    }
}
