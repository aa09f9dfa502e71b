/*
 * Binds the stock entry row, list_item_add_stock, whose root is a LinearLayout, to three EditText
 * fields and two TextView labels. inflate builds the row and bind looks up the five children by id
 * in a fixed order. A binding is returned only when all five exist; otherwise bind throws a
 * NullPointerException carrying the first missing id's resource name.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class ListItemAddStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etClosingStockCases;

  @NonNull
  public final EditText etClosingStockTotal;

  @NonNull
  public final EditText etClosingStockUnits;

  @NonNull
  public final TextView tvOpeningStock;

  @NonNull
  public final TextView tvProductName;

  /**
   * The three EditText parameters share one type, so swapping etClosingStockCases,
   * etClosingStockTotal and etClosingStockUnits in the call would compile yet bind the wrong
   * fields; bind passes them in declaration order.
   */
  private ListItemAddStockBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etClosingStockCases, @NonNull EditText etClosingStockTotal,
      @NonNull EditText etClosingStockUnits, @NonNull TextView tvOpeningStock,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.etClosingStockCases = etClosingStockCases;
    this.etClosingStockTotal = etClosingStockTotal;
    this.etClosingStockUnits = etClosingStockUnits;
    this.tvOpeningStock = tvOpeningStock;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAddStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAddStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root comes back rather than the parent; parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.list_item_add_stock, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAddStockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.etClosingStockCases;
      EditText etClosingStockCases = ViewBindings.findChildViewById(rootView, id);
      if (etClosingStockCases == null) {
        break missingId;
      }

      id = R.id.etClosingStockTotal;
      EditText etClosingStockTotal = ViewBindings.findChildViewById(rootView, id);
      if (etClosingStockTotal == null) {
        break missingId;
      }

      id = R.id.etClosingStockUnits;
      EditText etClosingStockUnits = ViewBindings.findChildViewById(rootView, id);
      if (etClosingStockUnits == null) {
        break missingId;
      }

      id = R.id.tvOpeningStock;
      TextView tvOpeningStock = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningStock == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the view given to bind is a LinearLayout.
      return new ListItemAddStockBinding((LinearLayout) rootView, etClosingStockCases,
          etClosingStockTotal, etClosingStockUnits, tvOpeningStock, tvProductName);
    }
    // Example: binding a view that contains only tvProductName fails at the first lookup, so
    // etClosingStockCases is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
