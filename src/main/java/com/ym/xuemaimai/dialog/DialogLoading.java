/*
 * Shows a dialog filled with the dialog_loading layout; it sets no listeners or state of its own.
 */
package com.ym.xuemaimai.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.ym.xuemaimai.R;

public class DialogLoading extends Dialog {

    public DialogLoading(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
    }
}
