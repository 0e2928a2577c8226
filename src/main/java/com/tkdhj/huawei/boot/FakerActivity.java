/*
 * Game screen that ties the game-center float window to its own time in front, showing the window
 * on every resume and hiding it on every pause.
 */
package com.tkdhj.huawei.boot;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.telsara.boot.iaa.HwGameCenterManager;
import com.tkdhj.huawei.R;

/**
 * Stands in for the Unity game's screen: a plain placeholder view, with the game-center float
 * window while it is in front.
 */
public class FakerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView placeholder = new TextView(this);
        placeholder.setText(R.string.app_name);
        setContentView(placeholder);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume, not onCreate, so the window comes back after each pause.
        HwGameCenterManager.getInstance().showFloatWindowNewWay(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HwGameCenterManager.getInstance().hideFloatWindowNewWay(this);
    }
}
