package com.vector.update_app;

import android.content.Context;

import com.vector.update_app.service.DownloadService;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/** Stand-in for the update-app library (see UpdateAppBean): downloads the apk into the cache. */
public class UpdateAppManager {
    private final Context context;
    private final UpdateAppBean updateApp;

    /**
     * The library builds this class through its Builder with an app-supplied HttpManager. This
     * stub takes the context and bean directly and downloads through OkHttpUtils instead.
     */
    public UpdateAppManager(Context context, UpdateAppBean updateApp) {
        this.context = context;
        this.updateApp = updateApp;
    }

    public void download(DownloadService.DownloadCallback callback) {
        callback.onStart();
        OkHttpUtils.get().url(updateApp.getApkFileUrl()).build().execute(
                new FileCallBack(context.getCacheDir().toString(), "update.apk") {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        callback.setMax(total);
                        callback.onProgress(progress, total);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        if (callback.onFinish(file)) {
                            callback.onInstallAppAndAppOnForeground(file);
                        }
                    }
                });
    }
}
