/*
 * Returns the package name of the given context.
 */
package com.telsara.boot.event;

import android.content.Context;

public class SystemUtil {

    public static String getPackName(Context context) {
        return context.getPackageName();
    }
}
