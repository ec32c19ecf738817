/*
 * Splash screen that gates entry to the game. It shows a logo image, sends the user to
 * PrivacyPolicyActivity until consent is stored, records the installed versionCode, then runs init
 * before the Huawei account login (offline, it first registers a connectivity receiver). After
 * login, a real-name check either opens AppActivity directly or falls through to
 * checkWeiChengNian. That method queries a server on a worker thread and ends in a TipsDialog that
 * either continues to the game or finishes. Dialogs and toasts from the worker reach the UI thread
 * through the static activity field.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.hcrdtw3.android.R;
import com.elvilia.apkupdate.ApkUpdateManager;
import com.elvilia.huaweiaccount.HuaWeiAccountUtil;
import com.elvilia.toponlib.HuaWeiLoginListener;
import com.elvilia.huaweiaccount.RealNameListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

import org.cocos2dx.javascript.util.NetUtil;
import org.cocos2dx.javascript.util.NetworkStatusReceiver;
import org.cocos2dx.javascript.util.PingUtil;
import org.cocos2dx.javascript.util.SDKDemoUtils;

public class JianKang extends Activity {
    /**
     * Set in onCreate to the latest instance; the worker thread and dialog runnables use it for
     * runOnUiThread and as the dialog context.
     */
    public static Activity activity;
    ImageView iv;
    /**
     * Index into both logos and delays; it starts at 0 by Java default and only postDelay advances
     * it.
     */
    int ind;
    int[] logos;
    private String configUrl = "http://config.example/apk/packagename/version/config.json";
    private String localIndexUrl = "file:///android_asset/web/index.html";
    private String TAG = "FirstActivity";
    private static final int REQUEST_CODE_SETTING = 1024;

    /**
     * The minor-check server's address, overridable through this system property.
     */
    public static String minorServerUrl() {
        // Falls back to the given URL when the property is not set, so the endpoint can be changed
        // without editing this code.
        return System.getProperty("minor.server.url", "https://api.example/ip/day");
    }

    long[] delays;

    /**
     * Becomes true once postDelay has stepped past the last logo.
     */
    public boolean logosEnd = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.currentActivity = this;
        activity = this;
        // With one logo and one delay, the splash shows jiankang for 2500 ms; the first tick then
        // moves ind to 1 and sets logosEnd.
        logos = new int[]{
                R.mipmap.jiankang,
        };
        delays = new long[]{
                2500,
        };
        iv = new ImageView(this);
        iv.setBackgroundResource(logos[ind]);
        setContentView(iv);
        PingUtil.ping(this);
        postDelay();

        SDKDemoUtils.hideBottomUIMenu(this);

        //如果当前Activity不是任务栈中第一个activity
        if (!this.isTaskRoot()){

            Intent intent =  getIntent();
            String action = intent.getAction();

            //如果是主Activity则结束，否则正常启动
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action) ){
                // Returning here skips the consent check and login, so a launcher intent arriving
                // while the task already holds other activities does not start a second flow.
                finish();
                return;
            }
        }

        // Consent is stored by PrivacyPolicyActivity under agree/isagree; the false default sends
        // a first run there, and that activity starts this one again after agreement.
        SharedPreferences share = this.getSharedPreferences("agree", Context.MODE_PRIVATE);
        boolean isagree = share.getBoolean("isagree", false);
        if (!isagree) {
            Intent intent = new Intent(this, PrivacyPolicyActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        PackageManager manager = MainApplication.application.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(MainApplication.application.getPackageName(), 0);
            Log.e(TAG, "current versionCode:" + info.versionCode);

            // The path is the app files directory plus currentApkVersion; any failure in the
            // package lookup or the write is swallowed so startup continues.
            ApkUpdateManager.getInstance(this).writeVersionFileAndPath(this.getFilesDir().getAbsoluteFile() + File.separator + "currentApkVersion", info.versionCode);
        } catch (Exception ignored) {
        }
        // requestPermission only calls checkUpdate.
        requestPermission();
    }
    private void setPermission() {

  }
    private void requestPermission() {
            checkUpdate();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to the account helper so it can see results of activities it
        // started; super is not called.
        HuaWeiAccountUtil.getInstance().huaweiOnActivityResult(this, requestCode, resultCode, data);
    }

    private void checkUpdate() {
        boolean networkIsConnected = NetUtil.networkIsConnected(this);
        Log.e("qygad","网络状态："+networkIsConnected);
        // Online, login waits until InitUtil calls initEnd; offline, login starts at once right
        // after the toast.
        if (networkIsConnected) {
            InitUtil.initFirstActivity(new InitUtil.InitEndCallback() {
                @Override
                public void initEnd() {
                    startGameActivity();
                }
            });
        } else {
            // The application-wide flag keeps the connectivity receiver from being registered more
            // than once across splash instances.
            if (!MainApplication.registerReceiver) {
                MainApplication.registerReceiver = true;
                NetworkStatusReceiver networkStatusReceiver = new NetworkStatusReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                MainApplication.application.registerReceiver(networkStatusReceiver, filter);
            }
            Toast.makeText(JianKang.activity, "请连接网络并重启游戏", Toast.LENGTH_LONG).show();
            startGameActivity();
        }
    }

    private void startGameActivity(){
      // On success, the real-name query runs; only a true result goes straight to the game, while
      // false triggers the server check.
      HuaWeiAccountUtil.getInstance().huaweiLogin(JianKang.this, new HuaWeiLoginListener() {
          @Override
          public void success() {
              Log.e("App", "login  success");
              Log.e("tiantian", "  huaweiLogin  success");
              HuaWeiAccountUtil.getInstance().realName(JianKang.this, new RealNameListener() {
                  @Override
                  public void result(boolean isSuccess) {
                      if (isSuccess) {
                          toGameActivity();
                      } else {
                          checkWeiChengNian();
                      }
                  }
              });
          }

          @Override
          public void failed() {
              Log.e("App", "login  failed");
              Log.e("tiantian", "  huaweiLogin  failed");
              // Non-cancelable, so the user must either retry login, which calls this method again
              // with a new listener, or exit, which finishes and ends the process with status 1.
              AlertDialog.Builder builder = new AlertDialog.Builder(JianKang.this);
              builder.setTitle("提示");
              builder.setMessage("根据相关规定，游戏用户需登录且实名认证");
              builder.setCancelable(false);
              builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                      startGameActivity();
                  }
              });
              builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                      finish();
                      System.exit(1);
                  }
              });
              builder.show();
          }
      });
    }

    private void checkWeiChengNian() {
        // Network I/O runs on a new thread; every branch ends in a dialog posted to the UI thread.
        new Thread() {
            public void run() {   // 运行在子线程
                try {
                    URL url = new URL(minorServerUrl());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.setRequestMethod("GET");
                    conn.connect();
                    // Both 200 and 304 count as success; any other code shows a failure toast
                    // followed by the closing tips dialog.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK || conn.getResponseCode() == HttpURLConnection.HTTP_NOT_MODIFIED) {
                        InputStream input = conn.getInputStream();//获取服务器返回结果
                        BufferedReader br = new BufferedReader(new InputStreamReader(input));
                        StringBuffer stb = new StringBuffer();
                        // Reading stops at end of stream (null) or at the first empty line, so the
                        // body is the leading non-empty lines joined without separators.
                        while (true) {
                            String result = br.readLine();
                            if (TextUtils.isEmpty(result)) break;
                            stb.append(result);
                        }
                        input.close();//关闭流
                        br.close();
                        conn.disconnect();//断开连接
                        Log.e("JianKangActivity", stb.toString());
                        // Only a body of exactly 1 read during hour 20 (20:00 to 20:59 local time)
                        // sets needJiShi and shows the dialog that continues to the game; for
                        // example, a 1 at 19:45 gives hour 19 and shows the dialog that closes the
                        // splash.
                        if (stb.toString().equals("1")) {
                            Calendar mCalendar = Calendar.getInstance();
                            mCalendar.setTimeInMillis(System.currentTimeMillis());
                            int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
                            Log.e("App","几点了?:" + hour);
                            if(hour == 20){
                                MainApplication.needJiShi = true;
                                showTipsDialogToGame();
                            }else {
                                showTipsDialog();
                            }
                        } else {
                            showTipsDialog();
                        }
                    } else {
                        conn.disconnect();
                        Log.e(TAG, "联网失败");
                        Runnable runnable2 = new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(JianKang.activity, "联网失败", Toast.LENGTH_SHORT).show();
                            }
                        };
                        JianKang.activity.runOnUiThread(runnable2);
                        showTipsDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Runnable runnable1 = new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(JianKang.activity, "联网失败", Toast.LENGTH_SHORT).show();
                        }
                    };
                    JianKang.activity.runOnUiThread(runnable1);
                    showTipsDialog();
                }
            }
        }.start();
    }

    /**
     * Closing this dialog finishes the splash without starting the game.
     */
    private void showTipsDialog() {
        Runnable dialogR = new Runnable() {
            @Override
            public void run() {
                Log.e("App","显示了 showTipsDialog");
                TipsDialog tipsDialog = new TipsDialog(JianKang.activity);
                tipsDialog.setCloseListener(new TipsDialog.CloseListener() {
                    @Override
                    public void close() {
                        JianKang.this.finish();
                    }
                });
                tipsDialog.show();
            }
        };
        JianKang.activity.runOnUiThread(dialogR);
    }

    /**
     * Same dialog as showTipsDialog, but closing it opens AppActivity.
     */
    private void showTipsDialogToGame() {
        Runnable dialogR = new Runnable() {
            @Override
            public void run() {
                Log.e("App","显示了 showTipsDialog");
                TipsDialog tipsDialog = new TipsDialog(JianKang.activity);
                tipsDialog.setCloseListener(new TipsDialog.CloseListener() {
                    @Override
                    public void close() {
                        toGameActivity();
                    }
                });
                tipsDialog.show();
            }
        };
        JianKang.activity.runOnUiThread(dialogR);
    }
    private void toGameActivity() {
        SDKDemoUtils.hideBottomUIMenu(activity);
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
        // Finishing after starting AppActivity removes the splash from the back stack.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are forwarded to the account helper for each splash instance.
        HuaWeiAccountUtil.getInstance().huaweiOnResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HuaWeiAccountUtil.getInstance().huaweiOnPause(this);
    }
    public void postDelay() {
        // The Handler uses the main looper, since postDelay first runs from onCreate. The delay
        // for the current ind is read when the task is posted; each tick shows the next logo and
        // schedules itself again until ind passes the end.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                ind ++;
                if(ind  >= logos.length){
                    logosEnd = true;
                }else {
                    iv.setBackgroundResource(logos[ind]);
                    postDelay();
                }
            }
        }, delays[ind]);
    }
}
