/*
 * Turns the R.layout.fragment_inpunch_dialog view tree into a typed holder rooted at a
 * RelativeLayout. Both inflate overloads funnel into bind. bind fetches twelve descendants in a
 * fixed order, among them three TextInputLayout containers alongside the edit texts, and builds
 * the binding only when every lookup succeeds. Nothing here reads or writes view state; the object
 * only keeps references, so all behaviour of these views is up to the code that receives the
 * binding.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenlenor.R;

public final class FragmentInpunchDialogBinding implements ViewBinding {
  /**
   * Kept private; getRoot hands it out typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextInputEditText etOpeningKm;

  @NonNull
  public final TextInputEditText etRemark;

  @NonNull
  public final TextInputEditText etRoute;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivSelfieImage;

  @NonNull
  public final Spinner spTravelingMode;

  @NonNull
  public final TextInputLayout textInputLayoutActualRoute;

  @NonNull
  public final TextInputLayout textInputLayoutOpeningKm;

  @NonNull
  public final TextInputLayout textInputLayoutRoute;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvBackCamera;

  private FragmentInpunchDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubmit, @NonNull TextInputEditText etOpeningKm,
      @NonNull TextInputEditText etRemark, @NonNull TextInputEditText etRoute,
      @NonNull ImageView ivCancel, @NonNull ImageView ivSelfieImage,
      @NonNull Spinner spTravelingMode, @NonNull TextInputLayout textInputLayoutActualRoute,
      @NonNull TextInputLayout textInputLayoutOpeningKm,
      @NonNull TextInputLayout textInputLayoutRoute, @NonNull TextView textTitle,
      @NonNull TextView tvBackCamera) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etOpeningKm = etOpeningKm;
    this.etRemark = etRemark;
    this.etRoute = etRoute;
    this.ivCancel = ivCancel;
    this.ivSelfieImage = ivSelfieImage;
    this.spTravelingMode = spTravelingMode;
    this.textInputLayoutActualRoute = textInputLayoutActualRoute;
    this.textInputLayoutOpeningKm = textInputLayoutOpeningKm;
    this.textInputLayoutRoute = textInputLayoutRoute;
    this.textTitle = textTitle;
    this.tvBackCamera = tvBackCamera;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInpunchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root receives no container layout
    // params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInpunchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it generate the root's layout params while the
    // call returns the root itself instead of parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_inpunch_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInpunchDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    missingId: {
      // Each findChildViewById infers its type from the variable; a view with this id but a
      // different class fails here with ClassCastException rather than the missing-view message.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etOpeningKm;
      TextInputEditText etOpeningKm = ViewBindings.findChildViewById(rootView, id);
      if (etOpeningKm == null) {
        break missingId;
      }

      id = R.id.etRemark;
      TextInputEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.etRoute;
      TextInputEditText etRoute = ViewBindings.findChildViewById(rootView, id);
      if (etRoute == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivSelfieImage;
      ImageView ivSelfieImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfieImage == null) {
        break missingId;
      }

      id = R.id.spTravelingMode;
      Spinner spTravelingMode = ViewBindings.findChildViewById(rootView, id);
      if (spTravelingMode == null) {
        break missingId;
      }

      id = R.id.textInputLayoutActualRoute;
      TextInputLayout textInputLayoutActualRoute = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutActualRoute == null) {
        break missingId;
      }

      id = R.id.textInputLayoutOpeningKm;
      TextInputLayout textInputLayoutOpeningKm = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOpeningKm == null) {
        break missingId;
      }

      id = R.id.textInputLayoutRoute;
      TextInputLayout textInputLayoutRoute = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutRoute == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tvBackCamera;
      TextView tvBackCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvBackCamera == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if bind received something other than this
      // layout's RelativeLayout root.
      return new FragmentInpunchDialogBinding((RelativeLayout) rootView, btnSubmit, etOpeningKm,
          etRemark, etRoute, ivCancel, ivSelfieImage, spTravelingMode, textInputLayoutActualRoute,
          textInputLayoutOpeningKm, textInputLayoutRoute, textTitle, tvBackCamera);
    }
    // id names the first absent view in lookup order: with btnSubmit through ivSelfieImage present
    // but spTravelingMode absent, the message carries spTravelingMode's resource name and the five
    // later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
