/*
 * Binds the views of the trial plot details layout to typed final fields, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or hand an already inflated root to bind directly. bind finds
 * each required child by id and stops at the first absent one, throwing with that id's resource
 * name. Otherwise it builds the immutable holder, whose getRoot returns the top LinearLayout.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;
import com.fenlenor.utils.My_AutoCompleteTextView;

public final class FragmentTrialPlotDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final My_AutoCompleteTextView autocompleteFarmerName;

  @NonNull
  public final Button btnNewPlot;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final ImageView ivAddFarmer;

  @NonNull
  public final ProgressBar progressBarAjax;

  @NonNull
  public final RecyclerView rvPlot;

  @NonNull
  public final Spinner spCropSelection;

  /**
   * Refers to the same object as the root, not to a child: bind fills it by casting the root, so
   * it needs no lookup and can never trigger the missing-view error.
   */
  @NonNull
  public final LinearLayout xmlPinLocation;

  private FragmentTrialPlotDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull My_AutoCompleteTextView autocompleteFarmerName, @NonNull Button btnNewPlot,
      @NonNull Button btnSearch, @NonNull ImageView ivAddFarmer,
      @NonNull ProgressBar progressBarAjax, @NonNull RecyclerView rvPlot,
      @NonNull Spinner spCropSelection, @NonNull LinearLayout xmlPinLocation) {
    this.rootView = rootView;
    this.autocompleteFarmerName = autocompleteFarmerName;
    this.btnNewPlot = btnNewPlot;
    this.btnSearch = btnSearch;
    this.ivAddFarmer = ivAddFarmer;
    this.progressBarAjax = progressBarAjax;
    this.rvPlot = rvPlot;
    this.spCropSelection = spCropSelection;
    this.xmlPinLocation = xmlPinLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrialPlotDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no parent-derived layout params
    // and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrialPlotDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting a non-null parent supply
    // layout params. Attaching is done below with addView, so attachToParent set to true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trial_plot_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrialPlotDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a break leaves this labelled block, id
    // names the first absent view; the views after it are not searched.
    missingId: {
      id = R.id.autocompleteFarmerName;
      My_AutoCompleteTextView autocompleteFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteFarmerName == null) {
        break missingId;
      }

      id = R.id.btnNewPlot;
      Button btnNewPlot = ViewBindings.findChildViewById(rootView, id);
      if (btnNewPlot == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.ivAddFarmer;
      ImageView ivAddFarmer = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFarmer == null) {
        break missingId;
      }

      id = R.id.progressBar_ajax;
      ProgressBar progressBarAjax = ViewBindings.findChildViewById(rootView, id);
      if (progressBarAjax == null) {
        break missingId;
      }

      id = R.id.rvPlot;
      RecyclerView rvPlot = ViewBindings.findChildViewById(rootView, id);
      if (rvPlot == null) {
        break missingId;
      }

      id = R.id.spCropSelection;
      Spinner spCropSelection = ViewBindings.findChildViewById(rootView, id);
      if (spCropSelection == null) {
        break missingId;
      }

      // A cast, not a lookup, so id keeps R.id.spCropSelection, which is harmless because no break
      // follows. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout xmlPinLocation = (LinearLayout) rootView;

      return new FragmentTrialPlotDetailsBinding((LinearLayout) rootView, autocompleteFarmerName,
          btnNewPlot, btnSearch, ivAddFarmer, progressBarAjax, rvPlot, spCropSelection,
          xmlPinLocation);
    }
    // Example: if btnSearch is absent, id still holds R.id.btnSearch, and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
