/*
 * Gives typed access to a popup layout rooted in a LinearLayout, with six required children: a
 * LinearLayout, a RecyclerView and four TextViews. inflate creates the view tree and delegates to
 * bind, and bind can also be called on a tree built elsewhere. bind finds the children by ID in a
 * fixed order and constructs the binding only after all six are found; otherwise it throws with
 * the resource name of the first one missing.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class XmlPopupSpinnerFarmerMeetingMultiselectFieldVisitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTotalAcer;

  @NonNull
  public final RecyclerView rvCrop;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPopupTitle;

  @NonNull
  public final TextView tvTotalAcer;

  /**
   * Private, so every instance comes from bind with all six views already found.
   */
  private XmlPopupSpinnerFarmerMeetingMultiselectFieldVisitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTotalAcer, @NonNull RecyclerView rvCrop, @NonNull TextView tvCancel,
      @NonNull TextView tvOk, @NonNull TextView tvPopupTitle, @NonNull TextView tvTotalAcer) {
    this.rootView = rootView;
    this.llTotalAcer = llTotalAcer;
    this.rvCrop = rvCrop;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvPopupTitle = tvPopupTitle;
    this.tvTotalAcer = tvTotalAcer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same LinearLayout that bind was given as rootView.
    return rootView;
  }

  @NonNull
  public static XmlPopupSpinnerFarmerMeetingMultiselectFieldVisitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned unattached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlPopupSpinnerFarmerMeetingMultiselectFieldVisitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only shapes the root's layout parameters; the addView below attaches it
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.xml_popup_spinner_farmer_meeting_multiselect_field_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout missing any of the six IDs makes bind throw here, so no binding is returned for it.
    return bind(root);
  }

  @NonNull
  public static XmlPopupSpinnerFarmerMeetingMultiselectFieldVisitBinding bind(
      @NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order matters for the report: with llTotalAcer and tvTotalAcer both absent, llTotalAcer is
      // the one named.
      id = R.id.llTotalAcer;
      LinearLayout llTotalAcer = ViewBindings.findChildViewById(rootView, id);
      if (llTotalAcer == null) {
        break missingId;
      }

      id = R.id.rv_crop;
      RecyclerView rvCrop = ViewBindings.findChildViewById(rootView, id);
      if (rvCrop == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_popupTitle;
      TextView tvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalAcer;
      TextView tvTotalAcer = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAcer == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a LinearLayout throws
      // ClassCastException.
      return new XmlPopupSpinnerFarmerMeetingMultiselectFieldVisitBinding((LinearLayout) rootView,
          llTotalAcer, rvCrop, tvCancel, tvOk, tvPopupTitle, tvTotalAcer);
    }
    // Reached only when a lookup returned null; id still holds that lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, "com.fenlenor:id/tv_cancel" when tv_cancel is the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
