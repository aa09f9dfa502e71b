/*
 * Binds the fragment_add_self_target layout: a FrameLayout root plus a Button, a LinearLayout, an
 * EditText, an ImageView, a RecyclerView and a TextView found beneath it. Callers either inflate a
 * fresh tree through one of the inflate overloads or pass an existing root to bind. Both paths end
 * in bind, which checks the six ids one after another and throws a NullPointerException naming the
 * first that is not found. Only when every lookup succeeds does the private constructor run, so
 * each public field is set once and never null.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class FragmentAddSelfTargetBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout, which is what callers add to a container or return as a
   * fragment's view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout dateFilterLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView rvSelfTargetProduct;

  @NonNull
  public final TextView tvSelectMonthYear;

  /**
   * Reached only from bind, whose checks guarantee that every argument is non-null.
   */
  private FragmentAddSelfTargetBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout dateFilterLayout, @NonNull EditText etSearch,
      @NonNull ImageView ivClear, @NonNull RecyclerView rvSelfTargetProduct,
      @NonNull TextView tvSelectMonthYear) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.dateFilterLayout = dateFilterLayout;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.rvSelfTargetProduct = rvSelfTargetProduct;
    this.tvSelectMonthYear = tvSelectMonthYear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSelfTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSelfTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. Attaching is a separate addView call, so
    // the root view returned and the one given to bind are always the same object.
    View root = inflater.inflate(R.layout.fragment_add_self_target, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent throws a NullPointerException
      // here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSelfTargetBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // The lookups follow the order of the fields. If btnSubmit and etSearch were both missing, the
    // thrown message would name btnSubmit, because the block is left at the first failure.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // This id is spelled date_filter_layout, so a missing view shows that snake_case name in the
      // error, not the field name dateFilterLayout.
      id = R.id.date_filter_layout;
      LinearLayout dateFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateFilterLayout == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rvSelfTargetProduct;
      RecyclerView rvSelfTargetProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvSelfTargetProduct == null) {
        break missingId;
      }

      id = R.id.tvSelectMonthYear;
      TextView tvSelectMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMonthYear == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout makes this cast throw ClassCastException after
      // all six lookups have succeeded.
      return new FragmentAddSelfTargetBinding((FrameLayout) rootView, btnSubmit, dateFilterLayout,
          etSearch, ivClear, rvSelfTargetProduct, tvSelectMonthYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
