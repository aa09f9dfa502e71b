// Stand-in for me.shaohui.advancedluban.Luban (AdvancedLuban, not served here).
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses an image file into a JPEG in the cache dir on a background thread. The image is
 * decoded with its longer side brought to at most MAX_SIDE px and turned upright by its EXIF
 * orientation; with CUSTOM_GEAR and a max size, the JPEG quality and then the dimensions are
 * lowered until the file fits, otherwise it is written once at quality 90.
 */
public class Luban {
    public static final int CUSTOM_GEAR = 4;
    private static final int MAX_SIDE = 1280;
    private final Context context;
    private final File file;
    private int gear = CUSTOM_GEAR, maxSizeKb;

    private Luban(Context context, File file) {
        this.context = context.getApplicationContext();
        this.file = file;
    }

    public static Luban compress(Context context, File file) { return new Luban(context, file); }

    /** Largest size of the result, in KB. */
    public Luban setMaxSize(int kb) {
        maxSizeKb = kb;
        return this;
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    /** Calls onStart, then onSuccess or onError, all on the main thread. */
    public void launch(OnCompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            try {
                File out = compress();
                main.post(() -> listener.onSuccess(out));
            } catch (Throwable t) {
                main.post(() -> listener.onError(t));
            }
        }, "luban").start();
    }

    private File compress() throws IOException {
        String path = file.getAbsolutePath();
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        if (o.outWidth <= 0 || o.outHeight <= 0) throw new IOException("Not an image: " + path);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / (o.inSampleSize * 2) >= MAX_SIDE) o.inSampleSize *= 2;
        Bitmap bm = BitmapFactory.decodeFile(path, o);
        if (bm == null) throw new IOException("Cannot decode " + path);
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bm.getWidth(), bm.getHeight()));
        int degrees = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
        degrees = degrees == 6 ? 90 : degrees == 3 ? 180 : degrees == 8 ? 270 : 0;
        if (scale < 1f || degrees != 0) {
            Matrix m = new Matrix();
            m.postScale(scale, scale);
            m.postRotate(degrees);
            bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
        }
        long limit = gear == CUSTOM_GEAR && maxSizeKb > 0 ? maxSizeKb * 1024L : Long.MAX_VALUE;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        while (true) {
            bytes.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            if (bytes.size() <= limit || (bm.getWidth() <= 1 && bm.getHeight() <= 1)) break;
            if (quality > 40) quality -= 10;
            else bm = Bitmap.createScaledBitmap(bm, Math.max(1, bm.getWidth() * 4 / 5), Math.max(1, bm.getHeight() * 4 / 5), true);
        }
        File out = File.createTempFile("luban_", ".jpg", context.getCacheDir());
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bytes.writeTo(fos);
        }
        return out;
    }
}
