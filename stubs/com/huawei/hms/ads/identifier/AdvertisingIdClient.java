// Stand-in for the Huawei OAID client (ad services are not rebuilt).
package com.huawei.hms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {
    /** The OAID that the device gives; all zeros when ad tracking is limited. */
    public static String oaid = "00000000-0000-0000-0000-000000000000";

    /**
     * Ignores context and returns the static oaid, not the device's.
     */
    public static Info getAdvertisingIdInfo(Context context) {
        return new Info();
    }

    public static class Info {
        public String getId() {
            return oaid;
        }
    }
}
