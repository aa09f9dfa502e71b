/*
 * Wraps the fragment_document_upload layout: a FrameLayout root with a Button, an ImageView, a
 * LinearLayout and a TextView found below it. inflate builds the view tree and calls bind with its
 * root. bind searches for the four children by id in order and throws a NullPointerException
 * naming the first one missing. The fifth field, xmlOutletDetails, is the root itself, so it and
 * rootView always refer to one view.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class FragmentDocumentUploadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final LinearLayout llImageView;

  @NonNull
  public final TextView tvDocumentType;

  /**
   * Holds the same FrameLayout as rootView. bind fills it by casting the root, not by searching
   * for an id.
   */
  @NonNull
  public final FrameLayout xmlOutletDetails;

  /**
   * Callable only from bind, after each of the four looked-up children has been checked for null.
   */
  private FragmentDocumentUploadBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubmit,
      @NonNull ImageView ivImage1, @NonNull LinearLayout llImageView,
      @NonNull TextView tvDocumentType, @NonNull FrameLayout xmlOutletDetails) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivImage1 = ivImage1;
    this.llImageView = llImageView;
    this.tvDocumentType = tvDocumentType;
    this.xmlOutletDetails = xmlOutletDetails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root layout params. Whether the root is added to it is
    // decided separately by attachToParent.
    View root = inflater.inflate(R.layout.fragment_document_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentUploadBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // A missing btn_submit is reported before any later id. For example, if btn_submit and
    // tvDocumentType are both absent, the message names only btn_submit.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ivImage1;
      ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.llImageView;
      LinearLayout llImageView = ViewBindings.findChildViewById(rootView, id);
      if (llImageView == null) {
        break missingId;
      }

      id = R.id.tvDocumentType;
      TextView tvDocumentType = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentType == null) {
        break missingId;
      }

      // No lookup is needed for this field because findChildViewById never matches the root
      // itself. The root is cast instead, which throws ClassCastException if it is not a
      // FrameLayout.
      FrameLayout xmlOutletDetails = (FrameLayout) rootView;

      return new FragmentDocumentUploadBinding((FrameLayout) rootView, btnSubmit, ivImage1,
          llImageView, tvDocumentType, xmlOutletDetails);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the exception
    // text ends with, for example, :id/llImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
