/*
 * Static helpers: a connectivity check and the splash-ad switch read from resources.
 */
package com.tkdhj.huawei.boot.ad.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telsara.boot.FakerApp;
import com.tkdhj.huawei.R;

public class CommUtils {

    public static boolean checkNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether the splash-ad screen comes before the game.
     */
    public static boolean A0D9I5Ede3OP02EN() {
        // Needs FakerApp.onCreate to have run first; before that mApplication is null.
        return FakerApp.mApplication.getResources().getBoolean(R.bool.show_splash_ad);
    }
}
