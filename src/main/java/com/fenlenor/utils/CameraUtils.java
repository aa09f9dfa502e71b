package com.fenlenor.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.fenlenor.ClassGlobal;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files for camera captures, in the app's own pictures folder (Pictures/FenleNor), and the URI
 * handed to the camera app.
 */
public class CameraUtils {
    public static final int MEDIA_TYPE_IMAGE = 1;

    /**
     * A new, not yet existing file: IMG_yyyyMMdd_HHmmss.jpg for MEDIA_TYPE_IMAGE, VID_….mp4
     * otherwise.
     */
    public static File getOutputMediaFile(Context context, int type) {
        File picturesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File mediaDir = new File(picturesDir != null ? picturesDir : context.getFilesDir(), ClassGlobal.APP_NAME);
        if (!mediaDir.exists()) {
            mediaDir.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        boolean image = type == MEDIA_TYPE_IMAGE;
        return new File(mediaDir, (image ? "IMG_" : "VID_") + timeStamp + (image ? ".jpg" : ".mp4"));
    }

    /**
     * A content URI from the app's FileProvider (authority "<package>.provider"), which the camera
     * app needs on Android 7 and later.
     */
    public static Uri getOutputMediaFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /**
     * Has the media scanner index the file so it shows in the gallery.
     */
    public static void refreshGallery(Context context, String filePath) {
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
    }
}
