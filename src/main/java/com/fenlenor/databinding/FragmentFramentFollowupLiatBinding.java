/*
 * Maps the views of R.layout.fragment_frament_followup_liat onto public final fields, rooted at a
 * FrameLayout. inflate creates the view tree and always hands the root to bind, which fetches
 * twelve descendants by id in a fixed order and constructs the binding only once all twelve are
 * found. The object keeps no state beyond these references, so a caller holding it reaches the
 * same view objects for its whole life. bind may also be used on a tree the caller inflated, as
 * long as its root is a FrameLayout and every id is present.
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

public final class FragmentFramentFollowupLiatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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

  @NonNull
  public final ProgressBar pbFollowupList;

  @NonNull
  public final RecyclerView rvTelecalleFollowupList;

  @NonNull
  public final Spinner spDataSource;

  @NonNull
  public final SwipeRefreshLayout srlFarmerFollowupList;

  @NonNull
  public final TextView tvFromDate;

  @NonNull
  public final TextView tvSearchThreeChar;

  @NonNull
  public final TextView tvToDate;

  private FragmentFramentFollowupLiatBinding(@NonNull FrameLayout rootView,
      @NonNull My_AutoCompleteTextView atvDealerName, @NonNull Button btnSearch,
      @NonNull LinearLayout dateFilterLayout, @NonNull ImageView imgRefresh,
      @NonNull ImageView ivReset, @NonNull ProgressBar pbFollowupList,
      @NonNull RecyclerView rvTelecalleFollowupList, @NonNull Spinner spDataSource,
      @NonNull SwipeRefreshLayout srlFarmerFollowupList, @NonNull TextView tvFromDate,
      @NonNull TextView tvSearchThreeChar, @NonNull TextView tvToDate) {
    this.rootView = rootView;
    this.atvDealerName = atvDealerName;
    this.btnSearch = btnSearch;
    this.dateFilterLayout = dateFilterLayout;
    this.imgRefresh = imgRefresh;
    this.ivReset = ivReset;
    this.pbFollowupList = pbFollowupList;
    this.rvTelecalleFollowupList = rvTelecalleFollowupList;
    this.spDataSource = spDataSource;
    this.srlFarmerFollowupList = srlFarmerFollowupList;
    this.tvFromDate = tvFromDate;
    this.tvSearchThreeChar = tvSearchThreeChar;
    this.tvToDate = tvToDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFramentFollowupLiatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attaching off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFramentFollowupLiatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating into parent without attaching lets parent supply the root's layout params while
    // the inflater still returns the root itself, which bind needs; attaching follows below.
    View root = inflater.inflate(R.layout.fragment_frament_followup_liat, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFramentFollowupLiatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    missingId: {
      // findChildViewById searches rootView's descendants and takes its result type from the
      // variable, so a view found under this id but of another class throws ClassCastException
      // here instead of reaching the missing-view error.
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

      id = R.id.rvTelecalleFollowupList;
      RecyclerView rvTelecalleFollowupList = ViewBindings.findChildViewById(rootView, id);
      if (rvTelecalleFollowupList == null) {
        break missingId;
      }

      id = R.id.spDataSource;
      Spinner spDataSource = ViewBindings.findChildViewById(rootView, id);
      if (spDataSource == null) {
        break missingId;
      }

      id = R.id.srlFarmerFollowupList;
      SwipeRefreshLayout srlFarmerFollowupList = ViewBindings.findChildViewById(rootView, id);
      if (srlFarmerFollowupList == null) {
        break missingId;
      }

      id = R.id.tvFromDate;
      TextView tvFromDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDate == null) {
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

      // The cast assumes bind got the layout's own root; a root of any other class throws
      // ClassCastException.
      return new FragmentFramentFollowupLiatBinding((FrameLayout) rootView, atvDealerName, btnSearch,
          dateFilterLayout, imgRefresh, ivReset, pbFollowupList, rvTelecalleFollowupList, spDataSource,
          srlFarmerFollowupList, tvFromDate, tvSearchThreeChar, tvToDate);
    }
    // Resolves the first id in lookup order that was absent to its resource name, so with twelve
    // lookups only that one is reported even if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
