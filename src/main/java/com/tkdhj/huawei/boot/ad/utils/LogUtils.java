/*
 * Writes every message at Android's error log level under the given tag.
 */
package com.tkdhj.huawei.boot.ad.utils;

import android.util.Log;

public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
