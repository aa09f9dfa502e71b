/*
 * Gives typed access to the views of a form with a title text view, a close image, date and time
 * edit texts, opening and closing km inputs with their TextInputLayouts, a remark input and a
 * submit button. The inflate overloads build the tree from the layout resource and pass its root
 * to bind. bind resolves eleven children by id and constructs the object only when every one is
 * found. The fields are final and set once in the constructor, so the binding always refers to the
 * tree it was built from.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenlenor.R;

public final class XmlLastOutPunchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextInputEditText etClosingKm;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final EditText etLastTime;

  @NonNull
  public final TextInputEditText etOpeningKm;

  @NonNull
  public final TextInputEditText etPunchRemark;

  @NonNull
  public final EditText etTime;

  @NonNull
  public final ImageView ivClose;

  /**
   * The TextInputLayout containers are bound apart from their edit texts, so callers can use
   * container features such as setError directly.
   */
  @NonNull
  public final TextInputLayout textInputLayoutClosingKm;

  @NonNull
  public final TextInputLayout textInputLayoutOpeningKm;

  @NonNull
  public final TextView tvPopupTitle;

  private XmlLastOutPunchBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull TextInputEditText etClosingKm, @NonNull EditText etDate, @NonNull EditText etLastTime,
      @NonNull TextInputEditText etOpeningKm, @NonNull TextInputEditText etPunchRemark,
      @NonNull EditText etTime, @NonNull ImageView ivClose,
      @NonNull TextInputLayout textInputLayoutClosingKm,
      @NonNull TextInputLayout textInputLayoutOpeningKm, @NonNull TextView tvPopupTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etClosingKm = etClosingKm;
    this.etDate = etDate;
    this.etLastTime = etLastTime;
    this.etOpeningKm = etOpeningKm;
    this.etPunchRemark = etPunchRemark;
    this.etTime = etTime;
    this.ivClose = ivClose;
    this.textInputLayoutClosingKm = textInputLayoutClosingKm;
    this.textInputLayoutOpeningKm = textInputLayoutOpeningKm;
    this.tvPopupTitle = tvPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlLastOutPunchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and the root stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlLastOutPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the layout's own root, which bind needs; parent is
    // used only for layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.xml_last_out_punch, parent, false);
    // attachToParent true with a null parent throws here, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlLastOutPunchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup jumps past the return to the throw, leaving id at the view that was not
    // found; later views are then not checked.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etClosingKm;
      TextInputEditText etClosingKm = ViewBindings.findChildViewById(rootView, id);
      if (etClosingKm == null) {
        break missingId;
      }

      id = R.id.etDate;
      EditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.etLastTime;
      EditText etLastTime = ViewBindings.findChildViewById(rootView, id);
      if (etLastTime == null) {
        break missingId;
      }

      id = R.id.etOpeningKm;
      TextInputEditText etOpeningKm = ViewBindings.findChildViewById(rootView, id);
      if (etOpeningKm == null) {
        break missingId;
      }

      id = R.id.etPunchRemark;
      TextInputEditText etPunchRemark = ViewBindings.findChildViewById(rootView, id);
      if (etPunchRemark == null) {
        break missingId;
      }

      id = R.id.etTime;
      EditText etTime = ViewBindings.findChildViewById(rootView, id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.textInputLayoutClosingKm;
      // Each container is required on its own, so a layout without it fails here even when the
      // edit text inside it was found.
      TextInputLayout textInputLayoutClosingKm = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutClosingKm == null) {
        break missingId;
      }

      id = R.id.textInputLayoutOpeningKm;
      TextInputLayout textInputLayoutOpeningKm = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOpeningKm == null) {
        break missingId;
      }

      id = R.id.tvPopupTitle;
      TextView tvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      // All eleven views were found; the cast throws ClassCastException if rootView is not a
      // LinearLayout.
      return new XmlLastOutPunchBinding((LinearLayout) rootView, btnSubmit, etClosingKm, etDate,
          etLastTime, etOpeningKm, etPunchRemark, etTime, ivClose, textInputLayoutClosingKm,
          textInputLayoutOpeningKm, tvPopupTitle);
    }
    // For example, if the first ten lookups succeed but tvPopupTitle is absent, id is
    // R.id.tvPopupTitle and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
