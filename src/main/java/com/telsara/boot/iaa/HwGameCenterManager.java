/*
 * Runs the game's start-up against Huawei Mobile Services: apps-client init, update check, player
 * sign-in, fetching the game player and leaving for the next activity. One shared instance holds
 * the hasInit flag, which is set when initHuaWei succeeds. signIn and showFloatWindowNewWay check
 * that flag and do nothing before it is set. The main path runs initHuaWei, then checkUpdate,
 * showFloatWindowNewWay and signIn, then getGamePlayer, then goUnityMain. When silent sign-in
 * fails, the sign-in page opens and its result must be passed to handleSignInResult. Failure paths
 * retry init, show a dialog that retries or exits, or exit the app.
 */
package com.telsara.boot.iaa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.telsara.boot.FakerApp;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AccountAuthResult;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.tkdhj.huawei.R;
import com.tkdhj.huawei.boot.FakerActivity;
import com.tkdhj.huawei.boot.ad.splashAd.SecondActivity;
import com.tkdhj.huawei.boot.ad.utils.ActivitiesManager;
import com.tkdhj.huawei.boot.ad.utils.CommUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.trade.saturn.stark.core.base.Const;
import org.trade.saturn.stark.core.base.SDKContext;

public class HwGameCenterManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance. The
     * lock is taken only while mInstance is still null.
     */
    private volatile static HwGameCenterManager mInstance = null;
    /**
     * Request code given to startActivityForResult in signInNewWay. The host activity's
     * onActivityResult gets it back together with the Intent meant for handleSignInResult.
     */
    public static final int SIGN_IN_INTENT = 3000;

    public static HwGameCenterManager getInstance(){
        if (mInstance == null){
            synchronized (HwGameCenterManager.class){
                if (mInstance == null){
                    mInstance = new HwGameCenterManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Takes the Application rather than an Activity and passes it to the HMS utility and to HiAd,
     * switching HiAd user info on. No field of this class is set here.
     */
    public void setApplication(Application app){
        HuaweiMobileServicesUtil.setApplication(app);
        HiAd.getInstance(app).enableUserInfo(true);
        // 设置日志开关和日志级别
        HiAd.getInstance(app).initLog(true, Log.INFO);
    }

    /**
     * Set to true only in the init success callback and never reset in this class. A later init
     * failure leaves it true once it has been set.
     */
    private boolean hasInit = false;
    public void initHuaWei(final Activity activity){
        Log.w(Const.getTag(HwGameCenterManager.class),"doLogin");
        // A null activity returns quietly. With no network, the exit-only alert is shown instead
        // of initialising.
        if (activity == null){
            return;
        }
        if(!CommUtils.checkNetworkAvailable(activity)){
            alertDialog(activity);
            return;
        }

        AccountAuthParams authParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosAppsClient appsClient = JosApps.getJosAppsClient(activity);

        ResourceLoaderUtil.setmContext(activity);
        // The anti-addiction callback's onExit closes the whole app through
        // ActivitiesManager.AppExit.
        AppParams appParams = new AppParams(authParams, new AntiAddictionCallback(){
            @Override
            public void onExit() {
                Log.w(Const.getTag(HwGameCenterManager.class),"onExit");
                ActivitiesManager.AppExit(FakerApp.mApplication);
            }
        });

        appsClient.init(appParams).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Init Success
                // 初始化成功之后调用游戏登录签名接口
                Log.w(Const.getTag(HwGameCenterManager.class),"init success");
                // hasInit must be set before showFloatWindowNewWay and signIn, because both check
                // it and would otherwise return without acting.
                hasInit = true;
                checkUpdate(activity);
                showFloatWindowNewWay(activity);
                signIn(activity);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Init Error，游戏开发商可根据具体的错误码进行业务处理
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int errorCode = apiException.getStatusCode();
                    Log.w(Const.getTag(HwGameCenterManager.class),"statusCode=" + errorCode);
                    // Codes 7400 and 907135003 call initHuaWei again at once, with no delay or
                    // count. Each repeat re-checks the network first and may show the network
                    // alert.
                    if (errorCode == 7400) {
                        initHuaWei(activity);
                    } else if (errorCode == 7401) {
                        Log.w(Const.getTag(HwGameCenterManager.class),"has reject the protocol");
                    } else if (errorCode == 7002) {
                        Log.w(Const.getTag(HwGameCenterManager.class),"network error");
                        alertDialog(activity);//网络异常
                    } else if (errorCode == 907135003) {
                        Log.w(Const.getTag(HwGameCenterManager.class),"907135003");
                        initHuaWei(activity);
                    } else if (errorCode == 30 || errorCode == -10) {
                        Log.w(Const.getTag(HwGameCenterManager.class),"30 -10");
                        ActivitiesManager.AppExit(FakerApp.mApplication);//退出
                    } else if (errorCode == 31) {
                        Log.w(Const.getTag(HwGameCenterManager.class),"31");
                    } else {
                        Log.w(Const.getTag(HwGameCenterManager.class),"init statusCode other="+errorCode);
                    }
                }
            }
        });
    }

    /**
     * Tries silent sign-in first and moves on to getGamePlayer on success. On an ApiException it
     * opens the interactive sign-in page through signInNewWay. Other exceptions are ignored.
     */
    public void signIn(final Activity activity){
        Log.w(Const.getTag(HwGameCenterManager.class),"begin login and current hasInit=" + hasInit);
        if (!hasInit){
            return;
        }
        // 构造授权参数，使用DEFAULT_AUTH_REQUEST_PARAM_GAME参数。
        AccountAuthParams authParams = getHuaweiIdParams();
        // 获取AccountAuthService实例
        AccountAuthService authService = AccountAuthManager.getService(activity, authParams);
        // 如果之前登录过，则可以静默登录
        Task<AuthAccount> task = authService.silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                //获取用户信息
                Log.w(Const.getTag(HwGameCenterManager.class),"signIn success");
                Log.w(Const.getTag(HwGameCenterManager.class),"display:"+authAccount.getDisplayName());
                getGamePlayer(activity);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    // 未登录，调用真实登录方法
                    ApiException apiException = (ApiException)e;
                    Log.w(Const.getTag(HwGameCenterManager.class),"signIn failed:"+apiException.getStatusCode());
                    Log.w(Const.getTag(HwGameCenterManager.class),"start getSignInIntent");
                    signInNewWay(activity);
                }
            }
        });
    }

    /**
     * Only starts the sign-in activity. The flow continues only when the caller passes the
     * returned Intent to handleSignInResult.
     */
    public void signInNewWay(Activity activity) {
        // 构造授权参数，使用DEFAULT_AUTH_REQUEST_PARAM_GAME参数。
        AccountAuthParams authParams = getHuaweiIdParams();
        // 获取AccountAuthService
        AccountAuthService authService = AccountAuthManager.getService(activity, authParams);
        // 获取授权页
        Intent intentSignIn = authService.getSignInIntent();
        // 打开授权页
        activity.startActivityForResult(intentSignIn, SIGN_IN_INTENT);
    }

    /**
     * Builds fresh params from DEFAULT_AUTH_REQUEST_PARAM_GAME on every call. Both sign-in paths
     * use it.
     */
    private AccountAuthParams getHuaweiIdParams(){
        AccountAuthParamsHelper helper = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME);
        return helper.createParams();
    }

    /**
     * 检查更新
     */
    private void checkUpdate(Activity activity) {
        AppUpdateClient appUpdateClient = JosApps.getAppUpdateClient(activity);
        appUpdateClient.checkAppUpdate(activity, new Callback(activity));
    }

    private static class Callback implements CheckUpdateCallBack {
        /**
         * Held weakly so that a slow update check does not keep a finished activity reachable. As
         * a result, get() may return null.
         */
        private WeakReference<Context> mContextWeakReference;

        /**
         * 检查更新回调
         *
         * @param context 上下文
         */
        public Callback(Context context) {
            this.mContextWeakReference = new WeakReference<>(context);
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            // Missing integer extras fall back to -99, and a missing compulsoryUpdateCancel counts
            // as false. So an intent with no extras neither shows a dialog nor exits.
            if (intent != null) {
                int status = intent.getIntExtra("status", -99);
                 Log.w(Const.getTag(HwGameCenterManager.class),"check update status is:"+status);
                int rtnCode = intent.getIntExtra("failcause", -99);
                String rtnMessage = intent.getStringExtra("failreason");
                boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);
                Log.w(Const.getTag(HwGameCenterManager.class),"rtnCode = " + rtnCode + "rtnMessage = " + rtnMessage);
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                // The update dialog appears only when the extra holds an ApkUpgradeInfo and the
                // context is still reachable. The log line below runs whenever the info is
                // present.
                if (info instanceof ApkUpgradeInfo) {
                    Context context = this.mContextWeakReference.get();
                    if (context != null) {
                        AppUpdateClient appUpdateClient = JosApps.getAppUpdateClient(context);
                        appUpdateClient.showUpdateDialog(context, (ApkUpgradeInfo) info, true);
                    }
                    Log.w(Const.getTag(HwGameCenterManager.class),"check update success and there is a new update");

                }
                Log.w(Const.getTag(HwGameCenterManager.class),"check update isExit="+isExit);
                // This check sits outside the info branch, so the app exits whether or not an
                // update dialog was shown.
                if(isExit){
                    ActivitiesManager.AppExit(FakerApp.mApplication);//退出
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
        }

        @Override
        public void onMarketStoreError(int i) {
        }

        @Override
        public void onUpdateStoreError(int i) {
        }
    }

    /**
     * A null intent or an empty result string is logged and dropped, which leaves the user on the
     * current screen.
     */
    public void handleSignInResult(Activity activity,Intent data){
        if (data == null) {
            Log.w(Const.getTag(HwGameCenterManager.class),"signIn inetnt is null");
            return;
        }
        String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        Log.w(Const.getTag(HwGameCenterManager.class),"jsonSignInResult="+jsonSignInResult);
        if (TextUtils.isEmpty(jsonSignInResult)) {
            Log.w(Const.getTag(HwGameCenterManager.class),"SignIn result is empty");
            return;
        }
        try {
            AccountAuthResult signInResult = new AccountAuthResult().fromJson(jsonSignInResult);
            // Status 0 continues to getGamePlayer. 2012, 7021 and any other code open the sign-in
            // dialog with message types 1, 2 and 3.
            switch (signInResult.getStatus().getStatusCode()){
                case 0:
                    Log.w(Const.getTag(HwGameCenterManager.class),"Sign in success.");
                    Log.w(Const.getTag(HwGameCenterManager.class),"Sign in result: " + signInResult.toJson());
                    getGamePlayer(activity);
                    break;
                case 2012:
                    showDialog(activity,1);
                    break;
                case 7021:
                    showDialog(activity,2);
                    break;
                default:
                    Log.w(Const.getTag(HwGameCenterManager.class),"Sign in failed: " + signInResult.getStatus().getStatusCode());
                    showDialog(activity,3);
                    break;
            }
        } catch (JSONException e) {
            // A malformed result string is only logged. No dialog and no retry follow.
            Log.w(Const.getTag(HwGameCenterManager.class),"Failed to convert json from signInResult.");
        }
    }

    private void showDialog(final Activity activity,int type){
        // There is no activity to host a dialog here, so it toasts on the Application and exits.
        if(activity == null){
            Toast.makeText(FakerApp.mApplication, R.string.common_sign_in_tips, Toast.LENGTH_SHORT).show();
            ActivitiesManager.AppExit(FakerApp.mApplication);
            return;
        }
        final Dialog privacyDialog = new Dialog(activity, R.style.privacy_dialog);
        privacyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        privacyDialog.setContentView(R.layout.dialog_hw_sign_in_tips);
        // Not cancelable, so the back key or a tap outside cannot close it. The user must press
        // confirm or no.
        privacyDialog.setCancelable(false);
        // Type 1, 2 or 3 sets dialog_sign_in_tips, dialog_real_name_tips or dialog_sign_fail_tips
        // on the sign_in_tips view. Any other value keeps the layout's own text.
        if(type == 1){
            TextView sign_in_tips = privacyDialog.findViewById(R.id.sign_in_tips);
            sign_in_tips.setText(R.string.dialog_sign_in_tips);
        }else if(type == 2){
            TextView sign_in_tips = privacyDialog.findViewById(R.id.sign_in_tips);
            sign_in_tips.setText(R.string.dialog_real_name_tips);
        }else if(type == 3){
            TextView sign_in_tips = privacyDialog.findViewById(R.id.sign_in_tips);
            sign_in_tips.setText(R.string.dialog_sign_fail_tips);
        }
        View confirmSignTv = privacyDialog.findViewById(R.id.confirm);
        confirmSignTv.setOnClickListener(view -> {
            privacyDialog.dismiss();
            // Runs silent sign-in again, which falls back to the sign-in page if it fails once
            // more.
            signIn(activity);
        });
        View cancleSignTv = privacyDialog.findViewById(R.id.no);
        cancleSignTv.setOnClickListener(view -> {
            privacyDialog.dismiss();
            ActivitiesManager.AppExit(FakerApp.mApplication);
        });

        privacyDialog.show();
    }

    private void alertDialog(Activity activity){
        if(activity == null){
            Toast.makeText(FakerApp.mApplication, R.string.alert_dialog_message, Toast.LENGTH_SHORT).show();
            ActivitiesManager.AppExit(FakerApp.mApplication);
            return;
        }
        // The only button exits, and setCancelable(false) blocks back, so the only way out of this
        // alert is exiting the app.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        dialog.setTitle(R.string.alert_dialog_title);
        dialog.setMessage(R.string.alert_dialog_message);
        dialog.setNegativeButton(R.string.alert_dialog_negative_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                ActivitiesManager.AppExit(FakerApp.mApplication);
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    /**
     * 游戏登录之后获取玩家信息
     */
    public void getGamePlayer(final Activity activity) {
        // Reached after silent sign-in succeeds and after handleSignInResult gets status 0.
        Task<Player> task = Games.getPlayersClient(activity).getGamePlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                String openID = player.getOpenId();
                String playerID = player.getPlayerId();
                Log.w(Const.getTag(HwGameCenterManager.class),"openId="+openID+"------playId="+playerID);
                // Either id being non-empty is enough to move on. When both are empty, nothing
                // further happens.
                if(!TextUtils.isEmpty(openID) || !TextUtils.isEmpty(playerID)){
                    goUnityMain(activity);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    //处理异常,根据不同的错误码，进行相应的处理
                    ApiException apiException = (ApiException) e;
                    int errCode = apiException.getStatusCode();
                    // Only 7400 and 7018 re-run initHuaWei, which goes through sign-in again on
                    // success. Other codes and non-ApiException failures are dropped.
                    if (7400 == errCode || 7018 == errCode) {
                        initHuaWei(activity);
                    }
                }
            }
        });
    }

    private void goUnityMain(Activity activity){
        // Returns without navigating when SDKContext reports isDL() as true.
        if(SDKContext.getInstance().isDL()){
            return;
        }
        // CommUtils.A0D9I5Ede3OP02EN() picks SecondActivity or FakerActivity. Either way the
        // current activity is then finished, so back does not return to it.
        if(CommUtils.A0D9I5Ede3OP02EN()){
            Intent intent = new Intent(activity, SecondActivity.class);
            activity.startActivity(intent);
        }else{
            Intent intent = new Intent(activity, FakerActivity.class);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    public void showFloatWindowNewWay(final Activity activity) {
        // The window shows only after a successful init. hideFloatWindowNewWay below calls the
        // buoy client without this check.
        if(hasInit){
            Games.getBuoyClient(activity).showFloatWindow();
        }
    }

    public void hideFloatWindowNewWay(final Activity activity) {
        Games.getBuoyClient(activity).hideFloatWindow();
    }

}
