/*
 * Binds xml_add_products, a LinearLayout screen, to nine typed child views: a button, two
 * AutoCompleteTextViews, two RecyclerViews, a Spinner, a TableRow and two TextViews. inflate
 * inflates the layout detached, attaches it to the parent only when asked, then passes the root to
 * bind. bind resolves each child by id in a fixed order and constructs the binding only when all
 * nine exist. Otherwise it throws a NullPointerException naming the first id it failed to find.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class XmlAddProductsBinding implements ViewBinding {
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
  public final Spinner spPriceList;

  @NonNull
  public final TableRow trPriceList;

  @NonNull
  public final TextView tvFarmerName;

  @NonNull
  public final TextView tvGrandTotal;

  private XmlAddProductsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirmOrder, @NonNull AutoCompleteTextView dealerAutocomplete,
      @NonNull AutoCompleteTextView productAutocomplete, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewCategories, @NonNull Spinner spPriceList,
      @NonNull TableRow trPriceList, @NonNull TextView tvFarmerName,
      @NonNull TextView tvGrandTotal) {
    this.rootView = rootView;
    this.btnConfirmOrder = btnConfirmOrder;
    this.dealerAutocomplete = dealerAutocomplete;
    this.productAutocomplete = productAutocomplete;
    this.recyclerView = recyclerView;
    this.recyclerViewCategories = recyclerViewCategories;
    this.spPriceList = spPriceList;
    this.trPriceList = trPriceList;
    this.tvFarmerName = tvFarmerName;
    this.tvGrandTotal = tvGrandTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlAddProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlAddProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated LinearLayout rather than the
    // parent. The parent only contributes layout params, and addView does the attaching, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.xml_add_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlAddProductsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // Each failed lookup breaks out of this block to the shared throw below. id was set just
    // before the lookup, so it names exactly the view that failed. Reaching the end of the block
    // is impossible except by break, because the block ends in a return.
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

      // findChildViewById is generic, so its result is cast to each declared local type. A view of
      // another class under an id, such as a ListView under recyclerView, throws
      // ClassCastException here rather than the missing-view error.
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

      id = R.id.spPriceList;
      Spinner spPriceList = ViewBindings.findChildViewById(rootView, id);
      if (spPriceList == null) {
        break missingId;
      }

      // trPriceList is looked up like any other child; nothing in bind ties it to spPriceList.
      // Each must be present under its own id.
      id = R.id.trPriceList;
      TableRow trPriceList = ViewBindings.findChildViewById(rootView, id);
      if (trPriceList == null) {
        break missingId;
      }

      id = R.id.tvFarmerName;
      TextView tvFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (tvFarmerName == null) {
        break missingId;
      }

      id = R.id.tvGrandTotal;
      TextView tvGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandTotal == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups pass. A wrong root class therefore surfaces
      // as ClassCastException, not as a missing-view message.
      return new XmlAddProductsBinding((LinearLayout) rootView, btnConfirmOrder, dealerAutocomplete,
          productAutocomplete, recyclerView, recyclerViewCategories, spPriceList, trPriceList,
          tvFarmerName, tvGrandTotal);
    }
    // If btnConfirmOrder and tvGrandTotal were both absent, only btnConfirmOrder would be named,
    // since it is checked first and the block is left at that point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
