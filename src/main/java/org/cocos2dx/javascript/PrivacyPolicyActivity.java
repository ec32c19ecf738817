/*
 * Consent screen that shows the bundled privacy page in a WebView. On agreement it stores isagree
 * in the agree preferences, starts JianKang again and finishes. When consent already exists, the
 * agree button is hidden and exit just closes. Otherwise exit asks once more, offering agree or
 * quit.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import com.hcrdtw3.android.R;
import com.elvilia.huaweiaccount.HuaWeiAccountUtil;

public class PrivacyPolicyActivity extends Activity {

    private Activity mActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.activity_privacy);
        WebView webView = findViewById(R.id.webview);
        Button btnExit = findViewById(R.id.btn_exit);
        Button btnAgree = findViewById(R.id.btn_agree);
        SharedPreferences share = this.getSharedPreferences("agree", Context.MODE_PRIVATE);
        boolean isagree = share.getBoolean("isagree", false);
        // isagree is read once here; the exit listener below captures this same value and does not
        // re-read preferences.
        if (isagree) {
            btnAgree.setVisibility(View.INVISIBLE);
        } else {
            btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreeAndStart();
                }
            });
        }
        webView.loadUrl("file:///android_asset/web/yinsi.htm");
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isagree) {
                    mActivity.finish();
                } else {
                    // Without consent, leaving must be confirmed by a dialog whose agree button
                    // takes the same path as the agree button on the page.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setMessage("不同意无法进入游戏");
                    builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            agreeAndStart();
                        }
                    });
                    builder.setNeutralButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mActivity.finish();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });
        // Keeps the screen on while the policy is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Utils.fullScreen(this);
    }

    private void agreeAndStart() {
        SharedPreferences share = this.getSharedPreferences("agree", Context.MODE_PRIVATE);
        // commit writes synchronously, so the flag is stored before the new JianKang reads it in
        // its onCreate.
        share.edit().putBoolean("isagree", true).commit();
        Intent intent = new Intent(this, JianKang.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are forwarded to the account helper, as in JianKang.
        HuaWeiAccountUtil.getInstance().huaweiOnResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HuaWeiAccountUtil.getInstance().huaweiOnPause(this);
    }
}
