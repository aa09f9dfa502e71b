/*
 * Binds the views of a follow-up layout rooted at a NestedScrollView: a submit button, two check
 * boxes, next-date and remark inputs, the date field's TextInputLayout, a history list, an
 * open/close spinner and two labels. The inflate overloads inflate the layout and delegate to
 * bind. bind resolves ten children by id one after another and stops with an exception at the
 * first one absent. xmlAddRemark and getRoot return the same root view. It differs from
 * FragmentTelecallerFollowup1Binding only in the layout inflated and the history list's id.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenlenor.R;

public final class FragmentTelecallerFollowupBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind's cast to NestedScrollView throws ClassCastException if the
   * root is a different type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final CheckBox checkEnquiry;

  @NonNull
  public final CheckBox checkVijaya;

  @NonNull
  public final TextInputEditText etNextFollowupDate;

  @NonNull
  public final TextInputEditText etRemark;

  @NonNull
  public final RecyclerView rvFollowupHistory;

  @NonNull
  public final Spinner spOpenClose;

  @NonNull
  public final TextInputLayout tilNextFollowupDate;

  @NonNull
  public final TextView tvFarmerName;

  @NonNull
  public final TextView tvSpinnerLabel;

  /**
   * Filled in bind with the root view itself rather than a looked-up child, so it is identical to
   * rootView.
   */
  @NonNull
  public final NestedScrollView xmlAddRemark;

  private FragmentTelecallerFollowupBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnSubmit, @NonNull CheckBox checkEnquiry,
      @NonNull CheckBox checkVijaya, @NonNull TextInputEditText etNextFollowupDate,
      @NonNull TextInputEditText etRemark, @NonNull RecyclerView rvFollowupHistory,
      @NonNull Spinner spOpenClose, @NonNull TextInputLayout tilNextFollowupDate,
      @NonNull TextView tvFarmerName, @NonNull TextView tvSpinnerLabel,
      @NonNull NestedScrollView xmlAddRemark) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.checkEnquiry = checkEnquiry;
    this.checkVijaya = checkVijaya;
    this.etNextFollowupDate = etNextFollowupDate;
    this.etRemark = etRemark;
    this.rvFollowupHistory = rvFollowupHistory;
    this.spOpenClose = spOpenClose;
    this.tilNextFollowupDate = tilNextFollowupDate;
    this.tvFarmerName = tvFarmerName;
    this.tvSpinnerLabel = tvSpinnerLabel;
    this.xmlAddRemark = xmlAddRemark;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTelecallerFollowupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelecallerFollowupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_telecaller_followup, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTelecallerFollowupBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup so the error path can report which view was missing.
    int id;
    // Breaking out of this block on any null skips the remaining lookups and the constructor.
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.check_Enquiry;
      CheckBox checkEnquiry = ViewBindings.findChildViewById(rootView, id);
      if (checkEnquiry == null) {
        break missingId;
      }

      id = R.id.check_vijaya;
      CheckBox checkVijaya = ViewBindings.findChildViewById(rootView, id);
      if (checkVijaya == null) {
        break missingId;
      }

      id = R.id.etNextFollowupDate;
      TextInputEditText etNextFollowupDate = ViewBindings.findChildViewById(rootView, id);
      if (etNextFollowupDate == null) {
        break missingId;
      }

      id = R.id.et_remark;
      TextInputEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      // This layout's history list is looked up under rvFollowupHistory; a layout that names it
      // otherwise fails here.
      id = R.id.rvFollowupHistory;
      RecyclerView rvFollowupHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvFollowupHistory == null) {
        break missingId;
      }

      id = R.id.spOpenClose;
      Spinner spOpenClose = ViewBindings.findChildViewById(rootView, id);
      if (spOpenClose == null) {
        break missingId;
      }

      id = R.id.tilNextFollowupDate;
      TextInputLayout tilNextFollowupDate = ViewBindings.findChildViewById(rootView, id);
      if (tilNextFollowupDate == null) {
        break missingId;
      }

      id = R.id.tvFarmerName;
      TextView tvFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (tvFarmerName == null) {
        break missingId;
      }

      id = R.id.tv_spinner_label;
      TextView tvSpinnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinnerLabel == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, so this field can never be the reported
      // missing view.
      NestedScrollView xmlAddRemark = (NestedScrollView) rootView;

      return new FragmentTelecallerFollowupBinding((NestedScrollView) rootView, btnSubmit,
          checkEnquiry, checkVijaya, etNextFollowupDate, etRemark, rvFollowupHistory,
          spOpenClose, tilNextFollowupDate, tvFarmerName, tvSpinnerLabel, xmlAddRemark);
    }
    // Example: if spOpenClose is missing, the six lookups before it succeed, id holds
    // R.id.spOpenClose at the break, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
