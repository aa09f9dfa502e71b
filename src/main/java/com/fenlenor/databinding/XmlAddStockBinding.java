/*
 * Binds the button, the date field and the two spinners of layout xml_add_stock to final fields of
 * a binding whose root is a LinearLayout. inflate builds the view tree and hands it to bind. Only
 * bind resolves the children: it checks btnNext, etStockDate, spCategory and spDealerName in that
 * order and throws for the first one absent. Because the constructor is private, every instance
 * comes out of bind with all four fields set.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fenlenor.R;

public final class XmlAddStockBinding implements ViewBinding {
  /**
   * No public field holds the root here; getRoot is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextInputEditText etStockDate;

  @NonNull
  public final Spinner spCategory;

  @NonNull
  public final Spinner spDealerName;

  private XmlAddStockBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull TextInputEditText etStockDate, @NonNull Spinner spCategory,
      @NonNull Spinner spDealerName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etStockDate = etStockDate;
    this.spCategory = spCategory;
    this.spDealerName = spDealerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlAddStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is used and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlAddStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. Attaching, if asked for, happens next, so the value passed to bind
    // stays the LinearLayout root.
    View root = inflater.inflate(R.layout.xml_add_stock, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlAddStockBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be reported by name.
    int id;
    // id is updated before every lookup, so at a break it names the view that was not found. For
    // example, a layout missing spCategory stops here with id equal to R.id.spCategory, and
    // spDealerName is never searched.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etStockDate;
      TextInputEditText etStockDate = ViewBindings.findChildViewById(rootView, id);
      if (etStockDate == null) {
        break missingId;
      }

      id = R.id.spCategory;
      Spinner spCategory = ViewBindings.findChildViewById(rootView, id);
      if (spCategory == null) {
        break missingId;
      }

      id = R.id.spDealerName;
      Spinner spDealerName = ViewBindings.findChildViewById(rootView, id);
      if (spDealerName == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if bind is handed a root that is not a LinearLayout.
      return new XmlAddStockBinding((LinearLayout) rootView, btnNext, etStockDate, spCategory,
          spDealerName);
    }
    // Reached only by a break; the message carries the resource name rather than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
