/*
 * Offers a single shared wrapper over the private preferences file "sp", used to store and read
 * boolean flags such as the "privacy" consent flag.
 */
package com.ym.xuemaimai.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ym.xuemaimai.App;

public class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        // The file is fetched through App.getInstance() on every call, so App.onCreate must
        // already have run.
        return App.getInstance().getSharedPreferences("sp", Context.MODE_PRIVATE);
    }

    public void put(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk later, so a getBoolean
        // right after already sees the new value.
        preferences().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }
}
