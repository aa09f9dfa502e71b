/*
 * Binds the custom_file_picker_filed_visit layout. inflate builds the tree and passes its root to
 * bind. bind looks up a close AppCompatImageView and three LinearLayouts, for camera, gallery and
 * videos, by id, and returns them with the LinearLayout root in a new instance. Both inflate
 * overloads use only this layout. bind accepts any LinearLayout-rooted tree holding the four ids,
 * so its checks pass or fail on the ids alone.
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

public final class CustomFilePickerFiledVisitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be an AppCompatImageView or a subclass in the layout; any other type under this id throws
   * ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final LinearLayout linearCamera;

  @NonNull
  public final LinearLayout linearGallery;

  @NonNull
  public final LinearLayout linearVideos;

  /**
   * Private, so instances come only from bind, after all four children are known to be non-null.
   */
  private CustomFilePickerFiledVisitBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull LinearLayout linearCamera,
      @NonNull LinearLayout linearGallery, @NonNull LinearLayout linearVideos) {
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
  public static CustomFilePickerFiledVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFilePickerFiledVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because inflate would otherwise return parent rather than the layout
    // root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.custom_file_picker_filed_visit, parent, false);
    // If attachToParent is true while parent is null, this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFilePickerFiledVisitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The four lookups run in field order and stop at the first null. If only linearVideos is
    // missing, three succeed and id ends as R.id.linearVideos.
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

      // Every lookup succeeded here. The cast throws ClassCastException if the root handed to bind
      // is not a LinearLayout.
      return new CustomFilePickerFiledVisitBinding((LinearLayout) rootView, btnClose, linearCamera,
          linearGallery, linearVideos);
    }
    // Reached only through break; the failed id is expanded to its full resource name so the
    // exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
