/*
 * Binds the views of layout xml_add_remark_farmer to final fields. These are the same views as the
 * plain remark binding plus the LinearLayout llCheckdetails. Callers either inflate, which always
 * goes through bind, or call bind on a view they already hold. bind checks five child ids in a
 * fixed order and throws on the first one absent, so an instance exists only when every field is
 * non-null. The FrameLayout root backs both getRoot and the xmlAddRemark field.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class XmlAddRemarkFarmerBinding implements ViewBinding {
  /**
   * Kept private, so callers read it through getRoot, which narrows the return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final LinearLayout llCheckdetails;

  @NonNull
  public final RecyclerView rvRemark;

  @NonNull
  public final FrameLayout xmlAddRemark;

  private XmlAddRemarkFarmerBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etDate, @NonNull EditText etRemark,
      @NonNull LinearLayout llCheckdetails, @NonNull RecyclerView rvRemark,
      @NonNull FrameLayout xmlAddRemark) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etDate = etDate;
    this.etRemark = etRemark;
    this.llCheckdetails = llCheckdetails;
    this.rvRemark = rvRemark;
    this.xmlAddRemark = xmlAddRemark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlAddRemarkFarmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view: there is no parent to supply layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlAddRemarkFarmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asked. A given parent only lends layout
    // params, and the explicit addView below does the attaching, so bind receives the layout's
    // root rather than the parent.
    View root = inflater.inflate(R.layout.xml_add_remark_farmer, parent, false);
    // parent is nullable in the signature, but passing true together with a null parent fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlAddRemarkFarmerBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be reported by name.
    int id;
    // A missing view jumps past the return to the throw below, carrying its id with it.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_date;
      EditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      // Checked after et_remark and before rv_remark. If llCheckdetails and rv_remark were both
      // absent, only llCheckdetails would be named in the exception.
      id = R.id.llCheckdetails;
      LinearLayout llCheckdetails = ViewBindings.findChildViewById(rootView, id);
      if (llCheckdetails == null) {
        break missingId;
      }

      id = R.id.rv_remark;
      RecyclerView rvRemark = ViewBindings.findChildViewById(rootView, id);
      if (rvRemark == null) {
        break missingId;
      }

      // The root itself fills xmlAddRemark, cast the same way as the first constructor argument.
      FrameLayout xmlAddRemark = (FrameLayout) rootView;

      return new XmlAddRemarkFarmerBinding((FrameLayout) rootView, btnSubmit, etDate, etRemark,
          llCheckdetails, rvRemark, xmlAddRemark);
    }
    // Builds the message from the full resource name of the last id tried, not from its raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
