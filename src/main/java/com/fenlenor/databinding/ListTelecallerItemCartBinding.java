/*
 * Binds list_telecaller_item_cart to ten typed child views under a LinearLayout root. inflate
 * always inflates detached, adds the root to the parent only on request, then calls bind. bind
 * fetches the children one by one in a fixed order and constructs the binding only once all ten
 * are found. If one is absent it stops at that one and throws a NullPointerException carrying its
 * resource name, so only the first missing id is ever reported.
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
import com.fenlenor.utils.Class_MyTextView;

public final class ListTelecallerItemCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgMinus;

  @NonNull
  public final LinearLayout llTotalQuantityAmount;

  /**
   * bind assigns the found view to a Class_MyTextView local. A view of another class under this id
   * therefore throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final Class_MyTextView tvProductName;

  @NonNull
  public final TextView tvProductTotalAmount;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final Class_MyTextView tvRatePerProduct;

  @NonNull
  public final TextView tvTotalQty;

  @NonNull
  public final TextView tvUnitCase;

  private ListTelecallerItemCartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAdd, @NonNull ImageView imgDelete, @NonNull ImageView imgMinus,
      @NonNull LinearLayout llTotalQuantityAmount, @NonNull Class_MyTextView tvProductName,
      @NonNull TextView tvProductTotalAmount, @NonNull TextView tvQty,
      @NonNull Class_MyTextView tvRatePerProduct, @NonNull TextView tvTotalQty,
      @NonNull TextView tvUnitCase) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.imgDelete = imgDelete;
    this.imgMinus = imgMinus;
    this.llTotalQuantityAmount = llTotalQuantityAmount;
    this.tvProductName = tvProductName;
    this.tvProductTotalAmount = tvProductTotalAmount;
    this.tvQty = tvQty;
    this.tvRatePerProduct = tvRatePerProduct;
    this.tvTotalQty = tvTotalQty;
    this.tvUnitCase = tvUnitCase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTelecallerItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTelecallerItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes the inflater return the inflated root rather than the
    // parent, so bind always receives the layout's own root. The parent still supplies layout
    // params, and addView attaches it only when asked.
    View root = inflater.inflate(R.layout.list_telecaller_item_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTelecallerItemCartBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path below with
    // break, instead of repeating the throw ten times. Falling out of the block happens only
    // through a break, because its last statement returns.
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself. The
      // order of lookups fixes which id is reported: with both imgAdd and tvQty absent, only
      // imgAdd is named.
      id = R.id.imgAdd;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgMinus;
      ImageView imgMinus = ViewBindings.findChildViewById(rootView, id);
      if (imgMinus == null) {
        break missingId;
      }

      id = R.id.llTotalQuantityAmount;
      LinearLayout llTotalQuantityAmount = ViewBindings.findChildViewById(rootView, id);
      if (llTotalQuantityAmount == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      Class_MyTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductTotalAmount;
      TextView tvProductTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvRatePerProduct;
      Class_MyTextView tvRatePerProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvRatePerProduct == null) {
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

      // The root is cast, not looked up. A layout whose root is not a LinearLayout therefore fails
      // here with ClassCastException, after all ten lookups have succeeded.
      return new ListTelecallerItemCartBinding((LinearLayout) rootView, imgAdd, imgDelete, imgMinus,
          llTotalQuantityAmount, tvProductName, tvProductTotalAmount, tvQty, tvRatePerProduct,
          tvTotalQty, tvUnitCase);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
