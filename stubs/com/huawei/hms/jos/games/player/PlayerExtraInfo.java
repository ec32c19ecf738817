// Stand-in for the HMS game service (not the real SDK).
package com.huawei.hms.jos.games.player;

public class PlayerExtraInfo {
    private final boolean realName;
    private final boolean adult;

    public PlayerExtraInfo(boolean realName, boolean adult) {
        this.realName = realName;
        this.adult = adult;
    }

    public boolean getIsRealName() {
        return realName;
    }

    public boolean getIsAdult() {
        return adult;
    }
}
