/*
 * Shows an app update prompt for an UpdateAppBean and drives the download through
 * UpdateAppManager. When the update is constrained, the dialog cannot be closed by the icon, the
 * back key or an outside touch. In that case, finishing or failing the download also leaves it
 * open. The confirm button starts the download and swaps itself for a progress bar; on error they
 * swap back so the user can retry.
 */
package com.ym.xuemaimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.service.DownloadService;
import com.vector.update_app.utils.AppUpdateUtils;
import com.ym.xuemaimai.databinding.UpdateAppDialogBinding;
import com.ym.xuemaimai.util.ToastUtils;

import java.io.File;

public class DialogUpdate extends Dialog {
    private UpdateAppDialogBinding binding;
    public DialogUpdate(@NonNull Context context, UpdateAppBean updateApp, UpdateAppManager manager) {
        super(context);
        binding = UpdateAppDialogBinding.inflate(getLayoutInflater());
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        setContentView(binding.getRoot());
        binding.ivClose.setOnClickListener(v -> {
            // The icon is already hidden for constrained updates, and this check also ignores any
            // click in that case.
            if(!updateApp.isConstraint()){
                dismiss();
            }
        });
        if(updateApp.isConstraint()){
            binding.ivClose.setVisibility(View.INVISIBLE);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
        // The update log is parsed as HTML, so markup in it is rendered rather than shown as text.
        binding.tvUpdateInfo.setText(Html.fromHtml(updateApp.getUpdateLog()));
        binding.btnOk.setOnClickListener(v -> {
            manager.download(new DownloadService.DownloadCallback() {
                @Override
                public void onStart() {
                    binding.btnOk.setVisibility(View.GONE);
                    binding.npb.setVisibility(View.VISIBLE);

                }
                @Override
                public void onProgress(float progress, long totalSize) {
                    Log.i("kjkjkj","onProgress: "+progress);
                    // Progress is treated as a fraction of 1 and scaled against the fixed max of
                    // 100, so 0.42 shows as 42.
                    binding.npb.setProgress((int) (progress * 100));
                }
                @Override
                public void setMax(long totalSize) {
                    Log.i("kjkjkj","setMax: "+totalSize);
                    // The reported total size is ignored, and the bar always counts in percent.
                    binding.npb.setMax(100);
                }
                @Override
                public boolean onFinish(File file) {
                    if(!updateApp.isConstraint()){
                        dismiss();
                    }
                    return true;
                }
                @Override
                public void onError(String msg) {
                    if(!updateApp.isConstraint()){
                        dismiss();
                    }
                    binding.btnOk.setVisibility(View.VISIBLE);
                    binding.npb.setVisibility(View.GONE);
                    ToastUtils.showShort(msg);
                }
                @Override
                public boolean onInstallAppAndAppOnForeground(File file) {
                    Log.i("kjkjkj","onInstallAppAndAppOnForeground: "+file);
                    // Installation starts only with a non-null context, returning true; otherwise
                    // false is returned and nothing is installed.
                    if(context!=null){
                        AppUpdateUtils.installApp(context, file);
                        return true;
                    }
                    return false;
                }
            });
        });
    }
}
