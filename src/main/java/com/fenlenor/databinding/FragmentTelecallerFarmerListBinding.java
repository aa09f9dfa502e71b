/*
 * Binds the fourteen named child views of the fragment_telecaller_farmer_list layout, which has a
 * FrameLayout root, to public final fields. inflate creates the view tree from that layout,
 * attaches it to the given parent only when asked, and passes the root to bind. bind looks up each
 * child in declaration order with ViewBindings.findChildViewById and breaks out on the first null,
 * throwing a NullPointerException that names that resource. If every lookup succeeds, it builds
 * the binding through the private constructor.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;
import com.fenlenor.utils.My_AutoCompleteTextView;

public final class FragmentTelecallerFarmerListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up under R.id.atv_dealer_name, the same id the self-target list binding uses for its
   * My_AutoCompleteTextView.
   */
  @NonNull
  public final My_AutoCompleteTextView atvDealerName;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final LinearLayout dateFilterLayout;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final ImageView ivReset;

  /**
   * A ProgressBar held like the other views; bind neither shows nor hides it.
   */
  @NonNull
  public final ProgressBar pbFollowupList;

  @NonNull
  public final RecyclerView rvTelecallerFarmerList;

  @NonNull
  public final Spinner spDataSource;

  @NonNull
  public final SwipeRefreshLayout srlTelecallerFarmerList;

  @NonNull
  public final TextView tvCallingCount;

  @NonNull
  public final TextView tvFromDate;

  @NonNull
  public final TextView tvOpeiningCount;

  @NonNull
  public final TextView tvSearchThreeChar;

  @NonNull
  public final TextView tvToDate;

  /**
   * Takes the root plus fourteen views in the same order bind finds them; every parameter is
   * non-null because bind throws before reaching here on any miss.
   */
  private FragmentTelecallerFarmerListBinding(@NonNull FrameLayout rootView,
      @NonNull My_AutoCompleteTextView atvDealerName, @NonNull Button btnSearch,
      @NonNull LinearLayout dateFilterLayout, @NonNull ImageView imgRefresh,
      @NonNull ImageView ivReset, @NonNull ProgressBar pbFollowupList,
      @NonNull RecyclerView rvTelecallerFarmerList, @NonNull Spinner spDataSource,
      @NonNull SwipeRefreshLayout srlTelecallerFarmerList, @NonNull TextView tvCallingCount,
      @NonNull TextView tvFromDate, @NonNull TextView tvOpeiningCount,
      @NonNull TextView tvSearchThreeChar, @NonNull TextView tvToDate) {
    this.rootView = rootView;
    this.atvDealerName = atvDealerName;
    this.btnSearch = btnSearch;
    this.dateFilterLayout = dateFilterLayout;
    this.imgRefresh = imgRefresh;
    this.ivReset = ivReset;
    this.pbFollowupList = pbFollowupList;
    this.rvTelecallerFarmerList = rvTelecallerFarmerList;
    this.spDataSource = spDataSource;
    this.srlTelecallerFarmerList = srlTelecallerFarmerList;
    this.tvCallingCount = tvCallingCount;
    this.tvFromDate = tvFromDate;
    this.tvOpeiningCount = tvOpeiningCount;
    this.tvSearchThreeChar = tvSearchThreeChar;
    this.tvToDate = tvToDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout passed in from bind, which is the root that inflate created or that
    // the caller handed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentTelecallerFarmerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelecallerFarmerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater apply the parent's layout params without
    // attaching; attaching then happens only when attachToParent is true, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_telecaller_farmer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTelecallerFarmerListBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id so the error names the missing view.
    int id;
    // With fourteen sequential lookups the first absent view wins: if ivReset and tvToDate are
    // both missing, the break after ivReset fires and tvToDate is never checked.
    missingId: {
      id = R.id.atv_dealer_name;
      My_AutoCompleteTextView atvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (atvDealerName == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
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

      id = R.id.ivReset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.pbFollowupList;
      ProgressBar pbFollowupList = ViewBindings.findChildViewById(rootView, id);
      if (pbFollowupList == null) {
        break missingId;
      }

      // The RecyclerView is only located here; no adapter or layout manager is set by the binding.
      id = R.id.rvTelecallerFarmerList;
      RecyclerView rvTelecallerFarmerList = ViewBindings.findChildViewById(rootView, id);
      if (rvTelecallerFarmerList == null) {
        break missingId;
      }

      id = R.id.spDataSource;
      Spinner spDataSource = ViewBindings.findChildViewById(rootView, id);
      if (spDataSource == null) {
        break missingId;
      }

      id = R.id.srlTelecallerFarmerList;
      SwipeRefreshLayout srlTelecallerFarmerList = ViewBindings.findChildViewById(rootView, id);
      if (srlTelecallerFarmerList == null) {
        break missingId;
      }

      id = R.id.tvCallingCount;
      TextView tvCallingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCallingCount == null) {
        break missingId;
      }

      id = R.id.tvFromDate;
      TextView tvFromDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDate == null) {
        break missingId;
      }

      id = R.id.tvOpeiningCount;
      TextView tvOpeiningCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeiningCount == null) {
        break missingId;
      }

      id = R.id.tvSearchThreeChar;
      TextView tvSearchThreeChar = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchThreeChar == null) {
        break missingId;
      }

      id = R.id.tvToDate;
      TextView tvToDate = ViewBindings.findChildViewById(rootView, id);
      if (tvToDate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentTelecallerFarmerListBinding((FrameLayout) rootView, atvDealerName,
          btnSearch, dateFilterLayout, imgRefresh, ivReset, pbFollowupList, rvTelecallerFarmerList,
          spDataSource, srlTelecallerFarmerList, tvCallingCount, tvFromDate, tvOpeiningCount,
          tvSearchThreeChar, tvToDate);
    }
    // Only a break reaches here; getResourceName gives the failed id as package:type/entry, so a
    // missing btnSearch is reported as Missing required view with ID: package:id/btnSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
