/*
 * Binds the dialog_products layout, exposing its RelativeLayout root and nine required children.
 * These are a submit Button, a close ImageView, a main LinearLayout, a RecyclerView, and five
 * TextViews. Both inflate overloads pass the inflated tree to bind. bind looks up the children in
 * a fixed order and stops at the first missing one. An instance exists only when all nine are
 * found, so code using a binding never has to null-check its fields.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class DialogProductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout linearLayoutMain;

  @NonNull
  public final RecyclerView rvProducts;

  /**
   * Bound from id tvHeadercase; the three text views below come from underscored ids, tv_rate,
   * tv_Unitpercase and tv_weight, so field and id names differ.
   */
  @NonNull
  public final TextView tvHeadercase;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvUnitpercase;

  @NonNull
  public final TextView tvWeight;

  private DialogProductsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull ImageView imgClose, @NonNull LinearLayout linearLayoutMain,
      @NonNull RecyclerView rvProducts, @NonNull TextView tvHeadercase,
      @NonNull TextView tvProductName, @NonNull TextView tvRate, @NonNull TextView tvUnitpercase,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.imgClose = imgClose;
    this.linearLayoutMain = linearLayoutMain;
    this.rvProducts = rvProducts;
    this.tvHeadercase = tvHeadercase;
    this.tvProductName = tvProductName;
    this.tvRate = tvRate;
    this.tvUnitpercase = tvUnitpercase;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent layout params; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the RelativeLayout root, not the parent, is returned and can be
    // cast in bind.
    View root = inflater.inflate(R.layout.dialog_products, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the earliest in this
      // sequence is the one reported.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.linearLayoutMain;
      LinearLayout linearLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMain == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.tvHeadercase;
      TextView tvHeadercase = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadercase == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // The id is tv_rate, not tvRate; renaming the layout id without changing this line makes
      // bind throw.
      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      // Id case matters: tv_Unitpercase has a capital U, so it must match the layout id exactly.
      id = R.id.tv_Unitpercase;
      TextView tvUnitpercase = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitpercase == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; it throws ClassCastException if the root is not
      // a RelativeLayout.
      return new DialogProductsBinding((RelativeLayout) rootView, btnSubmit, imgClose,
          linearLayoutMain, rvProducts, tvHeadercase, tvProductName, tvRate, tvUnitpercase,
          tvWeight);
    }
    // If tv_weight were absent, this would produce com.fenlenor:id/tv_weight in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
