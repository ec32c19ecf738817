// Stand-in for the HMS game service (not the real SDK): game queries fail until init has run.
package com.huawei.hms.jos;

public class JosAppsClient {
    public static boolean initialised;

    public void init() {
        initialised = true;
    }
}
