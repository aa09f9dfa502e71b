/*
 * Gives typed access to the FrameLayout root of the fragment_add_multiple_farmer layout and to ten
 * of its descendants: five AutoCompleteTextView fields, three TextView fields, a RecyclerView and
 * a NestedScrollView. The inflate overloads create the view tree and pass its root to bind. bind
 * finds each descendant by id and builds the object only after all ten are found. If any is
 * absent, bind throws a NullPointerException carrying that id's resource name rather than
 * returning a partly filled binding. The fields are public, final and non-null for the life of the
 * instance.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class FragmentAddMultipleFarmerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView atvAcre;

  @NonNull
  public final AutoCompleteTextView atvFarmerAddress;

  @NonNull
  public final AutoCompleteTextView atvFarmerMobile;

  @NonNull
  public final AutoCompleteTextView atvFarmerName;

  @NonNull
  public final AutoCompleteTextView atvVillage;

  /**
   * Declared as TextView. If a view of another type carries this id, the assignment in bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final TextView ivFarmerAdd;

  @NonNull
  public final RecyclerView rvAddFarmer;

  @NonNull
  public final NestedScrollView sv;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCrop;

  /**
   * Private, so the only way to get an instance is through bind, which has already rejected any
   * null view.
   */
  private FragmentAddMultipleFarmerBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView atvAcre, @NonNull AutoCompleteTextView atvFarmerAddress,
      @NonNull AutoCompleteTextView atvFarmerMobile, @NonNull AutoCompleteTextView atvFarmerName,
      @NonNull AutoCompleteTextView atvVillage, @NonNull TextView ivFarmerAdd,
      @NonNull RecyclerView rvAddFarmer, @NonNull NestedScrollView sv, @NonNull TextView tvBack,
      @NonNull TextView tvCrop) {
    this.rootView = rootView;
    this.atvAcre = atvAcre;
    this.atvFarmerAddress = atvFarmerAddress;
    this.atvFarmerMobile = atvFarmerMobile;
    this.atvFarmerName = atvFarmerName;
    this.atvVillage = atvVillage;
    this.ivFarmerAdd = ivFarmerAdd;
    this.rvAddFarmer = rvAddFarmer;
    this.sv = sv;
    this.tvBack = tvBack;
    this.tvCrop = tvCrop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddMultipleFarmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root keeps no layout params from a parent
    // and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddMultipleFarmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still giving the parent lets the inflater size the root's layout
    // params from that parent without adding it yet. Adding happens in the next step only on
    // request.
    View root = inflater.inflate(R.layout.fragment_add_multiple_farmer, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddMultipleFarmerBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // The ten lookups run in declaration order and stop at the first failure. With both atvVillage
    // and tvCrop absent, only atvVillage is reported, and a rerun after fixing it would then
    // report tvCrop.
    missingId: {
      id = R.id.atvAcre;
      AutoCompleteTextView atvAcre = ViewBindings.findChildViewById(rootView, id);
      if (atvAcre == null) {
        break missingId;
      }

      id = R.id.atvFarmerAddress;
      AutoCompleteTextView atvFarmerAddress = ViewBindings.findChildViewById(rootView, id);
      if (atvFarmerAddress == null) {
        break missingId;
      }

      id = R.id.atvFarmerMobile;
      AutoCompleteTextView atvFarmerMobile = ViewBindings.findChildViewById(rootView, id);
      if (atvFarmerMobile == null) {
        break missingId;
      }

      id = R.id.atvFarmerName;
      AutoCompleteTextView atvFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (atvFarmerName == null) {
        break missingId;
      }

      id = R.id.atvVillage;
      AutoCompleteTextView atvVillage = ViewBindings.findChildViewById(rootView, id);
      if (atvVillage == null) {
        break missingId;
      }

      id = R.id.ivFarmerAdd;
      TextView ivFarmerAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivFarmerAdd == null) {
        break missingId;
      }

      id = R.id.rvAddFarmer;
      RecyclerView rvAddFarmer = ViewBindings.findChildViewById(rootView, id);
      if (rvAddFarmer == null) {
        break missingId;
      }

      id = R.id.sv;
      // The scroll view is found like any other descendant, so it must sit below the root rather
      // than be the root itself.
      NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvCrop;
      TextView tvCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvCrop == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is handed a root that is not a FrameLayout.
      return new FragmentAddMultipleFarmerBinding((FrameLayout) rootView, atvAcre, atvFarmerAddress,
          atvFarmerMobile, atvFarmerName, atvVillage, ivFarmerAdd, rvAddFarmer, sv, tvBack, tvCrop);
    }
    // getResourceName returns the full package:type/entry form, so a missing atvAcre appears in
    // the message ending in :id/atvAcre.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
