/*
 * Binds the fifteen child views of layout xml_collection_details to final fields of a binding
 * whose root is a ScrollView. The views include a submit button, an amount field, several bank and
 * cheque text fields, an image, two LinearLayouts, a spinner, a table row and two labels. inflate
 * builds the tree and passes it to bind. bind looks the children up one by one in declaration
 * order and stops at the first one missing, throwing with its resource name. The private
 * constructor is reached only after all fifteen lookups succeed, so every public field of a
 * returned instance is non-null.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fenlenor.R;

public final class XmlCollectionDetailsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a ScrollView; no public field aliases it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * A plain EditText, unlike the other input fields, which are TextInputEditText. The view under
   * etAmount must therefore be an EditText or a subclass of it.
   */
  @NonNull
  public final EditText etAmount;

  /**
   * This field and the other TextInputEditText fields require views of that exact class or a
   * subclass. A plain EditText under one of these ids fails with a ClassCastException in bind.
   */
  @NonNull
  public final TextInputEditText etBankName;

  @NonNull
  public final TextInputEditText etChequeDate;

  @NonNull
  public final TextInputEditText etChequeNo;

  @NonNull
  public final TextInputEditText etDepositedBankBranch;

  @NonNull
  public final TextInputEditText etDepositedBankName;

  @NonNull
  public final TextInputEditText etTransactionNo;

  /**
   * Must be an ImageView in the layout, because bind assigns the lookup result straight to this
   * type.
   */
  @NonNull
  public final ImageView ivChequeImage;

  /**
   * llCheque and llTransactionNo are both LinearLayouts and are bound like any other required
   * view. A layout without one of them cannot be bound at all.
   */
  @NonNull
  public final LinearLayout llCheque;

  @NonNull
  public final LinearLayout llTransactionNo;

  @NonNull
  public final Spinner spinnerPaymentType;

  /**
   * Declared as a TableRow, so the view with id trAddPhoto must be a TableRow.
   */
  @NonNull
  public final TableRow trAddPhoto;

  @NonNull
  public final TextView tvAttachment;

  @NonNull
  public final TextView tvDealerName;

  private XmlCollectionDetailsBinding(@NonNull ScrollView rootView, @NonNull Button btnSubmit,
      @NonNull EditText etAmount, @NonNull TextInputEditText etBankName,
      @NonNull TextInputEditText etChequeDate, @NonNull TextInputEditText etChequeNo,
      @NonNull TextInputEditText etDepositedBankBranch,
      @NonNull TextInputEditText etDepositedBankName,
      @NonNull TextInputEditText etTransactionNo, @NonNull ImageView ivChequeImage,
      @NonNull LinearLayout llCheque, @NonNull LinearLayout llTransactionNo,
      @NonNull Spinner spinnerPaymentType, @NonNull TableRow trAddPhoto,
      @NonNull TextView tvAttachment, @NonNull TextView tvDealerName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etAmount = etAmount;
    this.etBankName = etBankName;
    this.etChequeDate = etChequeDate;
    this.etChequeNo = etChequeNo;
    this.etDepositedBankBranch = etDepositedBankBranch;
    this.etDepositedBankName = etDepositedBankName;
    this.etTransactionNo = etTransactionNo;
    this.ivChequeImage = ivChequeImage;
    this.llCheque = llCheque;
    this.llTransactionNo = llTransactionNo;
    this.spinnerPaymentType = spinnerPaymentType;
    this.trAddPhoto = trAddPhoto;
    this.tvAttachment = tvAttachment;
    this.tvDealerName = tvDealerName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlCollectionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view: no parent supplies layout params and no attach happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlCollectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when a parent is passed. The parent only provides layout
    // params, so the value handed to bind is the ScrollView root itself.
    View root = inflater.inflate(R.layout.xml_collection_details, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlCollectionDetailsBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be reported by name.
    int id;
    // All fifteen lookups share this block. A failure anywhere breaks out with id still holding
    // the id of the view just searched.
    missingId: {
      // The order of lookups decides which id is reported. For example, if both etChequeNo and
      // trAddPhoto are absent, etChequeNo comes first, so the break happens there and trAddPhoto
      // is never searched.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etBankName;
      TextInputEditText etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.etChequeDate;
      TextInputEditText etChequeDate = ViewBindings.findChildViewById(rootView, id);
      if (etChequeDate == null) {
        break missingId;
      }

      id = R.id.etChequeNo;
      TextInputEditText etChequeNo = ViewBindings.findChildViewById(rootView, id);
      if (etChequeNo == null) {
        break missingId;
      }

      id = R.id.etDepositedBankBranch;
      TextInputEditText etDepositedBankBranch = ViewBindings.findChildViewById(rootView, id);
      if (etDepositedBankBranch == null) {
        break missingId;
      }

      id = R.id.etDepositedBankName;
      TextInputEditText etDepositedBankName = ViewBindings.findChildViewById(rootView, id);
      if (etDepositedBankName == null) {
        break missingId;
      }

      // Failing here means the seven earlier lookups succeeded and the seven after it were
      // skipped.
      id = R.id.etTransactionNo;
      TextInputEditText etTransactionNo = ViewBindings.findChildViewById(rootView, id);
      if (etTransactionNo == null) {
        break missingId;
      }

      id = R.id.ivChequeImage;
      ImageView ivChequeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivChequeImage == null) {
        break missingId;
      }

      id = R.id.llCheque;
      LinearLayout llCheque = ViewBindings.findChildViewById(rootView, id);
      if (llCheque == null) {
        break missingId;
      }

      id = R.id.llTransactionNo;
      LinearLayout llTransactionNo = ViewBindings.findChildViewById(rootView, id);
      if (llTransactionNo == null) {
        break missingId;
      }

      // Bound as a Spinner; a view of another class under this id throws on assignment.
      id = R.id.spinnerPaymentType;
      Spinner spinnerPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPaymentType == null) {
        break missingId;
      }

      id = R.id.trAddPhoto;
      TableRow trAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (trAddPhoto == null) {
        break missingId;
      }

      id = R.id.tvAttachment;
      TextView tvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachment == null) {
        break missingId;
      }

      // The last lookup. Only once tvDealerName is found can construction proceed.
      id = R.id.tvDealerName;
      TextView tvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerName == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so a root of any other class throws a ClassCastException
      // here.
      return new XmlCollectionDetailsBinding((ScrollView) rootView, btnSubmit, etAmount, etBankName,
          etChequeDate, etChequeNo, etDepositedBankBranch, etDepositedBankName, etTransactionNo,
          ivChequeImage, llCheque, llTransactionNo, spinnerPaymentType, trAddPhoto, tvAttachment,
          tvDealerName);
    }
    // Reached only through a break; it uses the resource name so the message names the missing
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
