/*
 * Binds the fragment_self_target_list layout, whose root is a FrameLayout, to six typed child
 * views. The one-argument inflate delegates to the three-argument one with no parent; that one
 * inflates, optionally attaches, and ends in bind. bind looks up the six children in declaration
 * order before building the instance. A lookup that returns null aborts with a
 * NullPointerException, so a returned binding never carries a missing view, and its fields are
 * final and set once.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenlenor.R;
import com.fenlenor.utils.My_AutoCompleteTextView;

public final class FragmentSelfTargetListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * My_AutoCompleteTextView comes from the app's own utils package; bind looks it up under
   * R.id.atv_dealer_name, not under the field's name.
   */
  @NonNull
  public final My_AutoCompleteTextView atvDealerName;

  @NonNull
  public final LinearLayout dateFilterLayout;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final RecyclerView rvSelfTargetList;

  @NonNull
  public final FloatingActionButton selfTargetAdd;

  @NonNull
  public final SwipeRefreshLayout srSelfTargetList;

  private FragmentSelfTargetListBinding(@NonNull FrameLayout rootView,
      @NonNull My_AutoCompleteTextView atvDealerName, @NonNull LinearLayout dateFilterLayout,
      @NonNull ImageView imgRefresh, @NonNull RecyclerView rvSelfTargetList,
      @NonNull FloatingActionButton selfTargetAdd,
      @NonNull SwipeRefreshLayout srSelfTargetList) {
    this.rootView = rootView;
    this.atvDealerName = atvDealerName;
    this.dateFilterLayout = dateFilterLayout;
    this.imgRefresh = imgRefresh;
    this.rvSelfTargetList = rvSelfTargetList;
    this.selfTargetAdd = selfTargetAdd;
    this.srSelfTargetList = srSelfTargetList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfTargetListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root is built without parent layout params
    // and left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfTargetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is attached by hand below, and
    // only after inflation has returned.
    View root = inflater.inflate(R.layout.fragment_self_target_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfTargetListBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id so the error names the missing view.
    int id;
    // The labelled block exits early through break on the first null lookup; the return at its end
    // runs only when all six views were found.
    missingId: {
      id = R.id.atv_dealer_name;
      My_AutoCompleteTextView atvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (atvDealerName == null) {
        break missingId;
      }

      id = R.id.date_filter_layout;
      LinearLayout dateFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateFilterLayout == null) {
        break missingId;
      }

      id = R.id.imgRefresh;
      ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.rvSelfTargetList;
      RecyclerView rvSelfTargetList = ViewBindings.findChildViewById(rootView, id);
      if (rvSelfTargetList == null) {
        break missingId;
      }

      id = R.id.selfTargetAdd;
      FloatingActionButton selfTargetAdd = ViewBindings.findChildViewById(rootView, id);
      if (selfTargetAdd == null) {
        break missingId;
      }

      id = R.id.srSelfTargetList;
      SwipeRefreshLayout srSelfTargetList = ViewBindings.findChildViewById(rootView, id);
      if (srSelfTargetList == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, matching the type getRoot returns.
      return new FragmentSelfTargetListBinding((FrameLayout) rootView, atvDealerName,
          dateFilterLayout, imgRefresh, rvSelfTargetList, selfTargetAdd, srSelfTargetList);
    }
    // getResourceName turns the failed int id back into its package:type/entry name, so a missing
    // date_filter_layout reports package:id/date_filter_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
