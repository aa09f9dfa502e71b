/*
 * Binds R.layout.fragment_frament_followup_missing_list: inflate builds the tree and passes its
 * FrameLayout root to bind. bind looks up four descendants by id and returns a binding holding
 * them only if all four exist. Instances only hold view references and never change them.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;
import com.fenlenor.utils.My_AutoCompleteTextView;

public final class FragmentFramentFollowupMissingListBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final My_AutoCompleteTextView atvDealerName;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final RecyclerView rvTelecalleFollowupMissing;

  @NonNull
  public final SwipeRefreshLayout srlFarmerFollowupMissingList;

  private FragmentFramentFollowupMissingListBinding(@NonNull FrameLayout rootView,
      @NonNull My_AutoCompleteTextView atvDealerName, @NonNull ImageView imgRefresh,
      @NonNull RecyclerView rvTelecalleFollowupMissing,
      @NonNull SwipeRefreshLayout srlFarmerFollowupMissingList) {
    this.rootView = rootView;
    this.atvDealerName = atvDealerName;
    this.imgRefresh = imgRefresh;
    this.rvTelecalleFollowupMissing = rvTelecalleFollowupMissing;
    this.srlFarmerFollowupMissingList = srlFarmerFollowupMissingList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFramentFollowupMissingListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so they are set only
    // when a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFramentFollowupMissingListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value the inflated root rather than parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.fragment_frament_followup_missing_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFramentFollowupMissingListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, leaving id at the view that was
      // missing.
      id = R.id.atv_dealer_name;
      My_AutoCompleteTextView atvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (atvDealerName == null) {
        break missingId;
      }

      id = R.id.imgRefresh;
      ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.rvTelecalleFollowupMissing;
      RecyclerView rvTelecalleFollowupMissing = ViewBindings.findChildViewById(rootView, id);
      if (rvTelecalleFollowupMissing == null) {
        break missingId;
      }

      id = R.id.srlFarmerFollowupMissingList;
      SwipeRefreshLayout srlFarmerFollowupMissingList = ViewBindings.findChildViewById(rootView, id);
      if (srlFarmerFollowupMissingList == null) {
        break missingId;
      }

      // Casting assumes rootView is the layout's own FrameLayout root, not a parent or child of
      // it.
      return new FragmentFramentFollowupMissingListBinding((FrameLayout) rootView, atvDealerName,
          imgRefresh, rvTelecalleFollowupMissing, srlFarmerFollowupMissingList);
    }
    // For example, with atv_dealer_name and imgRefresh found but rvTelecalleFollowupMissing
    // absent, the message carries that third id's resource name and srlFarmerFollowupMissingList
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
