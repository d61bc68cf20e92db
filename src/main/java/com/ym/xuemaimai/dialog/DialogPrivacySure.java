/*
 * Second step of declining privacy consent, shown at the bottom of the screen. Here the user
 * either quits the app or returns to a freshly built DialogPrivacy. It cannot be cancelled by the
 * back key or an outside touch, so one of its two buttons must be pressed.
 */
package com.ym.xuemaimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ym.xuemaimai.databinding.DialogPrivacySureBinding;

public class DialogPrivacySure extends Dialog {
    private DialogPrivacySureBinding binding;
    public DialogPrivacySure(@NonNull Context context) {
        super(context);
        binding=DialogPrivacySureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        binding.close.setOnClickListener(v -> {
            // Declining a second time ends the process outright through System.exit(0).
            System.exit(0);
        });
        binding.sure.setOnClickListener(v -> {
            dismiss();
            new DialogPrivacy(getContext()).show();
        });
    }
}
