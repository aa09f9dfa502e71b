/*
 * Binds row_product_item, whose root is a CardView, to typed fields. inflate inflates detached,
 * optionally attaches the root to the parent, then calls bind. bind checks three child ids in
 * order and throws a NullPointerException naming the first missing one. The root appears both
 * through getRoot and as cvProductName.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class RowProductItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvProductName;

  @NonNull
  public final EditText etProductInput;

  @NonNull
  public final EditText etQtyInput;

  @NonNull
  public final TextView tvProductName;

  private RowProductItemBinding(@NonNull CardView rootView, @NonNull CardView cvProductName,
      @NonNull EditText etProductInput, @NonNull EditText etQtyInput,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.cvProductName = cvProductName;
    this.etProductInput = etProductInput;
    this.etQtyInput = etQtyInput;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return the parent instead of the inflated view.
    // Inflating detached and calling addView keeps bind working on the CardView root whichever way
    // attachToParent is set.
    View root = inflater.inflate(R.layout.row_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    missingId: {
      // cvProductName is the root itself, so it needs no lookup and can never be missing. It and
      // getRoot return the same CardView.
      CardView cvProductName = (CardView) rootView;

      id = R.id.etProductInput;
      EditText etProductInput = ViewBindings.findChildViewById(rootView, id);
      if (etProductInput == null) {
        break missingId;
      }

      id = R.id.etQtyInput;
      EditText etQtyInput = ViewBindings.findChildViewById(rootView, id);
      if (etQtyInput == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      return new RowProductItemBinding((CardView) rootView, cvProductName, etProductInput,
          etQtyInput, tvProductName);
    }
    // If, for example, etProductInput is found but etQtyInput is not, id still holds
    // R.id.etQtyInput here. The message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
