/*
 * Bottom sheet for an image url that offers to save the image to the gallery or to cancel. Saving
 * downloads the url with OkHttpUtils into the cache directory. It then decodes the file into a
 * Bitmap and hands it to AndroidUtil.saveImageToGallery2, reporting success or failure by toast.
 */
package com.ym.xuemaimai.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;

import com.ym.xuemaimai.databinding.DialogSelectBinding;
import com.ym.xuemaimai.util.AndroidUtil;
import com.ym.xuemaimai.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

public class DialogSelect extends Dialog {
    DialogSelectBinding binding;
    public DialogSelect(Activity context,String url) {
        super(context);
        binding = DialogSelectBinding.inflate(context.getLayoutInflater());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        setContentView(binding.getRoot());

        binding.save.setOnClickListener(v -> {
            OkHttpUtils.get()
                    .url(url)
                    .build()
                    .execute(new FileCallBack(context.getCacheDir().toString(), UUID.randomUUID().toString() + ".jpg") {

                        @Override
                        public void onError(Call call, Response response, Exception e, int id) {
                            ToastUtils.showShort("图片下载失败");
                        }
                        @Override
                        public void onResponse(File file, int id) {
                            // BitmapFactory.decodeFile returns null for a file it cannot decode,
                            // and that result is passed on unchanged.
                            Bitmap bitmap = BitmapFactory.decodeFile(file.toString());
                            AndroidUtil.saveImageToGallery2(context, bitmap);
                            ToastUtils.showShort("图片已保存到相册");
                        }
                    });
            // The dialog closes right after the request is queued; the callbacks still run later
            // and report only through toasts.
            dismiss();
        });
        binding.quxiao.setOnClickListener(v -> {
            dismiss();
        });
    }
}
