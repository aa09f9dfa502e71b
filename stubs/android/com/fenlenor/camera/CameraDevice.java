/*
 * Stand-in for the phone's camera. CameraX 1.5.3 needs a camera2 implementation and real camera
 * hardware, neither of which this build or Robolectric has. PhotoActivity opens a lens here on its
 * PreviewView; a capture writes what the PreviewView shows (over a plain grey frame of its size)
 * as a real JPEG to the output file and reports the result on the main thread.
 */
package com.fenlenor.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.view.PreviewView;

import java.io.File;
import java.io.FileOutputStream;

public class CameraDevice {
    public interface CaptureCallback {
        void onImageSaved(File file);

        void onError(Exception e);
    }

    private final PreviewView previewView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int lensFacing = -1;

    public CameraDevice(PreviewView previewView) {
        this.previewView = previewView;
    }

    /** Both lenses are present on the stand-in. */
    public boolean hasLens(int lensFacing) {
        return true;
    }

    /** lensFacing is a CameraSelector.LENS_FACING_* value. */
    public void open(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    /** flashMode is an ImageCapture.FLASH_MODE_* value; there is no flash to fire here. */
    public void setFlashMode(int flashMode) {
    }

    public void takePicture(File file, CaptureCallback callback) {
        try {
            if (lensFacing < 0) {
                throw new IllegalStateException("Camera is not open");
            }
            int width = previewView.getWidth() > 0 ? previewView.getWidth() : 640;
            int height = previewView.getHeight() > 0 ? previewView.getHeight() : 480;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.DKGRAY);
            previewView.draw(canvas);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            mainHandler.post(() -> callback.onImageSaved(file));
        } catch (Exception e) {
            mainHandler.post(() -> callback.onError(e));
        }
    }

    public void close() {
        lensFacing = -1;
    }
}
