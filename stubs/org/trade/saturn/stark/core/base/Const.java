// Stand-in for the ad SDK's core (ad services are not rebuilt).
package org.trade.saturn.stark.core.base;

public class Const {

    public static String getTag(Class<?> clazz) {
        return clazz.getSimpleName();
    }
}
