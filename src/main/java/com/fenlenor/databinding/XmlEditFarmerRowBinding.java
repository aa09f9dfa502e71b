/*
 * Binds the xml_edit_farmer_row layout to typed fields. inflate loads the layout and passes its
 * root to bind, which looks up six child views by id. Only when every lookup succeeds does bind
 * build an instance; otherwise it throws, so callers never get a partly filled binding.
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

public final class XmlEditFarmerRowBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as the LinearLayout that bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPinLocation;

  @NonNull
  public final ImageView ivWhatsapp;

  @NonNull
  public final LinearLayout llAddRemark;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOwner;

  /**
   * Private, so instances come only from bind, after each of the six lookups has returned
   * non-null.
   */
  private XmlEditFarmerRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPinLocation,
      @NonNull ImageView ivWhatsapp, @NonNull LinearLayout llAddRemark, @NonNull LinearLayout llEdit,
      @NonNull TextView tvName, @NonNull TextView tvOwner) {
    this.rootView = rootView;
    this.imgPinLocation = imgPinLocation;
    this.ivWhatsapp = ivWhatsapp;
    this.llAddRemark = llAddRemark;
    this.llEdit = llEdit;
    this.tvName = tvName;
    this.tvOwner = tvOwner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlEditFarmerRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, and the root is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlEditFarmerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for building layout params; attaching is done by hand
    // below, so passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.xml_edit_farmer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlEditFarmerRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgPinLocation;
      // Lookups search the views under the root in the fixed order below, and the first null ends
      // the search.
      ImageView imgPinLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgPinLocation == null) {
        break missingId;
      }

      id = R.id.ivWhatsapp;
      ImageView ivWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsapp == null) {
        break missingId;
      }

      id = R.id.ll_add_remark;
      LinearLayout llAddRemark = ViewBindings.findChildViewById(rootView, id);
      if (llAddRemark == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all six
      // children were found.
      return new XmlEditFarmerRowBinding((LinearLayout) rootView, imgPinLocation, ivWhatsapp,
          llAddRemark, llEdit, tvName, tvOwner);
    }
    // If ivWhatsapp is absent, id still holds R.id.ivWhatsapp, so the message ends in a resource
    // name such as com.fenlenor:id/ivWhatsapp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
