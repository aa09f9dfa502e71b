/*
 * Binds the views of the confirm-order layout: a place-order button, a remark field, a signature
 * image, an inner order layout, an item list, a scheme-type spinner, and dealer, farmer and
 * grand-total labels. Either inflate overload inflates the layout and passes its root to bind.
 * bind looks up nine children by id in a fixed order and builds the object only if all are
 * present. Otherwise it throws a NullPointerException naming the first missing id. getRoot returns
 * the outer LinearLayout to display.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentTelecallerPlaceOrderConfirmOrderBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to LinearLayout, so another root type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPlaceOrder;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView imgSignature;

  /**
   * A LinearLayout found by id below the root, distinct from rootView even though both have the
   * same type.
   */
  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spSchemeType;

  @NonNull
  public final TextView tvDealer;

  @NonNull
  public final TextView tvFarmer;

  @NonNull
  public final TextView tvGrandTotal;

  private FragmentTelecallerPlaceOrderConfirmOrderBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPlaceOrder, @NonNull EditText etRemark, @NonNull ImageView imgSignature,
      @NonNull LinearLayout llOrder, @NonNull RecyclerView recyclerView,
      @NonNull Spinner spSchemeType, @NonNull TextView tvDealer, @NonNull TextView tvFarmer,
      @NonNull TextView tvGrandTotal) {
    this.rootView = rootView;
    this.btnPlaceOrder = btnPlaceOrder;
    this.etRemark = etRemark;
    this.imgSignature = imgSignature;
    this.llOrder = llOrder;
    this.recyclerView = recyclerView;
    this.spSchemeType = spSchemeType;
    this.tvDealer = tvDealer;
    this.tvFarmer = tvFarmer;
    this.tvGrandTotal = tvGrandTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTelecallerPlaceOrderConfirmOrderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelecallerPlaceOrderConfirmOrderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; whether to attach is decided just below.
    View root = inflater.inflate(R.layout.fragment_telecaller_place_order_confirm_order, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTelecallerPlaceOrderConfirmOrderBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it names the view that was not found.
    int id;
    // The first null lookup leaves this block, skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.btnPlaceOrder;
      Button btnPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      id = R.id.etRemark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      // The layout id is img_signature while the field is imgSignature; renaming the id in the
      // layout makes this lookup fail.
      id = R.id.img_signature;
      ImageView imgSignature = ViewBindings.findChildViewById(rootView, id);
      if (imgSignature == null) {
        break missingId;
      }

      id = R.id.llOrder;
      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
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

      id = R.id.tvDealer;
      TextView tvDealer = ViewBindings.findChildViewById(rootView, id);
      if (tvDealer == null) {
        break missingId;
      }

      id = R.id.tvFarmer;
      TextView tvFarmer = ViewBindings.findChildViewById(rootView, id);
      if (tvFarmer == null) {
        break missingId;
      }

      id = R.id.tvGrandTotal;
      TextView tvGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandTotal == null) {
        break missingId;
      }

      return new FragmentTelecallerPlaceOrderConfirmOrderBinding((LinearLayout) rootView,
          btnPlaceOrder, etRemark, imgSignature, llOrder, recyclerView, spSchemeType, tvDealer,
          tvFarmer, tvGrandTotal);
    }
    // Example: if spSchemeType is missing, the five lookups before it succeed, the later three
    // never run, and the message ends with the full resource name of R.id.spSchemeType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
