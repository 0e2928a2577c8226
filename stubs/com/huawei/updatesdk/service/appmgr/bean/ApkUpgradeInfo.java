// Stand-in for the Huawei update SDK (the app-store service is not rebuilt).
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
