/*
 * Binds a RelativeLayout-rooted row that holds a checkbox, a text view, the edit text etAcer and a
 * spinner, with two table rows among its children. The inflate methods create the layout and route
 * it to bind. bind resolves each child by id in a fixed order and throws naming the first absent
 * id, or returns the immutable holder. rlSelectRow is the root itself, so getRoot and rlSelectRow
 * give the same view.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class LayoutCustomCheckboxCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox alertCheckbox;

  @NonNull
  public final TextView alertTextView;

  @NonNull
  public final EditText etAcer;

  /**
   * Not a child: it is the root cast to RelativeLayout, so no lookup can fail for it.
   */
  @NonNull
  public final RelativeLayout rlSelectRow;

  @NonNull
  public final Spinner spinnerIrrigationType;

  @NonNull
  public final TableRow trIrrigationType;

  @NonNull
  public final TableRow trItem;

  private LayoutCustomCheckboxCropBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox alertCheckbox, @NonNull TextView alertTextView, @NonNull EditText etAcer,
      @NonNull RelativeLayout rlSelectRow, @NonNull Spinner spinnerIrrigationType,
      @NonNull TableRow trIrrigationType, @NonNull TableRow trItem) {
    this.rootView = rootView;
    this.alertCheckbox = alertCheckbox;
    this.alertTextView = alertTextView;
    this.etAcer = etAcer;
    this.rlSelectRow = rlSelectRow;
    this.spinnerIrrigationType = spinnerIrrigationType;
    this.trIrrigationType = trIrrigationType;
    this.trItem = trItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomCheckboxCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomCheckboxCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a given parent only supplies layout params, and
    // attachToParent true calls addView on it, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_custom_checkbox_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomCheckboxCropBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom. The first null breaks out with id naming that view, and any views
    // after it are not checked.
    missingId: {
      id = R.id.alertCheckbox;
      CheckBox alertCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (alertCheckbox == null) {
        break missingId;
      }

      id = R.id.alertTextView;
      TextView alertTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertTextView == null) {
        break missingId;
      }

      id = R.id.etAcer;
      EditText etAcer = ViewBindings.findChildViewById(rootView, id);
      if (etAcer == null) {
        break missingId;
      }

      // Set between lookups without touching id, which still holds R.id.etAcer. Each later lookup
      // reassigns id before it can break, so a report stays correct.
      RelativeLayout rlSelectRow = (RelativeLayout) rootView;

      id = R.id.spinnerIrrigationType;
      Spinner spinnerIrrigationType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIrrigationType == null) {
        break missingId;
      }

      id = R.id.trIrrigationType;
      TableRow trIrrigationType = ViewBindings.findChildViewById(rootView, id);
      if (trIrrigationType == null) {
        break missingId;
      }

      id = R.id.trItem;
      TableRow trItem = ViewBindings.findChildViewById(rootView, id);
      if (trItem == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new LayoutCustomCheckboxCropBinding((RelativeLayout) rootView, alertCheckbox,
          alertTextView, etAcer, rlSelectRow, spinnerIrrigationType, trIrrigationType, trItem);
    }
    // The stored id becomes its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
