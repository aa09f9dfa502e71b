/*
 * Gives typed access to the views of the custom_dialog_collection_receipt layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up eighteen required child
 * views by id and wraps them, with the root, in a new instance, or throws if one is absent. The
 * constructor is private, so callers get instances only through inflate or bind. bind accepts any
 * view tree whose root is a LinearLayout and that contains all eighteen ids, not just trees
 * inflated here.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;
import com.fenlenor.utils.Class_MyTextView;

public final class CustomDialogCollectionReceiptBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed LinearLayout because bind casts the view it receives to that
   * type; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the descendant of the root that has the id of the same name. bind
   * throws before construction if any lookup returns null, so no field of a built instance is
   * null.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCheque;

  @NonNull
  public final LinearLayout llDealer;

  @NonNull
  public final LinearLayout llPaymentAmount;

  @NonNull
  public final LinearLayout llPaymentMode;

  @NonNull
  public final LinearLayout llTransactionNo;

  @NonNull
  public final LinearLayout lldate;

  /**
   * The lookup's generic result is cast to Class_MyTextView when bind assigns it, so a view of an
   * unrelated type under this id throws ClassCastException inside bind.
   */
  @NonNull
  public final Class_MyTextView tvBankName;

  @NonNull
  public final Class_MyTextView tvBranchName;

  @NonNull
  public final Class_MyTextView tvChequeDate;

  @NonNull
  public final Class_MyTextView tvChequeNo;

  @NonNull
  public final Class_MyTextView tvDate;

  @NonNull
  public final Class_MyTextView tvDealerName;

  @NonNull
  public final Class_MyTextView tvDepositBankName;

  @NonNull
  public final Class_MyTextView tvPaymentAmount;

  @NonNull
  public final Class_MyTextView tvPaymentDate;

  @NonNull
  public final Class_MyTextView tvPaymentMode;

  @NonNull
  public final Class_MyTextView tvTransNo;

  /**
   * Only bind calls this, after every lookup has succeeded, and the references are stored exactly
   * as passed.
   */
  private CustomDialogCollectionReceiptBinding(@NonNull LinearLayout rootView,
          @NonNull ImageView ivClose, @NonNull LinearLayout llCheque,
          @NonNull LinearLayout llDealer, @NonNull LinearLayout llPaymentAmount,
          @NonNull LinearLayout llPaymentMode, @NonNull LinearLayout llTransactionNo,
          @NonNull LinearLayout lldate, @NonNull Class_MyTextView tvBankName,
          @NonNull Class_MyTextView tvBranchName, @NonNull Class_MyTextView tvChequeDate,
          @NonNull Class_MyTextView tvChequeNo, @NonNull Class_MyTextView tvDate,
          @NonNull Class_MyTextView tvDealerName, @NonNull Class_MyTextView tvDepositBankName,
          @NonNull Class_MyTextView tvPaymentAmount, @NonNull Class_MyTextView tvPaymentDate,
          @NonNull Class_MyTextView tvPaymentMode, @NonNull Class_MyTextView tvTransNo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llCheque = llCheque;
    this.llDealer = llDealer;
    this.llPaymentAmount = llPaymentAmount;
    this.llPaymentMode = llPaymentMode;
    this.llTransactionNo = llTransactionNo;
    this.lldate = lldate;
    this.tvBankName = tvBankName;
    this.tvBranchName = tvBranchName;
    this.tvChequeDate = tvChequeDate;
    this.tvChequeNo = tvChequeNo;
    this.tvDate = tvDate;
    this.tvDealerName = tvDealerName;
    this.tvDepositBankName = tvDepositBankName;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentDate = tvPaymentDate;
    this.tvPaymentMode = tvPaymentMode;
    this.tvTransNo = tvTransNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a container
   * and the root is attached nowhere.
   */
  @NonNull
  public static CustomDialogCollectionReceiptBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate only so LayoutParams can be built for it, and attachToRoot stays
   * false. With true, inflate would return parent itself rather than the layout root, and bind
   * would search and cast the wrong view. Attaching is therefore done by hand afterwards.
   */
  @NonNull
  public static CustomDialogCollectionReceiptBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_dialog_collection_receipt, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first null one ends the block, so the error names that
   * view even if later ones are missing too. For example, a tree lacking both tvDate and tvTransNo
   * passes the first eleven checks and fails on tvDate.
   */
  @NonNull
  public static CustomDialogCollectionReceiptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no view with that id is found.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llCheque;
      LinearLayout llCheque = ViewBindings.findChildViewById(rootView, id);
      if (llCheque == null) {
        break missingId;
      }

      id = R.id.llDealer;
      LinearLayout llDealer = ViewBindings.findChildViewById(rootView, id);
      if (llDealer == null) {
        break missingId;
      }

      id = R.id.llPaymentAmount;
      LinearLayout llPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentAmount == null) {
        break missingId;
      }

      id = R.id.llPaymentMode;
      LinearLayout llPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentMode == null) {
        break missingId;
      }

      id = R.id.llTransactionNo;
      LinearLayout llTransactionNo = ViewBindings.findChildViewById(rootView, id);
      if (llTransactionNo == null) {
        break missingId;
      }

      id = R.id.lldate;
      LinearLayout lldate = ViewBindings.findChildViewById(rootView, id);
      if (lldate == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      Class_MyTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvBranchName;
      Class_MyTextView tvBranchName = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchName == null) {
        break missingId;
      }

      id = R.id.tvChequeDate;
      Class_MyTextView tvChequeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChequeDate == null) {
        break missingId;
      }

      id = R.id.tvChequeNo;
      Class_MyTextView tvChequeNo = ViewBindings.findChildViewById(rootView, id);
      if (tvChequeNo == null) {
        break missingId;
      }

      id = R.id.tvDate;
      Class_MyTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDealerName;
      Class_MyTextView tvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerName == null) {
        break missingId;
      }

      id = R.id.tvDepositBankName;
      Class_MyTextView tvDepositBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositBankName == null) {
        break missingId;
      }

      id = R.id.tvPaymentAmount;
      Class_MyTextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tvPaymentDate;
      Class_MyTextView tvPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDate == null) {
        break missingId;
      }

      id = R.id.tvPaymentMode;
      Class_MyTextView tvPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMode == null) {
        break missingId;
      }

      id = R.id.tvTransNo;
      Class_MyTextView tvTransNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTransNo == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new CustomDialogCollectionReceiptBinding((LinearLayout) rootView, ivClose, llCheque,
          llDealer, llPaymentAmount, llPaymentMode, llTransactionNo, lldate, tvBankName, tvBranchName,
          tvChequeDate, tvChequeNo, tvDate, tvDealerName, tvDepositBankName, tvPaymentAmount,
          tvPaymentDate, tvPaymentMode, tvTransNo);
    }
    // Reached only through a break, with id still holding the id of the failed lookup.
    // getResourceName turns it into the full resource name, ending in the entry name such as
    // tvDate, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
