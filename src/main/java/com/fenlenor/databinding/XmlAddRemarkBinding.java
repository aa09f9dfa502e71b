/*
 * Binds the views of layout xml_add_remark to typed final fields, so callers reach them without
 * doing their own lookups. Both inflate overloads end in bind. bind finds each required child by
 * id and fails fast, naming the first one that is absent. Only then does it build the instance
 * through the private constructor. The root FrameLayout is stored twice: as rootView, which
 * getRoot returns, and as the public field xmlAddRemark.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class XmlAddRemarkBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the public field xmlAddRemark.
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
  public final RecyclerView rvRemark;

  @NonNull
  public final FrameLayout xmlAddRemark;

  private XmlAddRemarkBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etDate, @NonNull EditText etRemark, @NonNull RecyclerView rvRemark,
      @NonNull FrameLayout xmlAddRemark) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etDate = etDate;
    this.etRemark = etRemark;
    this.rvRemark = rvRemark;
    this.xmlAddRemark = xmlAddRemark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlAddRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated view gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlAddRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent only lends layout
    // params here, and attaching is done by hand below, so the returned view is this layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.xml_add_remark, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlAddRemarkBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order, and the first null breaks out with id still set to that
    // view's id. For example, if et_date is absent, btn_submit is found, the break happens with id
    // equal to R.id.et_date, and et_remark and rv_remark are never searched.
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

      id = R.id.rv_remark;
      RecyclerView rvRemark = ViewBindings.findChildViewById(rootView, id);
      if (rvRemark == null) {
        break missingId;
      }

      // No lookup is made: the root itself becomes xmlAddRemark. A root that is not a FrameLayout
      // throws a ClassCastException here.
      FrameLayout xmlAddRemark = (FrameLayout) rootView;

      return new XmlAddRemarkBinding((FrameLayout) rootView, btnSubmit, etDate, etRemark, rvRemark,
          xmlAddRemark);
    }
    // Reached only through a break; it turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
