/*
 * Binds the RecyclerView, the two spinners and the total label of layout xml_collectionwise_form
 * to a binding whose root is a LinearLayout. inflate builds the tree and always ends in bind. bind
 * looks up rvCollection, spMonth, spTargetStatus and tvTotalAmount in that order and throws naming
 * the first one absent. The label is typed as Class_MyTextView, so the layout must hold a view of
 * that class under tvTotalAmount.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;
import com.fenlenor.utils.Class_MyTextView;

public final class XmlCollectionwiseFormBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCollection;

  @NonNull
  public final Spinner spMonth;

  @NonNull
  public final Spinner spTargetStatus;

  /**
   * Bound with that exact type; a view of another class at that id makes bind fail with a
   * ClassCastException.
   */
  @NonNull
  public final Class_MyTextView tvTotalAmount;

  private XmlCollectionwiseFormBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCollection, @NonNull Spinner spMonth, @NonNull Spinner spTargetStatus,
      @NonNull Class_MyTextView tvTotalAmount) {
    this.rootView = rootView;
    this.rvCollection = rvCollection;
    this.spMonth = spMonth;
    this.spTargetStatus = spTargetStatus;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlCollectionwiseFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlCollectionwiseFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the caller passes; the parent only lends layout params.
    View root = inflater.inflate(R.layout.xml_collectionwise_form, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlCollectionwiseFormBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be reported by name.
    int id;
    // For example, if spTargetStatus is missing, rvCollection and spMonth are found first, the
    // break leaves id at R.id.spTargetStatus, and tvTotalAmount is not searched.
    missingId: {
      id = R.id.rvCollection;
      RecyclerView rvCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvCollection == null) {
        break missingId;
      }

      id = R.id.spMonth;
      Spinner spMonth = ViewBindings.findChildViewById(rootView, id);
      if (spMonth == null) {
        break missingId;
      }

      id = R.id.spTargetStatus;
      Spinner spTargetStatus = ViewBindings.findChildViewById(rootView, id);
      if (spTargetStatus == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      Class_MyTextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new XmlCollectionwiseFormBinding((LinearLayout) rootView, rvCollection, spMonth,
          spTargetStatus, tvTotalAmount);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
