/*
 * Shows a single image full screen from the "imagePath" fragment argument, loaded with Picasso
 * into imgDisplay. Spaces in the path are encoded before loading. A missing or empty path, or a
 * failed load, shows the noimage placeholder instead.
 */
package com.fenlenor.making.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;

public class Fragment_ImageDisplayZoom extends Fragment {

    View rootView;

    public Fragment_ImageDisplayZoom() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.xml_fullscreen_view, container, false);

        init();
        return rootView;
    }

    private void init() {
        ImageView imgDisplay = rootView.findViewById(R.id.imgDisplay);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        String imagePath = "";
        // Without arguments the path stays "", which leads to the placeholder branch.
        if (getArguments() != null)
            imagePath = getArguments().getString("imagePath", "");
        // Encodes spaces so the path loads as a URL; for example "my photo.jpg" becomes
        // "my%20photo.jpg".
        imagePath = imagePath.replaceAll(" ", "%20");

        if (imagePath.trim().length() > 0) {
            try {
                imgDisplay.setVisibility(View.VISIBLE);
                // Loading is asynchronous; the callback swaps in the placeholder only on error and
                // does nothing on success.
                Picasso.with(getActivity())
                        .load(imagePath)
                        .into(imgDisplay
                                , new Callback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError() {
                                        imgDisplay.setImageResource(R.mipmap.noimage);
                                    }
                                });

            } catch (Exception e) {
                e.printStackTrace();

            }

        } else {
            imgDisplay.setVisibility(View.VISIBLE);
            imgDisplay.setImageResource(R.mipmap.noimage);
        }

    }

    @Override
    public void onResume() {
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
