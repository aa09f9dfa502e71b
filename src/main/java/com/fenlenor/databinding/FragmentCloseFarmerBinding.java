/*
 * Wraps the fragment_close_farmer layout, whose root is a NestedScrollView holding a
 * MaterialButton, a TextInputEditText and a TextView. inflate builds the tree and passes its root
 * to bind. bind finds those three views by id and throws a NullPointerException naming the first
 * id it cannot find. No lookup is made for the fourth field, which takes the root itself, so
 * rootView and xmlAddRemark always point to the same view.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.fenlenor.R;

public final class FragmentCloseFarmerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final TextInputEditText etRemark;

  @NonNull
  public final TextView tvFarmerName;

  /**
   * The same object as rootView, taken from the root in bind rather than found by id.
   */
  @NonNull
  public final NestedScrollView xmlAddRemark;

  /**
   * Private, so every instance comes from bind with all three looked-up views already checked for
   * null.
   */
  private FragmentCloseFarmerBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnSubmit, @NonNull TextInputEditText etRemark,
      @NonNull TextView tvFarmerName, @NonNull NestedScrollView xmlAddRemark) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etRemark = etRemark;
    this.tvFarmerName = tvFarmerName;
    this.xmlAddRemark = xmlAddRemark;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloseFarmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseFarmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root. Attaching is left to the
    // addView call below.
    View root = inflater.inflate(R.layout.fragment_close_farmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseFarmerBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Only three ids are checked, so the thrown message can name only btn_submit, et_remark or
    // tvFarmerName.
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_remark;
      TextInputEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.tvFarmerName;
      TextView tvFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (tvFarmerName == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the view for this field is obtained by
      // casting rootView directly, with no null check. A root of another type throws
      // ClassCastException.
      NestedScrollView xmlAddRemark = (NestedScrollView) rootView;

      return new FragmentCloseFarmerBinding((NestedScrollView) rootView, btnSubmit, etRemark,
          tvFarmerName, xmlAddRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
