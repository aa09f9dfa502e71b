/*
 * Binds the views of the fragment_farmer_call layout to typed final fields so callers reach each
 * view without repeated lookups. Callers get an instance from either inflate overload, which
 * inflates the layout and passes its root to bind, or from bind directly with a root they already
 * have. bind looks up every required id in a fixed order and throws at the first one it cannot
 * find. A returned binding therefore always holds all fifteen child views plus the root, and none
 * of them changes afterwards.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

/**
 * Instances come only from bind, because the constructor is private; each public field is set once
 * there.
 */
public final class FragmentFarmerCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView atvFarmerSearch;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etExistAddress;

  @NonNull
  public final EditText etExistMobileNo;

  @NonNull
  public final EditText etNewAddress;

  @NonNull
  public final EditText etNewFarmerName;

  @NonNull
  public final EditText etNewMobileNo;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final LinearLayout llExistingRegistration;

  @NonNull
  public final LinearLayout llNewExistingRegistration;

  @NonNull
  public final LinearLayout llNewRegistration;

  @NonNull
  public final ProgressBar pbFarmerCallSearch;

  @NonNull
  public final RadioButton rbExistingFarmer;

  @NonNull
  public final RadioButton rbNewFarmer;

  @NonNull
  public final Spinner spFarmerCallType;

  private FragmentFarmerCallBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatAutoCompleteTextView atvFarmerSearch, @NonNull Button btnSubmit,
      @NonNull EditText etExistAddress, @NonNull EditText etExistMobileNo,
      @NonNull EditText etNewAddress, @NonNull EditText etNewFarmerName,
      @NonNull EditText etNewMobileNo, @NonNull FrameLayout flLayout,
      @NonNull LinearLayout llExistingRegistration, @NonNull LinearLayout llNewExistingRegistration,
      @NonNull LinearLayout llNewRegistration, @NonNull ProgressBar pbFarmerCallSearch,
      @NonNull RadioButton rbExistingFarmer, @NonNull RadioButton rbNewFarmer,
      @NonNull Spinner spFarmerCallType) {
    this.rootView = rootView;
    this.atvFarmerSearch = atvFarmerSearch;
    this.btnSubmit = btnSubmit;
    this.etExistAddress = etExistAddress;
    this.etExistMobileNo = etExistMobileNo;
    this.etNewAddress = etNewAddress;
    this.etNewFarmerName = etNewFarmerName;
    this.etNewMobileNo = etNewMobileNo;
    this.flLayout = flLayout;
    this.llExistingRegistration = llExistingRegistration;
    this.llNewExistingRegistration = llNewExistingRegistration;
    this.llNewRegistration = llNewRegistration;
    this.pbFarmerCallSearch = pbFarmerCallSearch;
    this.rbExistingFarmer = rbExistingFarmer;
    this.rbNewFarmer = rbNewFarmer;
    this.spFarmerCallType = spFarmerCallType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFarmerCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_* attributes on the root are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFarmerCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // for that parent while attachment is left to the next step. parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_farmer_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFarmerCallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before looking it up, so a null result jumps past the block with id
    // still naming that view. If atvFarmerSearch and btnSubmit are found but etExistAddress is
    // not, the third break leaves id equal to R.id.etExistAddress, and the later checks never run.
    missingId: {
      id = R.id.atvFarmerSearch;
      // findChildViewById returns a generic type. A view whose id matches but whose class is not
      // AppCompatAutoCompleteTextView fails with ClassCastException at this assignment instead of
      // taking the null branch.
      AppCompatAutoCompleteTextView atvFarmerSearch = ViewBindings.findChildViewById(rootView, id);
      if (atvFarmerSearch == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etExistAddress;
      EditText etExistAddress = ViewBindings.findChildViewById(rootView, id);
      if (etExistAddress == null) {
        break missingId;
      }

      id = R.id.etExistMobileNo;
      EditText etExistMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (etExistMobileNo == null) {
        break missingId;
      }

      id = R.id.etNewAddress;
      EditText etNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (etNewAddress == null) {
        break missingId;
      }

      id = R.id.etNewFarmerName;
      EditText etNewFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (etNewFarmerName == null) {
        break missingId;
      }

      id = R.id.etNewMobileNo;
      EditText etNewMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (etNewMobileNo == null) {
        break missingId;
      }

      id = R.id.flLayout;
      FrameLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.llExistingRegistration;
      LinearLayout llExistingRegistration = ViewBindings.findChildViewById(rootView, id);
      if (llExistingRegistration == null) {
        break missingId;
      }

      id = R.id.llNewExistingRegistration;
      LinearLayout llNewExistingRegistration = ViewBindings.findChildViewById(rootView, id);
      if (llNewExistingRegistration == null) {
        break missingId;
      }

      id = R.id.llNewRegistration;
      LinearLayout llNewRegistration = ViewBindings.findChildViewById(rootView, id);
      if (llNewRegistration == null) {
        break missingId;
      }

      id = R.id.pbFarmerCallSearch;
      ProgressBar pbFarmerCallSearch = ViewBindings.findChildViewById(rootView, id);
      if (pbFarmerCallSearch == null) {
        break missingId;
      }

      id = R.id.rbExistingFarmer;
      RadioButton rbExistingFarmer = ViewBindings.findChildViewById(rootView, id);
      if (rbExistingFarmer == null) {
        break missingId;
      }

      id = R.id.rbNewFarmer;
      RadioButton rbNewFarmer = ViewBindings.findChildViewById(rootView, id);
      if (rbNewFarmer == null) {
        break missingId;
      }

      id = R.id.spFarmerCallType;
      Spinner spFarmerCallType = ViewBindings.findChildViewById(rootView, id);
      if (spFarmerCallType == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast also requires the bound root
      // itself to be a LinearLayout.
      return new FragmentFarmerCallBinding((LinearLayout) rootView, atvFarmerSearch, btnSubmit,
          etExistAddress, etExistMobileNo, etNewAddress, etNewFarmerName, etNewMobileNo, flLayout,
          llExistingRegistration, llNewExistingRegistration, llNewRegistration, pbFarmerCallSearch,
          rbExistingFarmer, rbNewFarmer, spFarmerCallType);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name, so the case traced above reports com.fenlenor:id/etExistAddress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
