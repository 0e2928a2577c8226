// Stand-in for Huawei HMS (game and sign-in services are not rebuilt).
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    /** The reply of the update check; null: no update. */
    public static Intent reply;
    /** The upgrade last shown in the update dialog. */
    public static ApkUpgradeInfo shownUpgrade;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        callBack.onUpdateInfo(reply != null ? reply : new Intent());
    }

    /**
     * Shows no dialog, unlike HMS; it only records info.
     */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        shownUpgrade = info;
    }
}
