/*
 * Wraps the view tree of the custom_gallery_camera_pick_for_image_third layout: its root
 * LinearLayout, a close image button, and camera, gallery and videos rows. A caller either
 * inflates the layout through one of the two inflate overloads, both of which end in bind, or
 * passes an already inflated tree straight to bind. bind looks up each child by resource id in a
 * fixed order and builds an instance only when all four are found. As a result, every public field
 * is non-null once an instance exists.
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

public final class CustomGalleryCameraPickForImageThirdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final LinearLayout linearCamera;

  @NonNull
  public final LinearLayout linearGallery;

  @NonNull
  public final LinearLayout linearVideos;

  private CustomGalleryCameraPickForImageThirdBinding(@NonNull LinearLayout rootView,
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
  public static CustomGalleryCameraPickForImageThirdBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomGalleryCameraPickForImageThirdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to addView below, so bind always receives the layout's own root. If attachToParent is
    // true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.custom_gallery_camera_pick_for_image_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomGalleryCameraPickForImageThirdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      // A null from any lookup skips the constructor, and id still holds the id that failed, which
      // the error message then reports.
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

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind is handed the root of a different layout.
      return new CustomGalleryCameraPickForImageThirdBinding((LinearLayout) rootView, btnClose,
          linearCamera, linearGallery, linearVideos);
    }
    // Turns the failed id into its full resource name, such as com.fenlenor:id/linearCamera when
    // that row is absent, so the exception names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
