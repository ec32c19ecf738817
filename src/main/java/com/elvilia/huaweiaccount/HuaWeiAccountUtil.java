/*
 * Runs account sign-in, the real-name and adult query, and the floating game window for an
 * activity. huaweiLogin keeps the listener and starts the sign-in screen for a result; the host
 * must pass its onActivityResult to huaweiOnActivityResult, which reads the outcome and calls
 * success or failed. realName is asynchronous and reports once through its own listener.
 * huaweiOnResume and huaweiOnPause are meant to be called from the host's matching lifecycle
 * methods.
 */
package com.elvilia.huaweiaccount;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.elvilia.toponlib.HuaWeiLoginListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;

public class HuaWeiAccountUtil {

    /**
     * Ties the started sign-in screen to its result; results with any other request code are
     * ignored.
     */
    private static final int REQUEST_SIGN_IN = 8888;
    private String TAG = "HuaWeiAccountUtil";
    /**
     * Set on each huaweiLogin call, so only the most recent caller hears about a sign-in result.
     */
    private HuaWeiLoginListener loginListener;

    private static HuaWeiAccountUtil instance;

    public static HuaWeiAccountUtil getInstance() {
        if (instance == null) {
            instance = new HuaWeiAccountUtil();
        }
        return instance;
    }

    private HuaWeiAccountUtil() {

    }

    /**
     * Opens the account sign-in screen for a game; the outcome arrives in huaweiOnActivityResult.
     */
    public void huaweiLogin(Activity activity, HuaWeiLoginListener listener) {
        this.loginListener = listener;
        Intent intent = AccountAuthManager.getService(activity, AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).getSignInIntent();
        activity.startActivityForResult(intent, REQUEST_SIGN_IN);
    }

    public void huaweiOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // A result that arrives before any huaweiLogin call, when no listener is set, is dropped.
        if (requestCode != REQUEST_SIGN_IN || loginListener == null) {
            return;
        }
        // The parsed task alone decides the outcome; resultCode is not read, so a cancelled screen
        // counts as failed only through the task.
        Task<AuthAccount> task = AccountAuthManager.parseAuthResultFromIntent(data);
        if (task.isSuccessful()) {
            // Logs "sign-in succeeded"; the failed branch logs "sign-in failed".
            Log.e(TAG, "登录成功");
            loginListener.success();
        } else {
            Log.e(TAG, "登录失败");
            loginListener.failed();
        }
    }

    /**
     * Passes only a player who is both real-named and adult; a failed query does not pass.
     */
    public void realName(Activity activity, final RealNameListener listener) {
        // Exactly one of the two handlers runs when the query finishes, so the listener is called
        // once, on success or on failure.
        Games.getPlayersClient(activity).getPlayerExtraInfo(null).addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(PlayerExtraInfo info) {
                Log.e(TAG, "实名:" + info.getIsRealName() + " 成年:" + info.getIsAdult());
                // For example, a player who is real-named but not adult gives true && false, so
                // the result is false.
                listener.result(info.getIsRealName() && info.getIsAdult());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "实名查询失败:" + e.getMessage());
                listener.result(false);
            }
        });
    }

    public void huaweiOnResume(Activity activity) {
        // The window shown here is hidden again in huaweiOnPause, so it is visible only while the
        // activity is in the foreground.
        Games.getBuoyClient(activity).showFloatWindow();
    }

    public void huaweiOnPause(Activity activity) {
        Games.getBuoyClient(activity).hideFloatWindow();
    }
}
