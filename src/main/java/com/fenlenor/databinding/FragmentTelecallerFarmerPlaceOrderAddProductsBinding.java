/*
 * Binds the views of the add-products order layout into one object, so callers reach the confirm
 * button, the dealer and product autocomplete fields, both lists and the grand-total label without
 * looking them up. Either inflate overload inflates the layout and hands its root to bind. bind
 * finds each child by id in a fixed order and builds the object only when all six are found. The
 * views stay held for the object's lifetime, and getRoot returns the LinearLayout to display.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class FragmentTelecallerFarmerPlaceOrderAddProductsBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to LinearLayout, so a root of another
   * type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmOrder;

  @NonNull
  public final AutoCompleteTextView dealerAutocomplete;

  @NonNull
  public final AutoCompleteTextView productAutocomplete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewCategories;

  @NonNull
  public final TextView tvGrandTotal;

  private FragmentTelecallerFarmerPlaceOrderAddProductsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirmOrder, @NonNull AutoCompleteTextView dealerAutocomplete,
      @NonNull AutoCompleteTextView productAutocomplete, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewCategories, @NonNull TextView tvGrandTotal) {
    this.rootView = rootView;
    this.btnConfirmOrder = btnConfirmOrder;
    this.dealerAutocomplete = dealerAutocomplete;
    this.productAutocomplete = productAutocomplete;
    this.recyclerView = recyclerView;
    this.recyclerViewCategories = recyclerViewCategories;
    this.tvGrandTotal = tvGrandTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTelecallerFarmerPlaceOrderAddProductsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelecallerFarmerPlaceOrderAddProductsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater build layout params for
    // the parent's type without adding the view; the add, if wanted, happens just below.
    View root = inflater.inflate(R.layout.fragment_telecaller_farmer_place_order_add_products, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTelecallerFarmerPlaceOrderAddProductsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view that was not found.
    int id;
    // Each lookup leaves this labeled block on the first null, and the constructor runs only when
    // every view exists.
    missingId: {
      id = R.id.btnConfirmOrder;
      Button btnConfirmOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmOrder == null) {
        break missingId;
      }

      id = R.id.dealerAutocomplete;
      AutoCompleteTextView dealerAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (dealerAutocomplete == null) {
        break missingId;
      }

      id = R.id.productAutocomplete;
      AutoCompleteTextView productAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (productAutocomplete == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewCategories;
      RecyclerView recyclerViewCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategories == null) {
        break missingId;
      }

      id = R.id.tvGrandTotal;
      TextView tvGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandTotal == null) {
        break missingId;
      }

      return new FragmentTelecallerFarmerPlaceOrderAddProductsBinding((LinearLayout) rootView,
          btnConfirmOrder, dealerAutocomplete, productAutocomplete, recyclerView,
          recyclerViewCategories, tvGrandTotal);
    }
    // Example: if productAutocomplete is absent, id still holds R.id.productAutocomplete, the
    // later lookups never ran, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
