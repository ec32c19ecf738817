/*
 * Robolectric tests of HuaWeiAdUtil on a real AppActivity. A recording JuHeAdListener adds each
 * callback name to calls, so every test asserts the exact sequence. startGame resets the singleton
 * and builds the game screen, whose onCreate configures the helper. Ad views are found by tag in
 * the window, and idle() lets posted loads and callbacks run. Tests cover banners, interstitials
 * with preloading, the native card and its exits, the full-length reward rule, single SDK start
 * and the md5 format.
 */
package com.elvilia.toponlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvilia.huaweiad.R;
import com.huawei.hms.ads.reward.RewardAd;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HuaWeiAdUtilTest {
    /**
     * Each test clears this between phases so that later assertions see only their own callbacks.
     */
    private final List<String> calls = new ArrayList<String>();
    private final JuHeAdListener listener = new JuHeAdListener() {
        @Override
        public void showSuccess() {
            calls.add("showSuccess");
        }

        @Override
        public void showFailed() {
            calls.add("showFailed");
        }

        @Override
        public void close() {
            calls.add("close");
        }
    };
    private HuaWeiAdUtil ads;
    private Activity game;

    @Before
    public void startGame() throws Exception {
        // The singleton outlives a test; each test starts with the process's first one.
        Field instance = HuaWeiAdUtil.class.getDeclaredField("instance");
        // setAccessible lets the test write the field whatever its access; set(null, null) works
        // because the field is static.
        instance.setAccessible(true);
        instance.set(null, null);
        // Building the screen first matters: its onCreate creates and configures the instance, and
        // getInstance below returns that same one.
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
        ads = HuaWeiAdUtil.getInstance();
    }

    private void idle() {
        // Runs every task already queued on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View find(String tag) {
        // Searches the whole window by tag and returns null when the view has gone, which is how
        // removal is asserted.
        return game.getWindow().getDecorView().findViewWithTag(tag);
    }

    @Test
    public void bannerShowsAtTheChosenEdgeAndCloses() {
        // Only the banner slot gets an ID ("b"); the other four stay empty, with the final flag
        // true.
        ads.initOnActivity(game, "b", "", "", "", "", true);
        ads.showBanner(1, listener);
        View banner = find("banner");
        // The banner text starts with the words for "banner ad", followed by an ID string.
        assertEquals("横幅广告 testw6vs28auh3", ((TextView) banner).getText().toString());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) ((View) banner.getParent()).getLayoutParams()).gravity);
        // The first argument picks the edge: 1 gave bottom-centre above, and 0 gives top-centre
        // here.
        ads.showBanner(0, listener);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) ((View) find("banner").getParent()).getLayoutParams()).gravity);
        ads.closeBanner();
        assertNull(find("banner"));

        // Slots left empty stay empty in debug mode and fail at once.
        ads.showChaPingImg(listener);
        ads.showChaPingVideo(listener);
        ads.showChaPingNative(listener);
        ads.showVideo(listener);
        assertEquals("[showFailed, showFailed, showFailed, showFailed]", calls.toString());

        // A recreated game screen, as after a rotation, shows the banners.
        ActivityController<AppActivity> rotated = Robolectric.buildActivity(AppActivity.class).setup();
        // recreate() destroys the screen and builds a new one, so a banner found on rotated.get()
        // shows that the helper follows the newest activity.
        rotated.recreate();
        ads.showBanner(0, listener);
        assertNotNull(rotated.get().getWindow().getDecorView().findViewWithTag("banner"));
    }

    private void interstitialShowsClosesAndPreloads(Runnable show) {
        // idle() lets the load finish before the dialog is checked; closing reports close.
        show.run();
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        idle();
        // A second show with no idle() already gives a new, showing dialog, which shows that the
        // next ad was loaded after the first one closed.
        show.run();
        assertNotSame(ad, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("[showSuccess, close, showSuccess]", calls.toString());
        calls.clear();
    }

    @Test
    public void interstitialsShowOnceLoadedAndPreloadAfterClose() {
        interstitialShowsClosesAndPreloads(new Runnable() {
            @Override
            public void run() {
                ads.showChaPingImg(listener);
            }
        });
        // The helper leaves its second dialog open; dismissing it and clearing its close keeps the
        // video interstitial run separate.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        calls.clear();
        interstitialShowsClosesAndPreloads(new Runnable() {
            @Override
            public void run() {
                ads.showChaPingVideo(listener);
            }
        });
    }

    @Test
    public void nativeCardShowsBlocksBannersAndCloses() {
        // The assertion below checks only the width, 60.
        ads.setCloseSize(60, -1);
        ads.showChaPingNative(listener);
        idle();
        View card = find("native");
        assertEquals("原生广告 testu7m3hc4gvm", ((TextView) card.findViewById(R.id.ad_title)).getText().toString());
        assertEquals("查看详情", ((TextView) card.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertNotNull(card.findViewById(R.id.ad_media));
        assertEquals(60, card.findViewById(R.id.ad_call_to_close).getLayoutParams().width);
        // While the native card is up, showBanner adds no banner and makes no callback, as the
        // two-entry list below shows.
        ads.showBanner(1, listener);
        assertNull(find("banner"));

        // Pressing close removes the card, reports close and lets banners show again.
        card.findViewById(R.id.ad_call_to_close).performClick();
        assertNull(find("native"));
        assertEquals("[showSuccess, close]", calls.toString());
        ads.showBanner(1, listener);
        assertNotNull(find("banner"));
    }

    @Test
    public void nativeCardLeavesOnDislikeOrClickAndReportsAFailedLoad() {
        ads.showChaPingNative(listener);
        idle();
        // This is the native view's grandparent, which holds the card on the screen.
        View container = (View) find("native").getParent().getParent();
        // Disliking also removes the card, and the container stops being clickable, so it no
        // longer takes touches.
        find("choices").performClick();
        assertNull(find("native"));
        assertFalse(container.isClickable());
        ads.showBanner(1, listener);
        assertNotNull(find("banner"));

        ads.showChaPingNative(listener);
        idle();
        // A click on the call-to-action closes the card as well, with the same close callback.
        find("native").findViewById(R.id.ad_call_to_action).performClick();
        assertNull(find("native"));
        ads.showBanner(1, listener);
        assertNotNull(find("banner"));
        assertEquals("[showSuccess, close, showSuccess, close]", calls.toString());
        calls.clear();

        ConnectivityManager manager = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the load fails after idle(), so showFailed arrives asynchronously
        // here.
        shadowOf(manager).setActiveNetworkInfo(null);
        ads.showChaPingNative(listener);
        idle();
        assertEquals("[showFailed]", calls.toString());
    }

    @Test
    public void rewardNeedsTheWholeVideoAndOneAtATime() {
        ConnectivityManager manager = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        ads.showVideo(listener);
        idle();
        // Offline, the reward video shows a "no ad" toast with the code 2 and fails.
        assertEquals("暂无广告:2", ShadowToast.getTextOfLatestToast());
        assertEquals("[showFailed]", calls.toString());
        calls.clear();

        shadowOf(manager).setActiveNetworkInfo(online);
        ads.showVideo(listener);
        idle();
        Dialog video = ShadowDialog.getLatestDialog();
        // A second request while one video is open gives back the same dialog and no extra
        // callback.
        ads.showVideo(listener);
        idle();
        assertSame(video, ShadowDialog.getLatestDialog());
        // Moves the clock forward by the full video length, so dismissing afterwards counts as a
        // finished view and reports only showSuccess, with no close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardAd.FULL_LENGTH_MS));
        video.dismiss();
        idle();
        assertEquals("[showSuccess]", calls.toString());

        ads.showVideo(listener);
        // Dismissed at once, before the full length, so the same listener gets showFailed.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals("[showSuccess, showFailed]", calls.toString());
    }

    @Test
    public void sdkStartsOnceAndMd5IsLowercaseHex() {
        ads.initOnApplication(game.getApplication());
        ads.initOnApplication(game.getApplication());
        int repeats = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JuHeSdk")) {
            // Counts log lines meaning "repeated initialisation"; exactly one of the two calls
            // writes it.
            repeats += item.msg.equals("重复初始化") ? 1 : 0;
        }
        assertEquals(1, repeats);
        // md5 returns lowercase hexadecimal, 32 characters for this input.
        assertEquals("5d41402abc4b2a76b9719d911017c592", HuaWeiAdUtil.md5("hello"));
    }
}
