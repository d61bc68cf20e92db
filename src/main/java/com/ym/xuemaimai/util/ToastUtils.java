/*
 * Shows a short toast through the Application context, so callers need no Activity.
 */
package com.ym.xuemaimai.util;

import android.widget.Toast;

import com.ym.xuemaimai.App;

public class ToastUtils {
    public static void showShort(String message) {
        Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
