/*
 * Binds the views of a follow-up layout whose root is a NestedScrollView: a submit button, two
 * check boxes, next-date and remark inputs, the date field's TextInputLayout, a history list, an
 * open/close spinner and two labels. Either inflate overload inflates the layout and passes its
 * root to bind. bind looks up ten children by id in a fixed order and throws on the first one
 * missing. The root is exposed twice, through getRoot and through xmlAddRemark, as the same scroll
 * view. Apart from the layout it inflates and its history list id, it matches
 * FragmentTelecallerFollowupBinding.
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

public final class FragmentTelecallerFollowup1Binding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to NestedScrollView, so another root
   * type fails with a ClassCastException.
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
  public final RecyclerView rvFollowupHistoryy;

  @NonNull
  public final Spinner spOpenClose;

  @NonNull
  public final TextInputLayout tilNextFollowupDate;

  @NonNull
  public final TextView tvFarmerName;

  @NonNull
  public final TextView tvSpinnerLabel;

  /**
   * Not a separate child: bind assigns the root view itself here, so this field and rootView
   * always refer to the same object.
   */
  @NonNull
  public final NestedScrollView xmlAddRemark;

  private FragmentTelecallerFollowup1Binding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnSubmit, @NonNull CheckBox checkEnquiry,
      @NonNull CheckBox checkVijaya, @NonNull TextInputEditText etNextFollowupDate,
      @NonNull TextInputEditText etRemark, @NonNull RecyclerView rvFollowupHistoryy,
      @NonNull Spinner spOpenClose, @NonNull TextInputLayout tilNextFollowupDate,
      @NonNull TextView tvFarmerName, @NonNull TextView tvSpinnerLabel,
      @NonNull NestedScrollView xmlAddRemark) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.checkEnquiry = checkEnquiry;
    this.checkVijaya = checkVijaya;
    this.etNextFollowupDate = etNextFollowupDate;
    this.etRemark = etRemark;
    this.rvFollowupHistoryy = rvFollowupHistoryy;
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
  public static FragmentTelecallerFollowup1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelecallerFollowup1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is left to the check below so the
    // returned root is the inflated view itself.
    View root = inflater.inflate(R.layout.fragment_telecaller_followup1, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTelecallerFollowup1Binding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a lookup breaks out it still holds the id that failed.
    int id;
    // The first null lookup jumps past the constructor to the error path below; later lookups are
    // skipped.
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

      // This layout's history list uses the id rvFollowupHistoryy; if the layout names it any
      // other way, bind fails here.
      id = R.id.rvFollowupHistoryy;
      RecyclerView rvFollowupHistoryy = ViewBindings.findChildViewById(rootView, id);
      if (rvFollowupHistoryy == null) {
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

      // No lookup is made for xmlAddRemark: it reuses the root, so this step cannot produce the
      // missing-view error.
      NestedScrollView xmlAddRemark = (NestedScrollView) rootView;

      return new FragmentTelecallerFollowup1Binding((NestedScrollView) rootView, btnSubmit,
          checkEnquiry, checkVijaya, etNextFollowupDate, etRemark, rvFollowupHistoryy,
          spOpenClose, tilNextFollowupDate, tvFarmerName, tvSpinnerLabel, xmlAddRemark);
    }
    // Example: if the layout has etNextFollowupDate but no tilNextFollowupDate, the first seven
    // lookups pass, the eighth breaks with id equal to R.id.tilNextFollowupDate, and the exception
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
