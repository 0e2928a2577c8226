// Stand-in for Huawei HMS (game and sign-in services are not rebuilt).
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
