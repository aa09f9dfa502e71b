/*
 * Binds the expense parameter card, list_expense_parameters_syn, to typed fields: an EditText, two
 * ImageViews, the llallowances LinearLayout and two TextViews. inflate creates the tree and passes
 * the root to bind. bind checks the six children by id in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first missing id.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class ListExpenseParametersSynBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText etExpenseValue;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivRemoveImg;

  @NonNull
  public final LinearLayout llallowances;

  @NonNull
  public final TextView tvDA;

  @NonNull
  public final TextView tvExpenseName;

  /**
   * Only bind calls this, after all six lookups found a view, so each public field is set once and
   * is never null. The two ImageView parameters share a type, so swapping them in the call would
   * still compile.
   */
  private ListExpenseParametersSynBinding(@NonNull CardView rootView,
      @NonNull EditText etExpenseValue, @NonNull ImageView ivImage, @NonNull ImageView ivRemoveImg,
      @NonNull LinearLayout llallowances, @NonNull TextView tvDA, @NonNull TextView tvExpenseName) {
    this.rootView = rootView;
    this.etExpenseValue = etExpenseValue;
    this.ivImage = ivImage;
    this.ivRemoveImg = ivRemoveImg;
    this.llallowances = llallowances;
    this.tvDA = tvDA;
    this.tvExpenseName = tvExpenseName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListExpenseParametersSynBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListExpenseParametersSynBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the card root rather than the parent, so the CardView
    // cast in bind holds; attachment, when requested, is done by addView below.
    View root = inflater.inflate(R.layout.list_expense_parameters_syn, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListExpenseParametersSynBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.etExpenseValue;
      EditText etExpenseValue = ViewBindings.findChildViewById(rootView, id);
      if (etExpenseValue == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The id is iv_remove_img while the field is ivRemoveImg, so a missing view here is reported
      // under iv_remove_img in the exception message.
      id = R.id.iv_remove_img;
      ImageView ivRemoveImg = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveImg == null) {
        break missingId;
      }

      id = R.id.llallowances;
      LinearLayout llallowances = ViewBindings.findChildViewById(rootView, id);
      if (llallowances == null) {
        break missingId;
      }

      id = R.id.tvDA;
      TextView tvDA = ViewBindings.findChildViewById(rootView, id);
      if (tvDA == null) {
        break missingId;
      }

      id = R.id.tvExpenseName;
      TextView tvExpenseName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseName == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast throws ClassCastException if the
      // view given to bind is not a CardView.
      return new ListExpenseParametersSynBinding((CardView) rootView, etExpenseValue, ivImage,
          ivRemoveImg, llallowances, tvDA, tvExpenseName);
    }
    // Runs only after a break. For example, if etExpenseValue is found but ivImage is absent, id
    // is R.id.ivImage and the message names ivImage, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
