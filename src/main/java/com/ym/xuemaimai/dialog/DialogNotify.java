/*
 * Shows a bottom-anchored notification panel built from a Notify bean. The panel holds its title,
 * an icon loaded with Glide, a close control, and a tappable area that opens the notification's
 * url in WebActivity. Everything is wired in the constructor, so each notification needs a new
 * instance.
 */
package com.ym.xuemaimai.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ym.xuemaimai.R;
import com.ym.xuemaimai.activity.WebActivity;
import com.ym.xuemaimai.bean.Notify;
import com.ym.xuemaimai.databinding.DialogNotifyBinding;

public class DialogNotify extends Dialog {
    DialogNotifyBinding binding;

    public DialogNotify(Activity activity, Notify notify) {
        super(activity);
        binding = DialogNotifyBinding.inflate(activity.getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The transparent background and zero dim keep the screen behind fully visible, so the
        // panel reads as a banner rather than a modal.
        getWindow().setDimAmount(0f);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        binding.qx.setOnClickListener(v -> {
            dismiss();
        });
        binding.title.setText(notify.getTitle());
        binding.rt.setOnClickListener(v -> {
            dismiss();
            // The panel is dismissed first, then WebActivity is started with the notification's
            // url under the "url" extra.
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("url", notify.getUrl());
            activity.startActivity(intent);
        });
        // A null or empty icon goes straight to the app logo; otherwise Glide loads it and falls
        // back to the same logo if loading fails.
        if(!TextUtils.isEmpty(notify.getIcon())){
            RequestOptions options=new RequestOptions();
            options.error(R.drawable.logo);
            Glide.with(activity).load(notify.getIcon()).apply(options).into(binding.img);
        }else{
            binding.img.setImageResource(R.drawable.logo);
        }
    }
}
