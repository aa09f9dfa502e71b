/*
 * Maps the views of the fragment_plot_observation_details_list layout onto typed fields so callers
 * reach them without their own id lookups. Either inflate overload builds the view tree and hands
 * it to bind. bind resolves each child by id in a fixed order and only then calls the private
 * constructor, so a created binding holds no null view. The root and xmlPinLocation are the same
 * LinearLayout object.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class FragmentPlotObservationDetailsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNewObservation;

  @NonNull
  public final RecyclerView rvObservation;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFarmerName;

  @NonNull
  public final TextView tvPlot;

  @NonNull
  public final LinearLayout xmlPinLocation;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check.
   */
  private FragmentPlotObservationDetailsListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNewObservation, @NonNull RecyclerView rvObservation,
      @NonNull TextView tvDate, @NonNull TextView tvFarmerName, @NonNull TextView tvPlot,
      @NonNull LinearLayout xmlPinLocation) {
    this.rootView = rootView;
    this.btnNewObservation = btnNewObservation;
    this.rvObservation = rvObservation;
    this.tvDate = tvDate;
    this.tvFarmerName = tvFarmerName;
    this.tvPlot = tvPlot;
    this.xmlPinLocation = xmlPinLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlotObservationDetailsListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlotObservationDetailsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root from the parent's layout params, while false
    // keeps it detached so attaching stays under attachToParent; with attachToParent true the
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_plot_observation_details_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlotObservationDetailsListBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id so the error names the missing view.
    int id;
    missingId: {
      id = R.id.btnNewObservation;
      Button btnNewObservation = ViewBindings.findChildViewById(rootView, id);
      if (btnNewObservation == null) {
        break missingId;
      }

      id = R.id.rvObservation;
      RecyclerView rvObservation = ViewBindings.findChildViewById(rootView, id);
      if (rvObservation == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFarmerName;
      TextView tvFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (tvFarmerName == null) {
        break missingId;
      }

      id = R.id.tvPlot;
      TextView tvPlot = ViewBindings.findChildViewById(rootView, id);
      if (tvPlot == null) {
        break missingId;
      }

      // xmlPinLocation is the layout's root view itself.
      LinearLayout xmlPinLocation = (LinearLayout) rootView;

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPlotObservationDetailsListBinding((LinearLayout) rootView,
          btnNewObservation, rvObservation, tvDate, tvFarmerName, tvPlot, xmlPinLocation);
    }
    // Reached only by a break, so id holds the lookup that failed: if tvDate is absent, id is
    // R.id.tvDate and the message ends with its name in package:id/tvDate form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
