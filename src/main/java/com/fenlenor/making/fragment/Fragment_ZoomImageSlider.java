/*
 * Shows one bundled drawable full screen. onCreateView inflates the shared full-screen layout and
 * sets the image view to the resource id passed as the imageId argument. onResume and onPause call
 * ClassGlobal hooks before the superclass.
 */
package com.fenlenor.making.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.fenlenor.ClassGlobal;
import com.fenlenor.R;

public class Fragment_ZoomImageSlider extends Fragment {

    View rootView;
    int imageId;

    public Fragment_ZoomImageSlider() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.xml_fullscreen_view, container, false);

        if (getArguments() != null) {
            // Falls back to 0 when the key is missing, and the field also keeps its default of 0
            // when there are no arguments at all.
            imageId = getArguments().getInt("imageId", 0);
        }
        ImageView imgDisplay = rootView.findViewById(R.id.imgDisplay);
        imgDisplay.setImageResource(imageId);
        return rootView;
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
