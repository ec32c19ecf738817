// Stand-in for the HMS game service (not the real SDK): answers from the signed-in account.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

/**
 * Unlike the SDK, which queries the server, this answers at once from static local state.
 */
public class PlayersClient {
    public Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId) {
        AuthAccount account = AccountAuthManager.signedIn;
        if (!JosAppsClient.initialised) {
            return new Task<PlayerExtraInfo>(null, new Exception("game service not initialised"));
        }
        if (account == null) {
            return new Task<PlayerExtraInfo>(null, new Exception("not signed in"));
        }
        return new Task<PlayerExtraInfo>(new PlayerExtraInfo(account.realName, account.adult), null);
    }
}
