// Stand-in for Huawei HMS (game and sign-in services are not rebuilt).
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {

    public AppParams(AccountAuthParams authParams, AntiAddictionCallback callback) {
    }
}
