/*
 * Reads three device identifiers once, in init, and serves them raw or as MD5 hex through the
 * getters; a getter called before init returns an empty string. Each source fails on its own, so a
 * missing permission or an exception leaves just that field empty and the rest still filled.
 */
package com.telsara.boot.event;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;
import com.tkdhj.huawei.boot.ad.utils.LogUtils;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Device identifiers for the upload: IMEI (empty without READ_PHONE_STATE), OAID, Android ID, and
 * the MD5 hex of IMEI and OAID (empty where the value is empty).
 */
public class DevInfo {
    private String imei = "";
    private String oaid = "";
    private String androidID = "";

    public void init(Context context) {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // getImei can return null, and nonNull keeps the field a non-null string.
                imei = nonNull(tm.getImei());
            } catch (Exception e) {
                LogUtils.e("XYZ", "imei: " + e);
            }
        }
        try {
            oaid = nonNull(AdvertisingIdClient.getAdvertisingIdInfo(context).getId());
        } catch (Exception e) {
            LogUtils.e("XYZ", "oaid: " + e);
        }
        // Outside any try, so an exception here propagates out of init after IMEI and OAID are
        // already set.
        androidID = nonNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static String md5(String s) {
        // Null or empty input maps to empty, so a missing ID goes out as empty rather than hashed.
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            // Signum 1 keeps the number positive, and %032x left-pads with zeros, so a digest
            // starting with zero bytes still gives 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }

    public String getImei() {
        return imei;
    }

    public String getOaid() {
        return oaid;
    }

    public String getAndroidID() {
        return androidID;
    }

    public String getDeImei() {
        return md5(imei);
    }

    public String getDeOaid() {
        return md5(oaid);
    }
}
