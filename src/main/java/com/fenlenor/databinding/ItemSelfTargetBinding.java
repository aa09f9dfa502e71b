/*
 * Wraps a CardView-rooted item exposing a details button and a month-year text view. inflate
 * creates the view from its layout. bind checks that both children exist and throws with the name
 * of the first absent id; otherwise it builds the holder whose getRoot returns the CardView.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class ItemSelfTargetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnDetails;

  @NonNull
  public final TextView tvMonthYear;

  private ItemSelfTargetBinding(@NonNull CardView rootView, @NonNull Button btnDetails,
      @NonNull TextView tvMonthYear) {
    this.rootView = rootView;
    this.btnDetails = btnDetails;
    this.tvMonthYear = tvMonthYear;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelfTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that addView can attach only when asked; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_self_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfTargetBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups: if btnDetails is absent, tvMonthYear is never searched and the error names
    // btnDetails.
    missingId: {
      id = R.id.btnDetails;
      Button btnDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDetails == null) {
        break missingId;
      }

      id = R.id.tvMonthYear;
      TextView tvMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthYear == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a CardView, otherwise ClassCastException
      // is thrown.
      return new ItemSelfTargetBinding((CardView) rootView, btnDetails, tvMonthYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
