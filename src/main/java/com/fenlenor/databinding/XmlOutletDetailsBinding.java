/*
 * Holds typed references to the views of the outlet-details form: text inputs, six image views,
 * radio buttons, spinners and supporting layouts under a FrameLayout root. Both inflate overloads
 * inflate the xml_outlet_details layout and hand the result to bind, which can also be called on a
 * tree inflated elsewhere. bind looks up thirty-four child ids in a fixed order, stops at the
 * first that is absent and throws a NullPointerException naming it. The root itself is cast rather
 * than looked up and fills two slots, rootView and xmlOutletDetails. Fields are final and set
 * once, so a view replaced later in the tree is not reflected here.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenlenor.R;

public final class XmlOutletDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated form, reachable only through getRoot; the same object is also exposed
   * publicly as xmlOutletDetails.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etAdharNo;

  @NonNull
  public final TextInputEditText etContactPerson;

  @NonNull
  public final TextInputEditText etDateofAnniversary;

  @NonNull
  public final TextInputEditText etDateofBirth;

  @NonNull
  public final TextInputEditText etDateofEstablish;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etGstNo;

  @NonNull
  public final TextInputEditText etMobileNo;

  @NonNull
  public final TextInputEditText etMobileNo2;

  @NonNull
  public final TextInputEditText etOutletName;

  @NonNull
  public final TextInputEditText etPesticidesLicence;

  @NonNull
  public final TextInputEditText etRemark;

  @NonNull
  public final TextInputEditText etSecurityChq;

  /**
   * One of six image views bound to ids ivImage1 to ivImage6; each is looked up on its own, so all
   * six must exist in the layout or bind fails.
   */
  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  @NonNull
  public final ImageView ivImage4;

  @NonNull
  public final ImageView ivImage5;

  @NonNull
  public final ImageView ivImage6;

  @NonNull
  public final LinearLayout llDealerType;

  @NonNull
  public final LinearLayout llImageView;

  @NonNull
  public final LinearLayout llLocationProgress;

  /**
   * bind finds rbMarried, rbUnmarried and rgMaritalStatus by id independently and does not check
   * that the buttons sit inside that group; selection behaviour depends on the layout nesting
   * them.
   */
  @NonNull
  public final RadioButton rbMarried;

  @NonNull
  public final RadioButton rbUnmarried;

  @NonNull
  public final RadioGroup rgMaritalStatus;

  @NonNull
  public final Spinner spDealerType;

  @NonNull
  public final Spinner spinnerDistName;

  @NonNull
  public final Spinner spinnerStateName;

  @NonNull
  public final Spinner spinnerTalukaName;

  @NonNull
  public final TableRow trDealerType;

  /**
   * Despite its tv prefix this field is a TextInputLayout, separate from the etDateofAnniversary
   * edit field. If the layout's view with this id were some other type, the assignment in bind
   * would throw ClassCastException rather than yield null.
   */
  @NonNull
  public final TextInputLayout tvDateofAnniversary;

  @NonNull
  public final TextView tvDealerType;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child, so this
   * field gives public access to the root with its FrameLayout type.
   */
  @NonNull
  public final FrameLayout xmlOutletDetails;

  private XmlOutletDetailsBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubmit,
      @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etAdharNo,
      @NonNull TextInputEditText etContactPerson, @NonNull TextInputEditText etDateofAnniversary,
      @NonNull TextInputEditText etDateofBirth, @NonNull TextInputEditText etDateofEstablish,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etGstNo,
      @NonNull TextInputEditText etMobileNo, @NonNull TextInputEditText etMobileNo2,
      @NonNull TextInputEditText etOutletName, @NonNull TextInputEditText etPesticidesLicence,
      @NonNull TextInputEditText etRemark, @NonNull TextInputEditText etSecurityChq,
      @NonNull ImageView ivImage1, @NonNull ImageView ivImage2, @NonNull ImageView ivImage3,
      @NonNull ImageView ivImage4, @NonNull ImageView ivImage5, @NonNull ImageView ivImage6,
      @NonNull LinearLayout llDealerType, @NonNull LinearLayout llImageView,
      @NonNull LinearLayout llLocationProgress, @NonNull RadioButton rbMarried,
      @NonNull RadioButton rbUnmarried, @NonNull RadioGroup rgMaritalStatus,
      @NonNull Spinner spDealerType, @NonNull Spinner spinnerDistName,
      @NonNull Spinner spinnerStateName, @NonNull Spinner spinnerTalukaName,
      @NonNull TableRow trDealerType, @NonNull TextInputLayout tvDateofAnniversary,
      @NonNull TextView tvDealerType, @NonNull FrameLayout xmlOutletDetails) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etAddress = etAddress;
    this.etAdharNo = etAdharNo;
    this.etContactPerson = etContactPerson;
    this.etDateofAnniversary = etDateofAnniversary;
    this.etDateofBirth = etDateofBirth;
    this.etDateofEstablish = etDateofEstablish;
    this.etEmail = etEmail;
    this.etGstNo = etGstNo;
    this.etMobileNo = etMobileNo;
    this.etMobileNo2 = etMobileNo2;
    this.etOutletName = etOutletName;
    this.etPesticidesLicence = etPesticidesLicence;
    this.etRemark = etRemark;
    this.etSecurityChq = etSecurityChq;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivImage4 = ivImage4;
    this.ivImage5 = ivImage5;
    this.ivImage6 = ivImage6;
    this.llDealerType = llDealerType;
    this.llImageView = llImageView;
    this.llLocationProgress = llLocationProgress;
    this.rbMarried = rbMarried;
    this.rbUnmarried = rbUnmarried;
    this.rgMaritalStatus = rgMaritalStatus;
    this.spDealerType = spDealerType;
    this.spinnerDistName = spinnerDistName;
    this.spinnerStateName = spinnerStateName;
    this.spinnerTalukaName = spinnerTalukaName;
    this.trDealerType = trDealerType;
    this.tvDateofAnniversary = tvDateofAnniversary;
    this.tvDealerType = tvDealerType;
    this.xmlOutletDetails = xmlOutletDetails;
  }

  /**
   * Returns the FrameLayout root, the view a caller passes to setContentView or returns from a
   * fragment.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlOutletDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlOutletDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // here; the addView below does the attaching, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.xml_outlet_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlOutletDetailsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that after any break it holds the id that failed. The order
    // of the thirty-four lookups decides which missing view is named when several are absent, for
    // example btn_submit is reported ahead of et_address.
    int id;
    missingId: {
      // Resource ids mix snake_case and camelCase names while the fields are all camelCase:
      // btn_submit becomes btnSubmit, but etGstNo keeps its form. Search the layout for the id
      // used here, not the field name.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Each step has the same shape: set id, look the view up under rootView, and leave the block
      // on null. A new view is added by repeating this shape, adding a field and passing it to the
      // constructor in matching position.
      id = R.id.et_address;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_adhar_no;
      TextInputEditText etAdharNo = ViewBindings.findChildViewById(rootView, id);
      if (etAdharNo == null) {
        break missingId;
      }

      id = R.id.et_contact_person;
      TextInputEditText etContactPerson = ViewBindings.findChildViewById(rootView, id);
      if (etContactPerson == null) {
        break missingId;
      }

      // The three date inputs use camelCase ids while the neighbouring text inputs use snake_case
      // ones; the field names do not show the difference.
      id = R.id.etDateofAnniversary;
      TextInputEditText etDateofAnniversary = ViewBindings.findChildViewById(rootView, id);
      if (etDateofAnniversary == null) {
        break missingId;
      }

      id = R.id.etDateofBirth;
      TextInputEditText etDateofBirth = ViewBindings.findChildViewById(rootView, id);
      if (etDateofBirth == null) {
        break missingId;
      }

      id = R.id.etDateofEstablish;
      TextInputEditText etDateofEstablish = ViewBindings.findChildViewById(rootView, id);
      if (etDateofEstablish == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etGstNo;
      TextInputEditText etGstNo = ViewBindings.findChildViewById(rootView, id);
      if (etGstNo == null) {
        break missingId;
      }

      id = R.id.et_mobile_no;
      TextInputEditText etMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNo == null) {
        break missingId;
      }

      id = R.id.et_mobile_no2;
      TextInputEditText etMobileNo2 = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNo2 == null) {
        break missingId;
      }

      id = R.id.et_outlet_name;
      TextInputEditText etOutletName = ViewBindings.findChildViewById(rootView, id);
      if (etOutletName == null) {
        break missingId;
      }

      id = R.id.et_pesticides_licence;
      TextInputEditText etPesticidesLicence = ViewBindings.findChildViewById(rootView, id);
      if (etPesticidesLicence == null) {
        break missingId;
      }

      id = R.id.et_remark;
      TextInputEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.et_security_chq;
      TextInputEditText etSecurityChq = ViewBindings.findChildViewById(rootView, id);
      if (etSecurityChq == null) {
        break missingId;
      }

      // The six image lookups run in number order, so a layout missing ivImage3 and ivImage5
      // reports only ivImage3.
      id = R.id.ivImage1;
      ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.ivImage2;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.ivImage3;
      ImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage3 == null) {
        break missingId;
      }

      id = R.id.ivImage4;
      ImageView ivImage4 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage4 == null) {
        break missingId;
      }

      id = R.id.ivImage5;
      ImageView ivImage5 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage5 == null) {
        break missingId;
      }

      id = R.id.ivImage6;
      ImageView ivImage6 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage6 == null) {
        break missingId;
      }

      id = R.id.llDealerType;
      LinearLayout llDealerType = ViewBindings.findChildViewById(rootView, id);
      if (llDealerType == null) {
        break missingId;
      }

      id = R.id.llImageView;
      LinearLayout llImageView = ViewBindings.findChildViewById(rootView, id);
      if (llImageView == null) {
        break missingId;
      }

      id = R.id.llLocationProgress;
      LinearLayout llLocationProgress = ViewBindings.findChildViewById(rootView, id);
      if (llLocationProgress == null) {
        break missingId;
      }

      // Each radio button is fetched by its own id before the group is, so a missing button is
      // reported before any problem with the group.
      id = R.id.rbMarried;
      RadioButton rbMarried = ViewBindings.findChildViewById(rootView, id);
      if (rbMarried == null) {
        break missingId;
      }

      id = R.id.rbUnmarried;
      RadioButton rbUnmarried = ViewBindings.findChildViewById(rootView, id);
      if (rbUnmarried == null) {
        break missingId;
      }

      id = R.id.rgMaritalStatus;
      RadioGroup rgMaritalStatus = ViewBindings.findChildViewById(rootView, id);
      if (rgMaritalStatus == null) {
        break missingId;
      }

      id = R.id.spDealerType;
      Spinner spDealerType = ViewBindings.findChildViewById(rootView, id);
      if (spDealerType == null) {
        break missingId;
      }

      id = R.id.spinner_dist_name;
      Spinner spinnerDistName = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDistName == null) {
        break missingId;
      }

      id = R.id.spinner_state_name;
      Spinner spinnerStateName = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStateName == null) {
        break missingId;
      }

      id = R.id.spinner_taluka_name;
      Spinner spinnerTalukaName = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTalukaName == null) {
        break missingId;
      }

      id = R.id.trDealerType;
      TableRow trDealerType = ViewBindings.findChildViewById(rootView, id);
      if (trDealerType == null) {
        break missingId;
      }

      // The type check happens at this assignment: a view with this id that is not a
      // TextInputLayout raises ClassCastException here instead of the missing-view exception
      // below.
      id = R.id.tvDateofAnniversary;
      TextInputLayout tvDateofAnniversary = ViewBindings.findChildViewById(rootView, id);
      if (tvDateofAnniversary == null) {
        break missingId;
      }

      id = R.id.tvDealerType;
      TextView tvDealerType = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerType == null) {
        break missingId;
      }

      // No lookup and no null check for this one: the root passed in is the view, and the cast
      // throws ClassCastException if the root is not a FrameLayout.
      FrameLayout xmlOutletDetails = (FrameLayout) rootView;

      // Reached only after all thirty-four lookups returned non-null views; rootView and
      // xmlOutletDetails receive the same FrameLayout.
      return new XmlOutletDetailsBinding((FrameLayout) rootView, btnSubmit, etAddress, etAdharNo,
          etContactPerson, etDateofAnniversary, etDateofBirth, etDateofEstablish, etEmail, etGstNo,
          etMobileNo, etMobileNo2, etOutletName, etPesticidesLicence, etRemark, etSecurityChq,
          ivImage1, ivImage2, ivImage3, ivImage4, ivImage5, ivImage6, llDealerType, llImageView,
          llLocationProgress, rbMarried, rbUnmarried, rgMaritalStatus, spDealerType, spinnerDistName,
          spinnerStateName, spinnerTalukaName, trDealerType, tvDateofAnniversary, tvDealerType,
          xmlOutletDetails);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName
    // yields a package:type/entry string, such as one ending in id/et_email, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
