package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;

/** Stand-in for okhttputils' FileCallBack (see OkHttpUtils): saves the body as destDir/destName. */
public abstract class FileCallBack {
    private final String destDir;
    private final String destName;

    public FileCallBack(String destDir, String destName) {
        this.destDir = destDir;
        this.destName = destName;
    }

    public void inProgress(float progress, long total, int id) {
    }

    public abstract void onError(Call call, Response response, Exception e, int id);

    public abstract void onResponse(File response, int id);

    public File saveFile(Response response) throws IOException {
        long total = response.body().contentLength();
        // Unlike okhttputils' FileCallBack, which first creates a missing destDir, this stub
        // expects the folder to exist.
        File file = new File(destDir, destName);
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                float progress = (float) done / total;
                OkHttpUtils.runOnMain(() -> inProgress(progress, total, 0));
            }
        }
        return file;
    }
}
