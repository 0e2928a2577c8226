/*
 * Passes straight on to the game screen and finishes itself, so Back from the game does not return
 * to this screen.
 */
package com.tkdhj.huawei.boot.ad.splashAd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tkdhj.huawei.boot.FakerActivity;

/**
 * Splash-ad screen: goes on to the game.
 */
public class SecondActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, FakerActivity.class));
        finish();
    }
}
