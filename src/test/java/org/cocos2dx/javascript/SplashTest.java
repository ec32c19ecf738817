/*
 * Tests the steps before sign-in: consent kept in the "agree" preferences under "isagree", the
 * policy screen's agree and exit buttons, and the splash's logo phase and version file. agree()
 * and LAUNCHER are shared with SignInTest.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.hcrdtw3.android.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    static SharedPreferences consent() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("agree", Context.MODE_PRIVATE);
    }

    static void agree() {
        // commit writes synchronously, so the value is in place before an activity reads it.
        consent().edit().putBoolean("isagree", true).commit();
    }

    @Test
    public void firstRunGoesToThePolicyAndFinishes() {
        JianKang splash = Robolectric.buildActivity(JianKang.class, LAUNCHER).setup().get();
        // Without consent the splash starts the policy screen and finishes at once.
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreeStoresConsentAndStartsTheSplash() {
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // The policy page loads from the app's assets.
        assertEquals("file:///android_asset/web/yinsi.htm", shadowOf((android.webkit.WebView) policy.findViewById(R.id.webview)).getLastLoadedUrl());
        policy.findViewById(R.id.btn_agree).performClick();
        assertTrue(consent().getBoolean("isagree", false));
        assertEquals(JianKang.class.getName(), shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(policy.isFinishing());
    }

    @Test
    public void exitWithoutConsentAsksAgreeOrQuit() {
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        policy.findViewById(R.id.btn_exit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Exit without consent asks first; the message says the game cannot be entered without
        // agreeing.
        assertEquals("不同意无法进入游戏", shadowOf(dialog).getMessage().toString());
        // The neutral button quits: the screen finishes and no consent is stored.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(policy.getMainLooper()).idle();
        assertTrue(policy.isFinishing());
        assertFalse(consent().getBoolean("isagree", false));

        policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        policy.findViewById(R.id.btn_exit).performClick();
        // The positive button agrees: consent is stored and the splash is started, as with the
        // agree button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(policy.getMainLooper()).idle();
        assertTrue(consent().getBoolean("isagree", false));
        assertEquals(JianKang.class.getName(), shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onceAgreedThePolicyIsViewOnly() {
        agree();
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // Once consent is stored, agree is hidden and exit finishes at once without a dialog.
        assertEquals(View.INVISIBLE, policy.findViewById(R.id.btn_agree).getVisibility());
        policy.findViewById(R.id.btn_exit).performClick();
        assertTrue(policy.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withConsentTheSplashShowsTheLogoAndWritesTheVersion() throws Exception {
        agree();
        ActivityController<JianKang> second = Robolectric.buildActivity(JianKang.class, LAUNCHER);
        // A splash that is not the task root finishes without starting anything.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.setup();
        assertTrue(second.get().isFinishing());
        assertNull(shadowOf(second.get()).getNextStartedActivity());

        JianKang splash = Robolectric.buildActivity(JianKang.class, LAUNCHER).setup().get();
        assertEquals(R.mipmap.jiankang, shadowOf(splash.iv.getBackground()).getCreatedFromResId());
        assertFalse(splash.logosEnd);
        // The logo phase ends within 2500 ms, which sets logosEnd.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(splash.logosEnd);
        File version = new File(splash.getFilesDir(), "currentApkVersion");
        // The file holds the version code as plain text, the format writeVersionFileAndPath
        // produces.
        assertEquals("1", new String(Files.readAllBytes(version.toPath())));
    }
}
