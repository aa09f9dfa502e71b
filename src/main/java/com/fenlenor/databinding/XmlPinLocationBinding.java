/*
 * Wraps an inflated pin-location layout whose root is a FrameLayout, holding typed references to
 * seven required child views plus the root itself. Callers get an instance from either inflate
 * overload, which both pass the new tree to bind, or by calling bind on a view tree that already
 * exists. bind resolves each child by resource ID in a fixed order and builds the object only when
 * every lookup succeeds, so an instance never holds a null view field.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;
import com.fenlenor.utils.My_AutoCompleteTextView;

public final class XmlPinLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final My_AutoCompleteTextView atvDealerName;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPinLocation;

  @NonNull
  public final Spinner spDocumentType;

  @NonNull
  public final TextView tvPinLocation;

  @NonNull
  public final TextView tvSpinnerLabel;

  /**
   * Same object as rootView under the layout's own name; bind passes the root, cast to
   * FrameLayout, for both arguments.
   */
  @NonNull
  public final FrameLayout xmlPinLocation;

  /**
   * Private, so bind is the only path to an instance, and it runs only after every child has been
   * found.
   */
  private XmlPinLocationBinding(@NonNull FrameLayout rootView,
      @NonNull My_AutoCompleteTextView atvDealerName, @NonNull ImageView imgRefresh,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvPinLocation,
      @NonNull Spinner spDocumentType, @NonNull TextView tvPinLocation,
      @NonNull TextView tvSpinnerLabel, @NonNull FrameLayout xmlPinLocation) {
    this.rootView = rootView;
    this.atvDealerName = atvDealerName;
    this.imgRefresh = imgRefresh;
    this.progressBar = progressBar;
    this.rvPinLocation = rvPinLocation;
    this.spDocumentType = spDocumentType;
    this.tvPinLocation = tvPinLocation;
    this.tvSpinnerLabel = tvSpinnerLabel;
    this.xmlPinLocation = xmlPinLocation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view handed to bind, which is the top of the layout and is what a caller sets as
    // content or adds to a container.
    return rootView;
  }

  @NonNull
  public static XmlPinLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlPinLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take the root's layout parameters from parent,
    // while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.xml_pin_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlPinLocationBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups stop at the first null, so if both imgRefresh and progressBar were absent, only
      // imgRefresh would be reported.
      id = R.id.atv_dealer_name;
      My_AutoCompleteTextView atvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (atvDealerName == null) {
        break missingId;
      }

      id = R.id.imgRefresh;
      ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_pin_location;
      RecyclerView rvPinLocation = ViewBindings.findChildViewById(rootView, id);
      if (rvPinLocation == null) {
        break missingId;
      }

      id = R.id.spDocumentType;
      Spinner spDocumentType = ViewBindings.findChildViewById(rootView, id);
      if (spDocumentType == null) {
        break missingId;
      }

      id = R.id.tv_pin_location;
      TextView tvPinLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvPinLocation == null) {
        break missingId;
      }

      id = R.id.tv_spinner_label;
      TextView tvSpinnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinnerLabel == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind throws ClassCastException for a root that is not
      // a FrameLayout even after every child was found.
      FrameLayout xmlPinLocation = (FrameLayout) rootView;

      return new XmlPinLocationBinding((FrameLayout) rootView, atvDealerName, imgRefresh,
          progressBar, rvPinLocation, spDocumentType, tvPinLocation, tvSpinnerLabel,
          xmlPinLocation);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. "com.fenlenor:id/tv_pin_location" when
    // that view is the first one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
