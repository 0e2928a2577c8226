/*
 * Tests IpUtils.sendParam against a LocalServer, with one server per upload, checking both the
 * listener outcome and the JSON body that was sent. The permission, IMEI and Android ID are set
 * through Robolectric shadows before uploading, and the recorded bodies are searched afterwards.
 */
package com.telsara.boot.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IpUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Thread-safe list, because the server's handler thread appends to it while the test thread
     * reads.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    /**
     * Listener calls may come from another thread; this queue hands them over to the test.
     */
    private final BlockingQueue<String> outcomes = new LinkedBlockingQueue<>();

    private String upload(String reply) throws Exception {
        HttpServer server = LocalServer.start(reply, received);
        try {
            IpUtils.sendParam(app, new EventListener() {
                @Override
                public void onSuccess(String msg) {
                    outcomes.add("success " + msg);
                }

                @Override
                public void onFail(String msg) {
                    outcomes.add("fail " + msg);
                }
            });
            // Waits up to ten seconds; on timeout poll gives null, so the assertEquals fails
            // instead of hanging.
            return outcomes.poll(10, TimeUnit.SECONDS);
        } finally {
            // Stopping the server in finally frees the port even when the upload or the assertion
            // fails.
            server.stop(0);
        }
    }

    @Test
    public void code200SendsDeviceFieldsAndSucceeds() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setImei("867530900000001");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");

        // Text before the JSON still counts as success here, and so does an extra data field in
        // the second reply.
        assertEquals("success 上报成功", upload("ok{\"code\":200}"));
        assertEquals("success 上报成功", upload("{\"code\":200,\"data\":{\"id\":1}}"));
        // Uploads left pending by earlier tests' activities may reach this server too.
        JSONObject sent = null;
        for (String body : received) {
            // The last body carrying the test IMEI wins; bodies without it are skipped.
            if (body.contains("867530900000001")) sent = new JSONObject(body);
        }
        assertEquals(app.getPackageName(), sent.getString("packageName"));
        assertEquals("a1b2c3", sent.getString("aId"));
        assertEquals("867530900000001", sent.getString("imei"));
        assertEquals("72b3f4817de8fc8d5cf9baa0b231c21b", sent.getString("imeiMd5"));
    }

    @Test
    public void otherCodeEmptyOrBracelessReplyFails() throws Exception {
        assertEquals("fail 上报失败", upload("{\"code\":500}"));
        assertEquals("fail 上报失败", upload(""));
        assertEquals("fail 上报失败", upload("ok"));
        // Without READ_PHONE_STATE there is no IMEI, nor its MD5.
        JSONObject sent = new JSONObject(received.get(0));
        assertEquals("", sent.getString("imei"));
        assertEquals("", sent.getString("imeiMd5"));
    }
}
