/*
 * Gives typed access to the views of a document row layout whose root is a LinearLayout, covering
 * its text, image and container children. Either inflate variant builds the layout and hands it to
 * bind. bind searches for eight child ids in order and throws with the resource name of the first
 * absent one; otherwise it fills the immutable holder. Two fields point to the same root object:
 * the private rootView returned by getRoot, and the public rootLayout.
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

public final class ItemMissingDocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView docName;

  @NonNull
  public final LinearLayout documentRow;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivPicture;

  /**
   * Same object as getRoot(); bind sets it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvUploadDoc;

  @NonNull
  public final TextView viewDoc;

  @NonNull
  public final ImageView viewStatus;

  private ItemMissingDocBinding(@NonNull LinearLayout rootView, @NonNull TextView docName,
      @NonNull LinearLayout documentRow, @NonNull LinearLayout imageContainer,
      @NonNull ImageView ivCamera, @NonNull ImageView ivPicture, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvUploadDoc, @NonNull TextView viewDoc, @NonNull ImageView viewStatus) {
    this.rootView = rootView;
    this.docName = docName;
    this.documentRow = documentRow;
    this.imageContainer = imageContainer;
    this.ivCamera = ivCamera;
    this.ivPicture = ivPicture;
    this.rootLayout = rootLayout;
    this.tvUploadDoc = tvUploadDoc;
    this.viewDoc = viewDoc;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissingDocBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissingDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching while a non-null parent still informs layout params;
    // with attachToParent true, addView below needs that parent to be non-null.
    View root = inflater.inflate(R.layout.item_missing_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissingDocBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so a break carries the id of the first view not found to
    // the throw below.
    missingId: {
      id = R.id.doc_name;
      TextView docName = ViewBindings.findChildViewById(rootView, id);
      if (docName == null) {
        break missingId;
      }

      id = R.id.document_row;
      LinearLayout documentRow = ViewBindings.findChildViewById(rootView, id);
      if (documentRow == null) {
        break missingId;
      }

      id = R.id.image_container;
      LinearLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      // Taken from the root between lookups and leaves id unchanged, so it is never reported
      // missing. If the root is not a LinearLayout, ClassCastException is thrown here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvUploadDoc;
      TextView tvUploadDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadDoc == null) {
        break missingId;
      }

      id = R.id.view_doc;
      TextView viewDoc = ViewBindings.findChildViewById(rootView, id);
      if (viewDoc == null) {
        break missingId;
      }

      // Last lookup: if view_status is absent, the message names it even though the seven earlier
      // lookups succeeded.
      id = R.id.view_status;
      ImageView viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      return new ItemMissingDocBinding((LinearLayout) rootView, docName, documentRow, imageContainer,
          ivCamera, ivPicture, rootLayout, tvUploadDoc, viewDoc, viewStatus);
    }
    // Converts the stored id into its full resource name, so the exception says which view the
    // layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
