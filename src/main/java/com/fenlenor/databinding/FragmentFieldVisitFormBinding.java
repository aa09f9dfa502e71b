/*
 * Wraps an inflated form layout in an object with one typed field per child view, so callers read
 * views without repeated id lookups. Flow runs from inflate, which builds the tree from
 * R.layout.fragment_field_visit_form, into bind. bind finds eight children by id and hands them,
 * with the root cast to LinearLayout, to the private constructor. bind can also be called directly
 * on a tree inflated elsewhere, provided it contains every id; if any is absent it throws rather
 * than returning a partial binding.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fenlenor.R;

public final class FragmentFieldVisitFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView atvDealerSearch;

  @NonNull
  public final AutoCompleteTextView atvFarmerSearch;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextInputEditText etCropAcrage;

  @NonNull
  public final TextInputEditText etMobileno;

  @NonNull
  public final TextInputEditText etVillage;

  @NonNull
  public final ImageView ivSelfieImage;

  @NonNull
  public final TextView tvCrop;

  /**
   * Private so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentFieldVisitFormBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView atvDealerSearch,
      @NonNull AutoCompleteTextView atvFarmerSearch, @NonNull Button btnSubmit,
      @NonNull TextInputEditText etCropAcrage, @NonNull TextInputEditText etMobileno,
      @NonNull TextInputEditText etVillage, @NonNull ImageView ivSelfieImage,
      @NonNull TextView tvCrop) {
    this.rootView = rootView;
    this.atvDealerSearch = atvDealerSearch;
    this.atvFarmerSearch = atvFarmerSearch;
    this.btnSubmit = btnSubmit;
    this.etCropAcrage = etCropAcrage;
    this.etMobileno = etMobileno;
    this.etVillage = etVillage;
    this.ivSelfieImage = ivSelfieImage;
    this.tvCrop = tvCrop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFieldVisitFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFieldVisitFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout's root instead of parent; a
    // non-null parent still supplies layout params for that root. Attaching, if asked, happens
    // below by hand.
    View root = inflater.inflate(R.layout.fragment_field_visit_form, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFieldVisitFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.atvDealerSearch;
      AutoCompleteTextView atvDealerSearch = ViewBindings.findChildViewById(rootView, id);
      if (atvDealerSearch == null) {
        break missingId;
      }

      id = R.id.atvFarmerSearch;
      AutoCompleteTextView atvFarmerSearch = ViewBindings.findChildViewById(rootView, id);
      if (atvFarmerSearch == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_CropAcrage;
      TextInputEditText etCropAcrage = ViewBindings.findChildViewById(rootView, id);
      if (etCropAcrage == null) {
        break missingId;
      }

      id = R.id.et_mobileno;
      TextInputEditText etMobileno = ViewBindings.findChildViewById(rootView, id);
      if (etMobileno == null) {
        break missingId;
      }

      id = R.id.et_village;
      TextInputEditText etVillage = ViewBindings.findChildViewById(rootView, id);
      if (etVillage == null) {
        break missingId;
      }

      id = R.id.ivSelfieImage;
      ImageView ivSelfieImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfieImage == null) {
        break missingId;
      }

      id = R.id.tvCrop;
      TextView tvCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvCrop == null) {
        break missingId;
      }

      return new FragmentFieldVisitFormBinding((LinearLayout) rootView, atvDealerSearch,
          atvFarmerSearch, btnSubmit, etCropAcrage, etMobileno, etVillage, ivSelfieImage, tvCrop);
    }
    // id holds the first id in lookup order that was not found: if atvDealerSearch is present but
    // atvFarmerSearch is not, the message names atvFarmerSearch and the later six ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
