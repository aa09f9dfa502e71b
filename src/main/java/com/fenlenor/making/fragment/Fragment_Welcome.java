/*
 * Inflates the welcome layout and adds no logic of its own. Like the target screen, it calls
 * ClassGlobal's resume and pause hooks before the superclass lifecycle methods.
 */
package com.fenlenor.making.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenlenor.ClassGlobal;
import com.fenlenor.R;

public class Fragment_Welcome extends Fragment
{
    View rootview;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        rootview = inflater.inflate(R.layout.xml_welcome, container, false);
        return rootview;
    }


    @Override
    public void onResume()
    {
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause()
    {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

}
