/*
 * Launch entry: starts the game-center init and sign-in, then the device-info upload, whose
 * outcome is only logged. The sign-in page's answer comes back through onActivityResult and goes
 * to the manager, which decides what happens next.
 */
package com.tkdhj.huawei.boot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telsara.boot.event.EventListener;
import com.telsara.boot.event.IpUtils;
import com.telsara.boot.iaa.HwGameCenterManager;
import com.tkdhj.huawei.boot.ad.utils.LogUtils;

/**
 * Launcher: starts the game-center flow and the device-info upload.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HwGameCenterManager.getInstance().initHuaWei(this);
        IpUtils.sendParam(this, new EventListener() {
            @Override
            public void onSuccess(String msg) {
                LogUtils.e("XYZ", "sendParam onSuccess: " + msg);
            }

            @Override
            public void onFail(String msg) {
                LogUtils.e("XYZ", "sendParam onFail: " + msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the sign-in request code is forwarded; any other result is left alone here.
        if (requestCode == HwGameCenterManager.SIGN_IN_INTENT) {
            HwGameCenterManager.getInstance().handleSignInResult(this, data);
        }
    }
}
