/*
 * Binds the dialog_search_dealer layout, exposing a FrameLayout root and six required children.
 * These are a close image, an order type row, a RecyclerView, a search EditText, and dealer and
 * farmer radio buttons. The inflate overloads build the tree and hand it to bind. bind checks the
 * children in a fixed sequence and aborts on the first one missing. Construction happens only
 * after all six are found, so no field of a returned binding is null.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class DialogSearchDealerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Required even though the smaller search dialog binding has no such row; a layout without it
   * cannot be bound here.
   */
  @NonNull
  public final LinearLayout llOrderTypeSelection;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final EditText mSearchBox;

  @NonNull
  public final RadioButton radioDealerOrder;

  @NonNull
  public final RadioButton radioFarmerOrder;

  private DialogSearchDealerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llOrderTypeSelection, @NonNull RecyclerView mRecyclerView,
      @NonNull EditText mSearchBox, @NonNull RadioButton radioDealerOrder,
      @NonNull RadioButton radioFarmerOrder) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llOrderTypeSelection = llOrderTypeSelection;
    this.mRecyclerView = mRecyclerView;
    this.mSearchBox = mSearchBox;
    this.radioDealerOrder = radioDealerOrder;
    this.radioFarmerOrder = radioFarmerOrder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchDealerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is the FrameLayout root that bind casts.
    View root = inflater.inflate(R.layout.dialog_search_dealer, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchDealerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llOrderTypeSelection;
      LinearLayout llOrderTypeSelection = ViewBindings.findChildViewById(rootView, id);
      if (llOrderTypeSelection == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mSearchBox;
      EditText mSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (mSearchBox == null) {
        break missingId;
      }

      // The two radio buttons are checked last, so a missing list or search box is reported before
      // them.
      id = R.id.radioDealerOrder;
      RadioButton radioDealerOrder = ViewBindings.findChildViewById(rootView, id);
      if (radioDealerOrder == null) {
        break missingId;
      }

      id = R.id.radioFarmerOrder;
      RadioButton radioFarmerOrder = ViewBindings.findChildViewById(rootView, id);
      if (radioFarmerOrder == null) {
        break missingId;
      }

      // ClassCastException if the root is not a FrameLayout.
      return new DialogSearchDealerBinding((FrameLayout) rootView, ivClose, llOrderTypeSelection,
          mRecyclerView, mSearchBox, radioDealerOrder, radioFarmerOrder);
    }
    // Names the first absent view, for example com.fenlenor:id/radioFarmerOrder if only that
    // button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
