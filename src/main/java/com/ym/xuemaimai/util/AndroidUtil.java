/*
 * Writes a bitmap as a quality-100 JPEG into the shared Pictures folder, named after the current
 * time in milliseconds. It then asks the media scanner to index the file so gallery apps list it.
 */
package com.ym.xuemaimai.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AndroidUtil {
    /** A JPEG in the public Pictures folder, scanned into the gallery. */
    public static void saveImageToGallery2(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result is ignored: mkdirs returns false when the folder already exists, and that
        // case still lets the write go ahead.
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // A failed write returns before scanning, so the scanner is only given a file whose
            // stream was written and closed without an exception.
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
    }
}
