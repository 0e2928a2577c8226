// Stand-in for Huawei HMS (game and sign-in services are not rebuilt).
package com.huawei.hms.jos.games;

import android.app.Activity;

public class Games {

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient();
    }

    public static BuoyClient getBuoyClient(Activity activity) {
        return new BuoyClient();
    }
}
