/*
 * Binds the add-product card, list_item_add_product_new, whose root is a MaterialCardView, to two
 * ImageViews, two LinearLayouts and four text views. inflate creates the tree from the layout.
 * bind resolves each child by id and stops at the first absent one with a NullPointerException
 * that names it. cvProductList is not a separate child: it and getRoot() are the same root card,
 * so changes made through either field affect one object.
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

import com.google.android.material.card.MaterialCardView;
import com.fenlenor.R;
import com.fenlenor.utils.Class_MyTextView;

public final class ListItemAddProductNewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ImgcartProduct;

  @NonNull
  public final MaterialCardView cvProductList;

  @NonNull
  public final ImageView imgDropdown;

  @NonNull
  public final LinearLayout linearProductsSelection;

  @NonNull
  public final LinearLayout llQuantityAmount;

  @NonNull
  public final TextView tvNoproduct;

  @NonNull
  public final Class_MyTextView tvProductName;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvsrno;

  /**
   * Only bind calls this; rootView and cvProductList receive the same card, and the remaining
   * arguments are non-null views found below it.
   */
  private ListItemAddProductNewBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ImgcartProduct, @NonNull MaterialCardView cvProductList,
      @NonNull ImageView imgDropdown, @NonNull LinearLayout linearProductsSelection,
      @NonNull LinearLayout llQuantityAmount, @NonNull TextView tvNoproduct,
      @NonNull Class_MyTextView tvProductName, @NonNull TextView tvType, @NonNull TextView tvsrno) {
    this.rootView = rootView;
    this.ImgcartProduct = ImgcartProduct;
    this.cvProductList = cvProductList;
    this.imgDropdown = imgDropdown;
    this.linearProductsSelection = linearProductsSelection;
    this.llQuantityAmount = llQuantityAmount;
    this.tvNoproduct = tvNoproduct;
    this.tvProductName = tvProductName;
    this.tvType = tvType;
    this.tvsrno = tvsrno;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAddProductNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAddProductNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the card root, not the parent, which the
    // MaterialCardView casts in bind depend on.
    View root = inflater.inflate(R.layout.list_item_add_product_new, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAddProductNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ImgcartProduct;
      // Checked before the root cast, so a layout missing ImgcartProduct reports that id even when
      // the root is not a MaterialCardView.
      ImageView ImgcartProduct = ViewBindings.findChildViewById(rootView, id);
      if (ImgcartProduct == null) {
        break missingId;
      }

      // The root is the card itself, so it is cast rather than searched. A root of another class
      // throws ClassCastException here, before the later lookups run.
      MaterialCardView cvProductList = (MaterialCardView) rootView;

      id = R.id.imgDropdown;
      ImageView imgDropdown = ViewBindings.findChildViewById(rootView, id);
      if (imgDropdown == null) {
        break missingId;
      }

      id = R.id.linearProductsSelection;
      LinearLayout linearProductsSelection = ViewBindings.findChildViewById(rootView, id);
      if (linearProductsSelection == null) {
        break missingId;
      }

      id = R.id.llQuantityAmount;
      LinearLayout llQuantityAmount = ViewBindings.findChildViewById(rootView, id);
      if (llQuantityAmount == null) {
        break missingId;
      }

      id = R.id.tvNoproduct;
      TextView tvNoproduct = ViewBindings.findChildViewById(rootView, id);
      if (tvNoproduct == null) {
        break missingId;
      }

      // Must be a Class_MyTextView or subclass; a plain TextView with this id fails the cast on
      // assignment.
      id = R.id.tvProductName;
      Class_MyTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvsrno;
      TextView tvsrno = ViewBindings.findChildViewById(rootView, id);
      if (tvsrno == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field; both casts yield the same
      // object as cvProductList.
      return new ListItemAddProductNewBinding((MaterialCardView) rootView, ImgcartProduct,
          cvProductList, imgDropdown, linearProductsSelection, llQuantityAmount, tvNoproduct,
          tvProductName, tvType, tvsrno);
    }
    // Example: a layout with every child but tvType reaches the break at tvType, so the message
    // names tvType, and tvsrno is never checked in that run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
