/*
 * Wraps the custom_dialog_select_camera_view layout. inflate produces the view tree and passes its
 * root to bind. bind collects seven required children by id: a close ImageView, the back- and
 * front-camera LinearLayouts, a LinearLayout under the id radioGroup, and three TextViews. It
 * returns them with the LinearLayout root as one object. Any missing child aborts with a
 * NullPointerException naming the first absent one in lookup order, so a returned instance holds
 * no null field.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class CustomDialogSelectCameraViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed LinearLayout because bind casts the view it is given to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBackCamera;

  @NonNull
  public final LinearLayout llFrontCamera;

  /**
   * Typed as LinearLayout despite its id. bind assigns the lookup to a LinearLayout variable, so
   * the layout must use LinearLayout or a subclass for this id; a RadioGroup, which extends
   * LinearLayout, also passes.
   */
  @NonNull
  public final LinearLayout radioGroup;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvBackCamera;

  @NonNull
  public final TextView tvFrontCamera;

  /**
   * Private, so bind is the only way to build an instance; all seven children are already checked
   * non-null when it runs.
   */
  private CustomDialogSelectCameraViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llBackCamera,
      @NonNull LinearLayout llFrontCamera, @NonNull LinearLayout radioGroup,
      @NonNull TextView textView1, @NonNull TextView tvBackCamera, @NonNull TextView tvFrontCamera) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llBackCamera = llBackCamera;
    this.llFrontCamera = llFrontCamera;
    this.radioGroup = radioGroup;
    this.textView1 = textView1;
    this.tvBackCamera = tvBackCamera;
    this.tvFrontCamera = tvFrontCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogSelectCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogSelectCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout's own root rather than parent, which
    // keeps bind searching and casting the right view.
    View root = inflater.inflate(R.layout.custom_dialog_select_camera_view, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogSelectCameraViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow field order. If tvBackCamera and tvFrontCamera are both missing, the five
    // earlier checks pass and the message names tvBackCamera.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llBackCamera;
      LinearLayout llBackCamera = ViewBindings.findChildViewById(rootView, id);
      if (llBackCamera == null) {
        break missingId;
      }

      id = R.id.llFrontCamera;
      LinearLayout llFrontCamera = ViewBindings.findChildViewById(rootView, id);
      if (llFrontCamera == null) {
        break missingId;
      }

      // Assigning to a LinearLayout variable casts the generic result, so a view here that is not
      // a LinearLayout throws ClassCastException rather than breaking out.
      id = R.id.radioGroup;
      LinearLayout radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tvBackCamera;
      TextView tvBackCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvBackCamera == null) {
        break missingId;
      }

      id = R.id.tvFrontCamera;
      TextView tvFrontCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontCamera == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the root passed to bind is
      // another view type.
      return new CustomDialogSelectCameraViewBinding((LinearLayout) rootView, ivClose, llBackCamera,
          llFrontCamera, radioGroup, textView1, tvBackCamera, tvFrontCamera);
    }
    // Only reached by break, so id is the id of the first null lookup; getResourceName expands it
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
