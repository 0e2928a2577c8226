// Stand-in for the ad SDK's core (ad services are not rebuilt).
package org.trade.saturn.stark.core.base;

public class SDKContext {
    private static final SDKContext INSTANCE = new SDKContext();
    /** What isDL() answers. */
    public static boolean dl;

    public static SDKContext getInstance() {
        return INSTANCE;
    }

    public boolean isDL() {
        return dl;
    }
}
