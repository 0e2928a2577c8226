// Stand-in for Huawei HMS (game and sign-in services are not rebuilt).
package com.huawei.hms.api;

import android.app.Application;

public class HuaweiMobileServicesUtil {

    public static void setApplication(Application app) {
    }
}
