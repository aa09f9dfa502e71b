/*
 * Binds the custom_file_picker layout. inflate creates the tree, and bind finds a close
 * AppCompatImageView and three LinearLayouts for camera, gallery and videos by id, then returns
 * them with the LinearLayout root. If a child is missing, bind throws a NullPointerException
 * naming the first missing id in lookup order. Instances come only through inflate or bind, since
 * the constructor is private.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class CustomFilePickerBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed LinearLayout because bind casts the view it receives to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatImageView, so the view under btnClose must be that type or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final LinearLayout linearCamera;

  @NonNull
  public final LinearLayout linearGallery;

  @NonNull
  public final LinearLayout linearVideos;

  private CustomFilePickerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnClose,
      @NonNull LinearLayout linearCamera, @NonNull LinearLayout linearGallery,
      @NonNull LinearLayout linearVideos) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.linearCamera = linearCamera;
    this.linearGallery = linearGallery;
    this.linearVideos = linearVideos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFilePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides LayoutParams here. attachToRoot is false so that inflate returns the
    // layout's root, not parent, for bind.
    View root = inflater.inflate(R.layout.custom_file_picker, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise this throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFilePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run btnClose, linearCamera, linearGallery, linearVideos and stop at the first null.
    // A tree missing linearGallery and linearVideos reports linearGallery.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.linearCamera;
      LinearLayout linearCamera = ViewBindings.findChildViewById(rootView, id);
      if (linearCamera == null) {
        break missingId;
      }

      id = R.id.linearGallery;
      LinearLayout linearGallery = ViewBindings.findChildViewById(rootView, id);
      if (linearGallery == null) {
        break missingId;
      }

      id = R.id.linearVideos;
      LinearLayout linearVideos = ViewBindings.findChildViewById(rootView, id);
      if (linearVideos == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new CustomFilePickerBinding((LinearLayout) rootView, btnClose, linearCamera,
          linearGallery, linearVideos);
    }
    // id still holds the id of the lookup that returned null; getResourceName expands it into the
    // text of the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
