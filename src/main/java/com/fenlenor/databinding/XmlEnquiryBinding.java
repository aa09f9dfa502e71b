/*
 * Binds the xml_enquiry layout to typed fields: one button, six text inputs, and the FrameLayout
 * root. inflate creates the view tree and passes its root to bind. bind checks each required child
 * by id in a fixed order and stops at the first one it cannot find. Only after all seven are found
 * does the private constructor store them. The root is stored twice, as rootView and as
 * xmlFarmerRegistration.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class XmlEnquiryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFarmerName;

  @NonNull
  public final EditText etMobileNo;

  @NonNull
  public final EditText etRequrimentDetails;

  @NonNull
  public final EditText etVillage;

  /**
   * Not looked up by id; bind assigns the root here, so this field and getRoot return the same
   * view.
   */
  @NonNull
  public final FrameLayout xmlFarmerRegistration;

  /**
   * Private, so every instance has passed all seven lookups in bind before any field is set.
   */
  private XmlEnquiryBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etAddress, @NonNull EditText etEmail, @NonNull EditText etFarmerName,
      @NonNull EditText etMobileNo, @NonNull EditText etRequrimentDetails,
      @NonNull EditText etVillage, @NonNull FrameLayout xmlFarmerRegistration) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etAddress = etAddress;
    this.etEmail = etEmail;
    this.etFarmerName = etFarmerName;
    this.etMobileNo = etMobileNo;
    this.etRequrimentDetails = etRequrimentDetails;
    this.etVillage = etVillage;
    this.xmlFarmerRegistration = xmlFarmerRegistration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlEnquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-based layout params, for callers that add it to
    // a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlEnquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater; the root is attached by addView below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.xml_enquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlEnquiryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_submit;
      // Lookups search below the root, and a null from any of them exits the labeled block,
      // skipping the rest.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_farmer_name;
      EditText etFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (etFarmerName == null) {
        break missingId;
      }

      id = R.id.et_mobile_no;
      EditText etMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNo == null) {
        break missingId;
      }

      id = R.id.et_requriment_details;
      // If this view exists but is not an EditText, the assignment throws ClassCastException
      // instead of the missing-view exception.
      EditText etRequrimentDetails = ViewBindings.findChildViewById(rootView, id);
      if (etRequrimentDetails == null) {
        break missingId;
      }

      id = R.id.et_village;
      EditText etVillage = ViewBindings.findChildViewById(rootView, id);
      if (etVillage == null) {
        break missingId;
      }

      // Cannot be missing, because it is the root; if the root is not a FrameLayout, this cast
      // throws ClassCastException.
      FrameLayout xmlFarmerRegistration = (FrameLayout) rootView;

      return new XmlEnquiryBinding((FrameLayout) rootView, btnSubmit, etAddress, etEmail,
          etFarmerName, etMobileNo, etRequrimentDetails, etVillage, xmlFarmerRegistration);
    }
    // For example, with et_email absent, btn_submit and et_address pass, id holds R.id.et_email,
    // and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
