/*
 * Shows a live viewfinder with lens-switch, flash and shutter controls, and opens the chosen lens
 * through CameraDevice once the CAMERA permission is held. bindCamera runs at start, after a
 * granted permission and on every lens switch. It picks a lens the device has, shows the flash
 * toggle only for the back lens and reapplies the stored flash mode after opening. A shutter press
 * writes one JPEG into the app's pictures folder, returns its file Uri and finishes; any failure
 * re-enables the shutter and shows a toast. onDestroy closes the device.
 */
package com.fenlenor.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenlenor.databinding.CameraControlsBinding;
import com.fenlenor.databinding.XmlPhotoBinding;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes one photo with the front or back lens and returns RESULT_OK with the saved file's Uri in
 * the extra EXTRA_IMAGE_URI, the key the punch and field-visit screens read.
 */
public class PhotoActivity extends AppCompatActivity {
    /**
     * FragmentInpunchDialog reads this key as a literal string, not through the constant, so a
     * change here must be made there too.
     */
    public static final String EXTRA_IMAGE_URI = "androidx.multidex.IMAGE_URI";
    /**
     * Matched in onRequestPermissionsResult; results for other request codes are passed to super
     * and otherwise ignored.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 10;
    private CameraControlsBinding controls;
    private CameraDevice cameraDevice;
    /**
     * Starts on the front lens; bindCamera flips it when the device lacks the chosen one.
     */
    private int lensFacing = CameraSelector.LENS_FACING_FRONT;
    /**
     * Kept across lens switches because bindCamera pushes it to the device again after each open.
     */
    private int flashMode = ImageCapture.FLASH_MODE_OFF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XmlPhotoBinding binding = XmlPhotoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Attached straight into cameraContainer, so the controls sit inside the camera layout and
        // are live before any listener is set.
        controls = CameraControlsBinding.inflate(getLayoutInflater(), binding.cameraContainer, true);
        cameraDevice = new CameraDevice(binding.viewFinder);

        controls.cameraSwitchButton.setOnClickListener(v -> {
            // Only toggles the wish; bindCamera then checks the lens exists and may flip it back.
            lensFacing = lensFacing == CameraSelector.LENS_FACING_FRONT ? CameraSelector.LENS_FACING_BACK : CameraSelector.LENS_FACING_FRONT;
            bindCamera();
        });
        controls.ivFlash.setOnClickListener(v -> {
            flashMode = flashMode == ImageCapture.FLASH_MODE_OFF ? ImageCapture.FLASH_MODE_ON : ImageCapture.FLASH_MODE_OFF;
            // The selected state follows the mode, and the new mode is pushed to the device at
            // once so the next capture uses it.
            controls.ivFlash.setSelected(flashMode == ImageCapture.FLASH_MODE_ON);
            cameraDevice.setFlashMode(flashMode);
        });
        controls.cameraCaptureButton.setOnClickListener(v -> takePhoto());

        // bindCamera runs only with the permission held; otherwise the prompt's answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            bindCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    private void bindCamera() {
        // The switch is usable only when both lenses exist, so a single-lens device cannot toggle
        // to a missing one.
        controls.cameraSwitchButton.setEnabled(cameraDevice.hasLens(CameraSelector.LENS_FACING_FRONT)
                && cameraDevice.hasLens(CameraSelector.LENS_FACING_BACK));
        // Fallback for a missing lens: on a device with only a back lens, FRONT becomes BACK here;
        // the other lens is not checked again.
        if (!cameraDevice.hasLens(lensFacing)) {
            lensFacing = lensFacing == CameraSelector.LENS_FACING_FRONT ? CameraSelector.LENS_FACING_BACK : CameraSelector.LENS_FACING_FRONT;
        }
        // Only the back lens has a flash.
        controls.ivFlash.setVisibility(lensFacing == CameraSelector.LENS_FACING_BACK ? View.VISIBLE : View.GONE);
        // Flash mode is set after open, so the stored mode applies to the newly opened lens.
        cameraDevice.open(lensFacing);
        cameraDevice.setFlashMode(flashMode);
    }

    private void takePhoto() {
        // Null when shared storage is unavailable, in which case the photo goes to internal app
        // storage.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        // A folder that cannot be created goes through the same error path as a failed capture.
        if (!dir.exists() && !dir.mkdirs()) {
            onCaptureError(new IOException("Unable to create " + dir));
            return;
        }
        // Named by the second of capture; Locale.US keeps the digits ASCII whatever the device
        // language.
        File photoFile = new File(dir, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg");
        // Blocks a second capture while this one runs; the error path re-enables it, and success
        // finishes the screen.
        controls.cameraCaptureButton.setEnabled(false);
        cameraDevice.takePicture(photoFile, new CameraDevice.CaptureCallback() {
            @Override
            public void onImageSaved(File file) {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_IMAGE_URI, Uri.fromFile(file)));
                finish();
            }

            @Override
            public void onError(Exception e) {
                onCaptureError(e);
            }
        });
    }

    /**
     * Shared failure path for folder creation and capture errors; it leaves the screen open so the
     * user can retry.
     */
    private void onCaptureError(Exception e) {
        e.printStackTrace();
        controls.cameraCaptureButton.setEnabled(true);
        Toast.makeText(this, "Unable to capture photo, Please Try Again..!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty grantResults, as for a dismissed prompt, counts as a denial and closes the
            // screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                bindCamera();
            } else {
                Toast.makeText(this, "Camera permission is required", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the camera before the activity is torn down.
        cameraDevice.close();
        super.onDestroy();
    }
}
