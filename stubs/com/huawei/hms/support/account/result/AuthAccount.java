// Stand-in for the HMS account SDK (not the real SDK).
package com.huawei.hms.support.account.result;

public class AuthAccount {
    public final boolean realName;
    public final boolean adult;

    public AuthAccount(boolean realName, boolean adult) {
        this.realName = realName;
        this.adult = adult;
    }
}
