/*
 * Keeps the running Application in a static field set in onCreate so utilities can reach a
 * Context, and starts the Umeng SDK only when initUmengSDK is called.
 */
package com.ym.xuemaimai;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

public class App extends Application {
    public static boolean privacyDialogShow;
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void initUmengSDK() {
        UMConfigure.init(this);
    }
}
