/*
 * At launch, reads the stored "privacy" flag. If consent is stored it starts the Umeng SDK at
 * once; otherwise it shows the consent dialog instead.
 */
package com.ym.xuemaimai.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ym.xuemaimai.App;
import com.ym.xuemaimai.dialog.DialogPrivacy;
import com.ym.xuemaimai.util.SPUtils;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SPUtils returns false for a key that was never written, so a first launch always takes
        // the dialog branch.
        if (SPUtils.getInstance().getBoolean("privacy")) {
            App.getInstance().initUmengSDK();
        } else {
            new DialogPrivacy(this).show();
        }
    }
}
