/*
 * Runs once per process before any activity: publishes the Application statically, starts activity
 * tracking for exit, and hands the Application to the game-center manager.
 */
package com.telsara.boot;

import android.app.Application;

import com.telsara.boot.iaa.HwGameCenterManager;
import com.tkdhj.huawei.boot.ad.utils.ActivitiesManager;

/**
 * The app's Application: keeps itself in mApplication for code with no context at hand, and
 * registers it with the game center.
 */
public class FakerApp extends Application {
    public static FakerApp mApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        // Registered here so every activity, the launcher included, is tracked from its creation.
        registerActivityLifecycleCallbacks(new ActivitiesManager());
        HwGameCenterManager.getInstance().setApplication(this);
    }
}
