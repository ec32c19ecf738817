// Stand-in for the HMS account SDK (not the real SDK). The sign-in screen is not here: the activity
// result it would return is the input. An Intent carrying the extra "openId" signs that account in;
// its booleans "isRealName" and "isAdult" describe the player. A cancelled or empty result fails.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
    /** The account of the last successful sign-in, or null. */
    public static AuthAccount signedIn;

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra("openId") == null) {
            return new Task<AuthAccount>(null, new Exception("sign-in cancelled"));
        }
        signedIn = new AuthAccount(data.getBooleanExtra("isRealName", false), data.getBooleanExtra("isAdult", false));
        return new Task<AuthAccount>(signedIn, null);
    }
}
