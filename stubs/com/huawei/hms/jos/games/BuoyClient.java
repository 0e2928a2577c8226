// Stand-in for Huawei HMS (game and sign-in services are not rebuilt).
package com.huawei.hms.jos.games;

public class BuoyClient {
    /** Whether the float window is on screen. */
    public static boolean shown;

    /**
     * Sets a flag; draws nothing.
     */
    public void showFloatWindow() {
        shown = true;
    }

    public void hideFloatWindow() {
        shown = false;
    }
}
