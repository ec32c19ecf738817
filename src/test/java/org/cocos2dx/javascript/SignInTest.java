/*
 * Tests the splash after consent: network check, sign-in result, the real-name and adult check and
 * the minor check. Each test builds the splash from the launcher intent, answers its sign-in
 * request with receiveResult and account extras, then checks toasts, dialogs, finishing and
 * whether AppActivity was started. The minor cases run a local MinorCheckServer on a fixed clock
 * and move the device hour by changing the default time zone. The static flags in MainApplication
 * and the JVM time zone are reset so one test's state does not carry into the next.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.hcrdtw3.android.R;

import example.api.MinorCheckServer;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Network check, sign-in, the real-name check and the minor check, as the splash runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    // 2026-12-18 is a Friday, 2026-12-21 a Monday.
    static final Clock FRIDAY = Clock.fixed(Instant.parse("2026-12-18T04:00:00Z"), ZoneOffset.UTC);
    /**
     * Both instants fall at 04:00 UTC, so the two clocks differ only in the day.
     */
    static final Clock MONDAY = Clock.fixed(Instant.parse("2026-12-21T04:00:00Z"), ZoneOffset.UTC);

    /**
     * Saved so that tearDown can undo the time zone change minorAt makes.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private MinorCheckServer server;
    private JianKang splash;

    @Before
    public void setUp() {
        // Stores consent so the splash goes to sign-in instead of the policy screen.
        SplashTest.agree();
        MainApplication.needJiShi = false;
        MainApplication.registerReceiver = false;
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        System.clearProperty("minor.server.url");
        // Null in the tests that never start a server.
        if (server != null) {
            server.stop();
        }
    }

    private ShadowActivity.IntentForResult startSplash() {
        splash = Robolectric.buildActivity(JianKang.class, SplashTest.LAUNCHER).setup().get();
        // Returns the sign-in request the splash made while it was being created.
        return shadowOf(splash).getNextStartedActivityForResult();
    }

    private void signIn(boolean realName, boolean adult) {
        ShadowActivity.IntentForResult signIn = startSplash();
        Intent account = new Intent().putExtra("openId", "player").putExtra("isRealName", realName).putExtra("isAdult", adult);
        // RESULT_OK with the account's real-name and adult flags in the extras.
        shadowOf(splash).receiveResult(signIn.intent, Activity.RESULT_OK, account);
    }

    private boolean gameStarted() {
        // Drains the whole queue of started intents while looking for AppActivity, so a second
        // call sees only starts made after the first.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(AppActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    /** Waits for the minor check's notice, then presses its 确定. */
    private void confirmNotice() throws InterruptedException {
        // Real-time deadline of 10 s; every 20 ms the loop drains the splash's looper until a
        // TipsDialog is showing.
        long end = System.currentTimeMillis() + 10000;
        Dialog notice = ShadowDialog.getLatestDialog();
        while (!(notice instanceof TipsDialog && notice.isShowing()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(splash.getMainLooper()).idle();
            notice = ShadowDialog.getLatestDialog();
        }
        assertTrue(notice instanceof TipsDialog && notice.isShowing());
        notice.findViewById(R.id.btn_queding).performClick();
    }

    /** Device clock moved to the given hour by the time zone; the server answers from its own clock. */
    private void minorAt(Clock serverClock, int hour) throws Exception {
        // Milliseconds since midnight UTC.
        long now = System.currentTimeMillis() % 86400000L;
        // The offset makes the local time hour:30. Example: at 03:00 UTC now is 10800000; for hour
        // 20, 73800000 − 10800000 + 86400000 = 149400000, mod 86400000 gives 63000000 (17.5 h), so
        // 03:00 + 17.5 h is 20:30. Adding a day keeps the value from going negative, and the half
        // hour leaves room before the hour changes.
        TimeZone.setDefault(new SimpleTimeZone((int) (((hour * 60 + 30) * 60000L - now + 86400000L) % 86400000L), "test"));
        server = new MinorCheckServer(serverClock);
        System.setProperty("minor.server.url", server.url());
        // Real-named but not adult, so the splash runs the minor check.
        signIn(true, false);
    }

    @Test
    public void onlineStartOpensTheSignInScreen() {
        ShadowActivity.IntentForResult signIn = startSplash();
        // The splash asks for the account sign-in screen by this action.
        assertEquals("com.huawei.hms.account.SIGN_IN", signIn.intent.getAction());
        // An online start shows no toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void realNamedAdultEntersTheGame() {
        // Real-named and adult goes straight to the game without any notice, and the splash
        // finishes.
        signIn(true, true);
        assertTrue(gameStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancelledSignInBlocksUntilRetried() {
        ShadowActivity.IntentForResult signIn = startSplash();
        // A cancelled result with no data brings up a notice that cannot be dismissed; it says
        // game users must sign in and be real-name verified.
        shadowOf(splash).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("根据相关规定，游戏用户需登录且实名认证", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's work is posted, so the looper is drained before the new sign-in request is
        // checked.
        shadowOf(splash.getMainLooper()).idle();
        assertEquals("com.huawei.hms.account.SIGN_IN", shadowOf(splash).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void offlineStartWarnsRegistersOnceAndStillSignsIn() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        assertNotNull(startSplash());
        // Offline, the splash still requests sign-in and shows a toast asking the player to
        // connect and restart the game.
        assertEquals("请连接网络并重启游戏", ShadowToast.getTextOfLatestToast());
        startSplash();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // The second splash adds no second receiver, because the registerReceiver flag is already
        // set.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(change).size());
    }

    @Test
    public void minorWithoutTheServerIsToldAndStopped() throws Exception {
        // Nothing listens on port 1 of the loopback address, so the minor check cannot connect.
        System.setProperty("minor.server.url", "http://127.0.0.1:1/ip/day");
        // A player who is not real-named also goes through the minor check.
        signIn(false, true);
        confirmNotice();
        // The toast means "connection failed"; the splash finishes without starting the game.
        assertEquals("联网失败", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertFalse(gameStarted());
    }

    @Test
    public void minorOnAPlayDayAtEightEntersTheGameAfterTheNotice() throws Exception {
        // Friday at 20:30 is the allowed hour, so after the notice needJiShi is set and the game
        // starts.
        minorAt(FRIDAY, 20);
        confirmNotice();
        assertTrue(MainApplication.needJiShi);
        assertTrue(gameStarted());
    }

    @Test
    public void minorAtAnotherHourOrDayOnlyClosesTheSplash() throws Exception {
        minorAt(FRIDAY, 10);
        confirmNotice();
        assertTrue(splash.isFinishing());
        assertFalse(gameStarted());
        // Stopped so that the next minorAt can start another server and point the property at it.
        server.stop();

        // The same hour on Monday only closes the splash and leaves needJiShi false.
        minorAt(MONDAY, 20);
        confirmNotice();
        assertTrue(splash.isFinishing());
        assertFalse(MainApplication.needJiShi);
        assertFalse(gameStarted());
    }
}
