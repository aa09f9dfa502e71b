/*
 * Shows one gallery image full screen. onCreateView inflates the layout, reads the gallaryPath
 * argument and calls init. init builds a URL from ClassGlobal.IMAGE_URL, then "gallery/", then the
 * path, and has Picasso load it into the image view. A failed load shows the noimage placeholder.
 * onResume and onPause call ClassGlobal hooks before passing on to the superclass.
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

public class Fragment_ZoomImageGallery extends Fragment {

    View rootView;
    /**
     * Relative file name under the gallery folder. It stays null when the fragment has no
     * arguments, and init then loads nothing into the image view.
     */
    String gallaryPath;

    public Fragment_ZoomImageGallery() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.xml_fullscreen_view, container, false);

        if (getArguments() != null) {
            gallaryPath = getArguments().getString("gallaryPath", "");
        }
        init();
        return rootView;
    }

    private void init() {
        ImageView imgDisplay = rootView.findViewById(R.id.imgDisplay);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        // Only spaces are encoded, as %20, and every other character goes into the URL unchanged.
        // For example, "my pic.jpg" becomes "my%20pic.jpg".
        if (gallaryPath != null && gallaryPath.trim().length() > 0) {
            gallaryPath = gallaryPath.replaceAll(" ", "%20");

            if (gallaryPath.trim().length() > 0) {
                String imgUrl = ClassGlobal.IMAGE_URL + "gallery/" + gallaryPath;
                try {
                    imgDisplay.setVisibility(View.VISIBLE);
                    // Picasso loads asynchronously and the callback runs later, so the catch below
                    // only sees exceptions thrown while the request is being started.
                    Picasso.with(getActivity()).load(imgUrl).into(
                            imgDisplay, new Callback() {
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
                imgDisplay.setImageResource(R.mipmap.noimage);
            }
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
