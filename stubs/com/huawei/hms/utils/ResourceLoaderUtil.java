// Stand-in for Huawei HMS (game and sign-in services are not rebuilt).
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {

    public static void setmContext(Context context) {
    }
}
