/*
 * Binds the placed-order layout, whose root is a LinearLayout, to typed fields for its nine
 * required child views. Both inflate overloads create the view tree and hand it to bind, which
 * resolves each child by ID in a fixed order and builds the binding only after all nine are found.
 * A caller holding an instance can use every field without null checks; a layout lacking any of
 * these IDs fails inside bind instead, so no partly filled binding ever exists.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;
import com.fenlenor.utils.Class_MyTextView;

public final class XmlPlacedOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddmore;

  @NonNull
  public final Button btnPlaceOrder;

  @NonNull
  public final CheckBox cbDummy;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView imgSignature;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spSchemeType;

  /**
   * Typed as Class_MyTextView, so the view with this ID in the layout must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final Class_MyTextView tvDealername;

  @NonNull
  public final TextView tvGrandTotal;

  /**
   * Private, so instances come only from bind, after it has checked each of the nine views for
   * null.
   */
  private XmlPlacedOrderBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddmore,
      @NonNull Button btnPlaceOrder, @NonNull CheckBox cbDummy, @NonNull EditText etRemark,
      @NonNull ImageView imgSignature, @NonNull RecyclerView recyclerView,
      @NonNull Spinner spSchemeType, @NonNull Class_MyTextView tvDealername,
      @NonNull TextView tvGrandTotal) {
    this.rootView = rootView;
    this.btnAddmore = btnAddmore;
    this.btnPlaceOrder = btnPlaceOrder;
    this.cbDummy = cbDummy;
    this.etRemark = etRemark;
    this.imgSignature = imgSignature;
    this.recyclerView = recyclerView;
    this.spSchemeType = spSchemeType;
    this.tvDealername = tvDealername;
    this.tvGrandTotal = tvGrandTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received as its root.
    return rootView;
  }

  @NonNull
  public static XmlPlacedOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlPlacedOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still supplies layout parameters;
    // attaching, when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.xml_placed_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required view is absent, bind throws and the newly inflated tree is not returned.
    return bind(root);
  }

  @NonNull
  public static XmlPlacedOrderBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Checks run in this order and stop at the first failure, so with both btnAddmore and
      // cb_dummy absent, only btnAddmore is named.
      id = R.id.btnAddmore;
      Button btnAddmore = ViewBindings.findChildViewById(rootView, id);
      if (btnAddmore == null) {
        break missingId;
      }

      id = R.id.btnPlaceOrder;
      Button btnPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      id = R.id.cb_dummy;
      CheckBox cbDummy = ViewBindings.findChildViewById(rootView, id);
      if (cbDummy == null) {
        break missingId;
      }

      id = R.id.etRemark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.img_signature;
      ImageView imgSignature = ViewBindings.findChildViewById(rootView, id);
      if (imgSignature == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spSchemeType;
      Spinner spSchemeType = ViewBindings.findChildViewById(rootView, id);
      if (spSchemeType == null) {
        break missingId;
      }

      id = R.id.tvDealername;
      Class_MyTextView tvDealername = ViewBindings.findChildViewById(rootView, id);
      if (tvDealername == null) {
        break missingId;
      }

      id = R.id.tvGrandTotal;
      TextView tvGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandTotal == null) {
        break missingId;
      }

      // The root is cast to LinearLayout with no check of its own, so a root of any other type
      // raises ClassCastException here, after all children were found.
      return new XmlPlacedOrderBinding((LinearLayout) rootView, btnAddmore, btnPlaceOrder, cbDummy,
          etRemark, imgSignature, recyclerView, spSchemeType, tvDealername, tvGrandTotal);
    }
    // Only a break reaches this point, and id then holds the last ID tried, the one that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource, e.g. "com.fenlenor:id/btnAddmore" when the first lookup
    // fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
