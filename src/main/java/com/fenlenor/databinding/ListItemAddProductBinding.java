/*
 * Binds the add-product card, list_item_add_product, to eighteen typed child views plus its
 * CardView root. These are a Button, the imgAdd, imgSubstract and productImg images, a
 * ProgressBar, two LinearLayouts, two TableRows and nine text views. inflate builds the tree, and
 * bind walks the ids in a fixed order. A layout that lacks any one of them fails at the first gap
 * with a NullPointerException rather than yielding a partial binding. Five labels are typed as
 * Class_MyTextView, so the layout must put a view of that class or a subclass at those ids.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;
import com.fenlenor.utils.Class_MyTextView;

public final class ListItemAddProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnAddToCart;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgSubstract;

  @NonNull
  public final LinearLayout llQuantityAmount;

  @NonNull
  public final LinearLayout llTotalQuantityAmount;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TableRow trManageQuantity;

  @NonNull
  public final TableRow trProductsSelection;

  @NonNull
  public final TextView tvProductAmount;

  /**
   * Typed as Class_MyTextView, as are tvProductName, tvSelectedProductRate,
   * tvSelectedProductWeight and tvStrength; the other four text fields, tvProductAmount, tvQty,
   * tvTotalQty and tvUnitCase, are plain TextView.
   */
  @NonNull
  public final Class_MyTextView tvProductDescription;

  @NonNull
  public final Class_MyTextView tvProductName;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final Class_MyTextView tvSelectedProductRate;

  @NonNull
  public final Class_MyTextView tvSelectedProductWeight;

  @NonNull
  public final Class_MyTextView tvStrength;

  @NonNull
  public final TextView tvTotalQty;

  @NonNull
  public final TextView tvUnitCase;

  /**
   * Only bind calls this, after every lookup succeeded, so each field is set once to a non-null
   * view. Many parameters share a type (three ImageViews, two LinearLayouts, two TableRows, four
   * TextViews, five Class_MyTextViews), so a reordered argument would compile yet bind the wrong
   * view.
   */
  private ListItemAddProductBinding(@NonNull CardView rootView, @NonNull Button btnAddToCart,
      @NonNull ImageView imgAdd, @NonNull ImageView imgSubstract,
      @NonNull LinearLayout llQuantityAmount, @NonNull LinearLayout llTotalQuantityAmount,
      @NonNull ImageView productImg, @NonNull ProgressBar progressView,
      @NonNull TableRow trManageQuantity, @NonNull TableRow trProductsSelection,
      @NonNull TextView tvProductAmount, @NonNull Class_MyTextView tvProductDescription,
      @NonNull Class_MyTextView tvProductName, @NonNull TextView tvQty,
      @NonNull Class_MyTextView tvSelectedProductRate,
      @NonNull Class_MyTextView tvSelectedProductWeight, @NonNull Class_MyTextView tvStrength,
      @NonNull TextView tvTotalQty, @NonNull TextView tvUnitCase) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.imgAdd = imgAdd;
    this.imgSubstract = imgSubstract;
    this.llQuantityAmount = llQuantityAmount;
    this.llTotalQuantityAmount = llTotalQuantityAmount;
    this.productImg = productImg;
    this.progressView = progressView;
    this.trManageQuantity = trManageQuantity;
    this.trProductsSelection = trProductsSelection;
    this.tvProductAmount = tvProductAmount;
    this.tvProductDescription = tvProductDescription;
    this.tvProductName = tvProductName;
    this.tvQty = tvQty;
    this.tvSelectedProductRate = tvSelectedProductRate;
    this.tvSelectedProductWeight = tvSelectedProductWeight;
    this.tvStrength = tvStrength;
    this.tvTotalQty = tvTotalQty;
    this.tvUnitCase = tvUnitCase;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAddProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the card itself rather than the parent,
    // which bind casts to CardView; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.list_item_add_product, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAddProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnAddToCart;
      // findChildViewById returns whatever type the variable declares, so a view with this id that
      // is not a Button throws ClassCastException on assignment, not the NullPointerException
      // below.
      Button btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.imgAdd;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgSubstract;
      ImageView imgSubstract = ViewBindings.findChildViewById(rootView, id);
      if (imgSubstract == null) {
        break missingId;
      }

      id = R.id.llQuantityAmount;
      LinearLayout llQuantityAmount = ViewBindings.findChildViewById(rootView, id);
      if (llQuantityAmount == null) {
        break missingId;
      }

      id = R.id.llTotalQuantityAmount;
      LinearLayout llTotalQuantityAmount = ViewBindings.findChildViewById(rootView, id);
      if (llTotalQuantityAmount == null) {
        break missingId;
      }

      id = R.id.productImg;
      ImageView productImg = ViewBindings.findChildViewById(rootView, id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.trManageQuantity;
      TableRow trManageQuantity = ViewBindings.findChildViewById(rootView, id);
      if (trManageQuantity == null) {
        break missingId;
      }

      id = R.id.trProductsSelection;
      TableRow trProductsSelection = ViewBindings.findChildViewById(rootView, id);
      if (trProductsSelection == null) {
        break missingId;
      }

      id = R.id.tvProductAmount;
      TextView tvProductAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductAmount == null) {
        break missingId;
      }

      id = R.id.tvProductDescription;
      // Needs a Class_MyTextView or subclass at this id; a plain TextView here fails the cast on
      // assignment instead of being reported as missing.
      Class_MyTextView tvProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDescription == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      Class_MyTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvSelectedProductRate;
      Class_MyTextView tvSelectedProductRate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedProductRate == null) {
        break missingId;
      }

      id = R.id.tvSelectedProductWeight;
      Class_MyTextView tvSelectedProductWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedProductWeight == null) {
        break missingId;
      }

      id = R.id.tvStrength;
      Class_MyTextView tvStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvStrength == null) {
        break missingId;
      }

      id = R.id.tvTotalQty;
      TextView tvTotalQty = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQty == null) {
        break missingId;
      }

      id = R.id.tvUnitCase;
      TextView tvUnitCase = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitCase == null) {
        break missingId;
      }

      // All eighteen lookups succeeded at this point; the arguments follow the constructor's
      // parameter order, and the root cast requires a CardView.
      return new ListItemAddProductBinding((CardView) rootView, btnAddToCart, imgAdd, imgSubstract,
          llQuantityAmount, llTotalQuantityAmount, productImg, progressView, trManageQuantity,
          trProductsSelection, tvProductAmount, tvProductDescription, tvProductName, tvQty,
          tvSelectedProductRate, tvSelectedProductWeight, tvStrength, tvTotalQty, tvUnitCase);
    }
    // If tvQty and tvUnitCase are both missing, the break happens at tvQty, so the message names
    // only tvQty. After tvQty is added, the next bind reports tvUnitCase.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
