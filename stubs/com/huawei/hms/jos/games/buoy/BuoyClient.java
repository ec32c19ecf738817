// Stand-in for the HMS game service (not the real SDK): the service's float window is not here.
package com.huawei.hms.jos.games.buoy;

public class BuoyClient {
    public void showFloatWindow() {
    }

    public void hideFloatWindow() {
    }
}
