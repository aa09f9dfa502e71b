/*
 * Holds typed references to the six child views of a farmer row and to its LinearLayout root.
 * inflate builds the row from its layout resource and passes the root to bind. bind looks up the
 * six ids in a fixed order and either returns the immutable holder or throws, naming the first id
 * not found. Callers that already have an inflated row can call bind alone.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;
import com.fenlenor.utils.Class_MyTextView;

public final class ItemAddFarmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivListDelete;

  @NonNull
  public final Class_MyTextView tvAcres;

  @NonNull
  public final Class_MyTextView tvAddress;

  @NonNull
  public final Class_MyTextView tvMobile;

  @NonNull
  public final Class_MyTextView tvName;

  @NonNull
  public final Class_MyTextView tvVillage;

  private ItemAddFarmerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivListDelete,
      @NonNull Class_MyTextView tvAcres, @NonNull Class_MyTextView tvAddress,
      @NonNull Class_MyTextView tvMobile, @NonNull Class_MyTextView tvName,
      @NonNull Class_MyTextView tvVillage) {
    this.rootView = rootView;
    this.ivListDelete = ivListDelete;
    this.tvAcres = tvAcres;
    this.tvAddress = tvAddress;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvVillage = tvVillage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddFarmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned row is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddFarmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here; addView below does the
    // attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_add_farmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddFarmerBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the throw with id still set to the view just searched for, so
    // the message names exactly that view.
    missingId: {
      id = R.id.ivListDelete;
      ImageView ivListDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivListDelete == null) {
        break missingId;
      }

      id = R.id.tvAcres;
      Class_MyTextView tvAcres = ViewBindings.findChildViewById(rootView, id);
      if (tvAcres == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      Class_MyTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      Class_MyTextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvName;
      Class_MyTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvVillage;
      Class_MyTextView tvVillage = ViewBindings.findChildViewById(rootView, id);
      if (tvVillage == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast assumes the layout's top element is
      // a LinearLayout and throws ClassCastException otherwise.
      return new ItemAddFarmerBinding((LinearLayout) rootView, ivListDelete, tvAcres, tvAddress,
          tvMobile, tvName, tvVillage);
    }
    // getResourceName gives the full resource name of the stored id, for example that of
    // R.id.tvMobile when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
