/*
 * Walks the first launch the way a player sees it: splash, policy, agree, splash again, sign-in,
 * the minor notice and its confirmation. Each activity is built from the intent the previous one
 * started. show() prints the screen, its latest toast, a showing notice and the next intent
 * without taking it from the queue. The account result is real-named but not adult, and the answer
 * comes from a local MinorCheckServer over a real socket, so the test waits in real time.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.hcrdtw3.android.R;

import example.api.MinorCheckServer;

import java.time.Clock;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric hosts the app as a launcher would start it. A first-time player agrees to
 * the policy and signs in with an account that is real-named but not adult, so the minor check asks
 * the stand-in server on this machine. Prints what the player sees; asserts nothing.
 * Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    private static void show(Activity activity) {
        // The printed words are "screen" and, when the activity is finishing, "closed".
        System.out.println("画面: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (已关闭)" : ""));
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("提示: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof TipsDialog && dialog.isShowing()) {
            System.out.println("对话框: 防沉迷提示 [" + ((TextView) dialog.findViewById(R.id.btn_queding)).getText() + "]");
        }
        // peek leaves the intent queued, so the later getNextStartedActivity call still gets it to
        // build the next screen.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) {
            System.out.println("打开: " + (next.getComponent() != null ? next.getComponent().getShortClassName() : next.getAction()));
        }
    }

    @Test
    public void launch() throws Exception {
        MinorCheckServer server = new MinorCheckServer(Clock.systemDefaultZone());
        // The server's URL is stored before any splash is built; it is stopped at the end.
        System.setProperty("minor.server.url", server.url());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        JianKang splash = Robolectric.buildActivity(JianKang.class, launcher).setup().get();
        show(splash);

        // Without stored consent, the first splash starts the policy screen, and that screen is
        // built from its intent.
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        show(policy);
        System.out.println("操作: 同意");
        policy.findViewById(R.id.btn_agree).performClick();
        show(policy);

        splash = Robolectric.buildActivity(JianKang.class, shadowOf(policy).getNextStartedActivity()).setup().get();
        // 2500 ms gets past the logo phase; SplashTest sees logosEnd turn true after the same
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        show(splash);
        ShadowActivity.IntentForResult signIn = shadowOf(splash).getNextStartedActivityForResult();
        // Takes the next plain start off the queue, so that show() below prints only starts that
        // come afterwards.
        shadowOf(splash).getNextStartedActivity();
        System.out.println("操作: 登录华为帐号 (已实名, 未成年)");
        // The extras carry the account: openId, isRealName true, isAdult false.
        shadowOf(splash).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra("openId", "player").putExtra("isRealName", true).putExtra("isAdult", false));
        // Polls up to 100 × 50 ms, that is 5 s, for the notice; each pass drains the main looper
        // so the server's answer can be posted to the screen.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        show(splash);
        System.out.println("操作: 确定");
        // Presses the notice's OK button; the last show() prints what the player sees next.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_queding).performClick();
        show(splash);
        server.stop();
    }
}
