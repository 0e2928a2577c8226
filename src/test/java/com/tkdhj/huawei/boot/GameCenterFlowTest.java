/*
 * Drives the sign-in flow end to end through the launcher, with the stubs' static fields choosing
 * each outcome: init error, player, player error and update reply. Each test launches MainActivity
 * and answers the sign-in page through signInResult. It then checks dialogs, started activities,
 * the float-window flag and whether the process was killed.
 */
package com.tkdhj.huawei.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.BuoyClient;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.telsara.boot.iaa.HwGameCenterManager;
import com.tkdhj.huawei.R;
import com.tkdhj.huawei.boot.ad.splashAd.SecondActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.trade.saturn.stark.core.base.SDKContext;

@RunWith(RobolectricTestRunner.class)
public class GameCenterFlowTest {

    /**
     * Static stub fields outlive a test in the same JVM; without this reset, one test's chosen
     * outcome would leak into the next.
     */
    @After
    public void resetStandIns() {
        JosAppsClient.initError = null;
        PlayersClient.player = new Player("openId", "playerId");
        PlayersClient.error = null;
        AppUpdateClient.reply = null;
        AppUpdateClient.shownUpgrade = null;
        SDKContext.dl = false;
    }

    private static MainActivity launch() {
        // setup runs create, start and resume, so initHuaWei has already run when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Answers the sign-in page that the launcher opened with the given result. */
    private static void signInResult(MainActivity main, String json) {
        // Takes the sign-in request that the launcher started; each call consumes one, so each
        // round answers one page.
        ShadowActivity.IntentForResult page = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(HwGameCenterManager.SIGN_IN_INTENT, page.requestCode);
        // Delivered through onActivityResult, so it reaches handleSignInResult with SIGN_IN_INTENT
        // as the request code.
        shadowOf(main).receiveResult(page.intent, Activity.RESULT_OK, new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", json));
    }

    private static String status(int code) {
        // For example, status(2012) gives {"status":{"statusCode":2012}}, the shape that the stub
        // AccountAuthResult parses.
        return "{\"status\":{\"statusCode\":" + code + "}}";
    }

    private static boolean exited() {
        // ShadowProcess records killProcess instead of ending the JVM, so exit paths can be
        // asserted.
        return ShadowProcess.wasKilled(Process.myPid());
    }

    @Test
    public void launcherSignsInAndHandsOffToTheGame() {
        MainActivity main = launch();
        // Launching alone shows the float window, before any sign-in result.
        assertTrue(BuoyClient.shown);
        signInResult(main, status(0));
        // Status 0 with the default player finishes the launcher and starts the splash screen.
        assertTrue(main.isFinishing());
        Intent splash = shadowOf(main).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), splash.getComponent().getClassName());

        SecondActivity second = Robolectric.buildActivity(SecondActivity.class, splash).setup().get();
        assertTrue(second.isFinishing());
        Intent game = shadowOf(second).getNextStartedActivity();
        assertEquals(FakerActivity.class.getName(), game.getComponent().getClassName());
        ActivityController<FakerActivity> faker = Robolectric.buildActivity(FakerActivity.class, game).setup();
        faker.pause();
        assertFalse(BuoyClient.shown);
        faker.resume();
        assertTrue(BuoyClient.shown);
    }

    @Test
    public void noNetworkDialogOnlyExits() {
        // With no active network, the launcher must open no sign-in page and must show a dialog
        // instead.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity main = launch();
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs queued main-looper tasks, so any work the click posted is done before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exited());
        assertTrue(main.isFinishing());
    }

    @Test
    public void initFailures() {
        // 7002 must show a dialog and keep the process; 30 must exit. The dialog is checked before
        // the second launch, because both launches share one test.
        JosAppsClient.initError = new ApiException(7002);
        launch();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(exited());
        JosAppsClient.initError = new ApiException(30);
        launch();
        assertTrue(exited());
    }

    @Test
    public void failedSignInShowsItsTipsThenRetriesOrExits() {
        MainActivity main = launch();
        // Each pair maps a sign-in status code to the tip text its dialog must show.
        int[][] tips = {{2012, R.string.dialog_sign_in_tips}, {7021, R.string.dialog_real_name_tips}, {1, R.string.dialog_sign_fail_tips}};
        for (int[] tip : tips) {
            signInResult(main, status(tip[0]));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(main.getString(tip[1]), ((TextView) dialog.findViewById(R.id.sign_in_tips)).getText().toString());
            // Retry signs in again, which opens the sign-in page that the next round answers.
            dialog.findViewById(R.id.confirm).performClick();
            assertFalse(dialog.isShowing());
        }
        // After the retries, a final 2012 is refused with No, which must end the process.
        signInResult(main, status(2012));
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertTrue(exited());
    }

    @Test
    public void malformedSignInResultOnlyLogs() {
        MainActivity main = launch();
        // Truncated JSON must neither show a dialog nor finish the launcher.
        signInResult(main, "{\"status\":");
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(main.isFinishing());
    }

    @Test
    public void playerOutcomesThatStay() {
        // Empty openId and playerId keep the launcher open after a good sign-in.
        PlayersClient.player = new Player("", "");
        MainActivity main = launch();
        signInResult(main, status(0));
        assertFalse(main.isFinishing());

        PlayersClient.player = new Player("openId", "");
        // An openId with an empty playerId, with SDKContext.dl set, also stays.
        SDKContext.dl = true;
        main = launch();
        signInResult(main, status(0));
        assertFalse(main.isFinishing());

        // 7018 starts init again, which opens the sign-in page again.
        PlayersClient.error = new ApiException(7018);
        main = launch();
        signInResult(main, status(0));
        assertNotNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void compulsoryUpdateCancelExits() {
        // A compulsory update with its cancel flag set must show the upgrade, then exit.
        AppUpdateClient.reply = new Intent().putExtra("updatesdk_update_info", new ApkUpgradeInfo())
                .putExtra("compulsoryUpdateCancel", true);
        launch();
        assertNotNull(AppUpdateClient.shownUpgrade);
        assertTrue(exited());
    }
}
