/*
 * Binds spinner_custom_dropdown, a LinearLayout row with a CheckBox, a quantity EditText and four
 * TextViews, to typed fields. inflate inflates the layout detached, adds it to the parent only
 * when asked, and passes the root to bind. bind looks up the six children in a fixed order and
 * throws a NullPointerException naming the first id that is absent. The root itself has no field
 * of its own and is reachable only through getRoot.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class SpinnerCustomDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkProduct;

  @NonNull
  public final EditText etQty;

  @NonNull
  public final TextView tvMrp;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvUnitcase;

  @NonNull
  public final TextView tvWeight;

  private SpinnerCustomDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkProduct, @NonNull EditText etQty, @NonNull TextView tvMrp,
      @NonNull TextView tvRate, @NonNull TextView tvUnitcase, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.checkProduct = checkProduct;
    this.etQty = etQty;
    this.tvMrp = tvMrp;
    this.tvRate = tvRate;
    this.tvUnitcase = tvUnitcase;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerCustomDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerCustomDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the row itself rather than the parent.
    // bind depends on receiving the LinearLayout root, and the later cast would fail on a parent
    // of another class.
    View root = inflater.inflate(R.layout.spinner_custom_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerCustomDropdownBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.checkProduct;
      CheckBox checkProduct = ViewBindings.findChildViewById(rootView, id);
      if (checkProduct == null) {
        break missingId;
      }

      // The ids here use underscores and mixed case (et_Qty, tv_mrp, tv_Unitcase, tv_weight),
      // while the field names are camel case. A change to the layout must keep these exact id
      // names.
      id = R.id.et_Qty;
      EditText etQty = ViewBindings.findChildViewById(rootView, id);
      if (etQty == null) {
        break missingId;
      }

      id = R.id.tv_mrp;
      TextView tvMrp = ViewBindings.findChildViewById(rootView, id);
      if (tvMrp == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_Unitcase;
      TextView tvUnitcase = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitcase == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a missing child is reported before a root of the
      // wrong class could throw ClassCastException.
      return new SpinnerCustomDropdownBinding((LinearLayout) rootView, checkProduct, etQty, tvMrp,
          tvRate, tvUnitcase, tvWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
