/*
 * Boots MainActivity under Robolectric with a local server answering code 200. It then checks that
 * FakerApp became the Application, that game-center init logged success, and that the upload's
 * success reached the log. The upload ends on its own schedule, so the test polls the log instead
 * of asserting at once.
 */
package com.tkdhj.huawei.boot;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.telsara.boot.FakerApp;
import com.telsara.boot.event.LocalServer;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start: the launcher through FakerApp, with the upload going to a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static boolean logged(String msg) {
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.equals(msg));
    }

    @Test
    public void start() throws Exception {
        HttpServer server = LocalServer.start("{\"code\":200}", new ArrayList<>());
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            assertSame(RuntimeEnvironment.getApplication(), FakerApp.mApplication);
            assertTrue(logged("init success"));
            // Polls up to 100 times at 100 ms, about ten seconds, before the final assertion.
            for (int i = 0; i < 100 && !logged("sendParam onSuccess: 上报成功"); i++) {
                Thread.sleep(100);
            }
            assertTrue(logged("sendParam onSuccess: 上报成功"));
        } finally {
            server.stop(0);
        }
    }
}
