package com.umeng.commonsdk;

import android.content.Context;

/** Stand-in for the Umeng analytics SDK, not rebuilt: it sends nothing, only records its init. */
public class UMConfigure {
    private static Context initContext;

    public static void init(Context context) {
        initContext = context;
    }

    public static Context getInitContext() {
        return initContext;
    }
}
