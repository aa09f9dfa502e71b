/*
 * Captures a drawing from the pad and, unless it is blank, writes it as a lossless PNG into the
 * app's own external pictures area. It then publishes the new file name in a global, tells the
 * parent through the callback if one was set, and leaves by popping the back stack. The file name
 * is published only after the write succeeds.
 */
package com.fenlenor.making.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fenlenor.ClassGlobal;
import com.fenlenor.databinding.XmlCanvasBinding;
import com.fenlenor.utils.FragmentCalback;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Signature pad opened over Fragment_AddStock. Save writes the drawing to
 * <external pictures>/FenleNor/<ClassGlobal.SIGNATURE_IMAGE_NAME>, where the parent reads it, and
 * tells the parent through FragmentCalback.
 */
public class FragmentSignature extends Fragment {
    private XmlCanvasBinding binding;
    private FragmentCalback fragmentCalback;

    /**
     * Optional: when it is left null the signature is still saved and its name published, but the
     * parent gets no message.
     */
    public void setFragmentCalback(FragmentCalback fragmentCalback) {
        this.fragmentCalback = fragmentCalback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = XmlCanvasBinding.inflate(inflater, container, false);
        // Added on top of the stock screen, so it must hide it and take its touches.
        binding.getRoot().setBackgroundColor(Color.WHITE);
        binding.getRoot().setClickable(true);
        // Reset only clears the drawing; files saved earlier stay on disk.
        binding.btnReset.setOnClickListener(v -> binding.drawingView.clear());
        binding.btnSave.setOnClickListener(v -> saveSignature());
        return binding.getRoot();
    }

    private void saveSignature() {
        Bitmap bitmap = binding.drawingView.getBitmap();
        if (bitmap == null || isBlank(bitmap)) {
            Toast.makeText(getActivity(), "Please Add digital signature..!", Toast.LENGTH_SHORT).show();
            return;
        }
        // getExternalFilesDir is app-specific storage, so no storage permission is needed to write
        // here.
        File dir = new File(requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "FenleNor");
        // The current time in milliseconds makes each save a new file rather than an overwrite.
        String name = "signature_" + System.currentTimeMillis() + ".png";
        try {
            // A folder that cannot be created goes through the same catch as a write failure, so
            // the user sees the same retry toast.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IllegalStateException("Unable to create " + dir);
            }
            // Try-with-resources closes the stream before the name is published. PNG ignores the
            // quality value of 100.
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Unable to save signature, Please Try Again..!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only after a successful write, so the parent never gets the name of a file that
        // failed to save.
        ClassGlobal.SIGNATURE_IMAGE_NAME = name;
        if (fragmentCalback != null) {
            fragmentCalback.sendMessageToParent(true);
        }
        getParentFragmentManager().popBackStack();
    }

    /** Nothing drawn: every pixel has the pad's background colour. */
    private static boolean isBlank(Bitmap bitmap) {
        // Compares every pixel with the first one instead of a fixed colour, so any uniform bitmap
        // counts as blank. Reading the pixels holds width × height ints at once, for example 1080
        // × 600 = 648000 ints.
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pixel : pixels) {
            // Stops at the first pixel that differs, so a signed pad is usually found out early.
            if (pixel != pixels[0]) {
                return false;
            }
        }
        return true;
    }
}
