/*
 * Binds the xml_edti_farmer layout, whose root is a FrameLayout, to typed fields. inflate loads
 * the layout and hands the root to bind. bind looks up five child views by id in a fixed order,
 * throws on the first missing one, and otherwise builds the binding through the private
 * constructor. The sixth field, xmlPinLocation, is not looked up and is the root view itself.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;
import com.fenlenor.utils.My_AutoCompleteTextView;

public final class XmlEdtiFarmerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final My_AutoCompleteTextView atvDealerName;

  @NonNull
  public final TextView btnAddFarmer;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycleFarmer;

  /**
   * Holds the same object that getRoot returns, because bind stores the root here.
   */
  @NonNull
  public final FrameLayout xmlPinLocation;

  private XmlEdtiFarmerBinding(@NonNull FrameLayout rootView,
      @NonNull My_AutoCompleteTextView atvDealerName, @NonNull TextView btnAddFarmer,
      @NonNull ImageView imgRefresh, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recycleFarmer, @NonNull FrameLayout xmlPinLocation) {
    this.rootView = rootView;
    this.atvDealerName = atvDealerName;
    this.btnAddFarmer = btnAddFarmer;
    this.imgRefresh = imgRefresh;
    this.progressBar = progressBar;
    this.recycleFarmer = recycleFarmer;
    this.xmlPinLocation = xmlPinLocation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlEdtiFarmerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from the inflater and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlEdtiFarmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView lets layout params come from the parent while
    // attaching stays under this method's control; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.xml_edti_farmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlEdtiFarmerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.atv_dealer_name;
      // If a view with this id exists but is of another class, the assignment fails with
      // ClassCastException rather than reaching the missing-view error below.
      My_AutoCompleteTextView atvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (atvDealerName == null) {
        break missingId;
      }

      id = R.id.btnAddFarmer;
      TextView btnAddFarmer = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFarmer == null) {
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

      id = R.id.recycleFarmer;
      RecyclerView recycleFarmer = ViewBindings.findChildViewById(rootView, id);
      if (recycleFarmer == null) {
        break missingId;
      }

      // No lookup happens here, so this field can never cause the missing-view error; only the
      // cast can fail, when the root is not a FrameLayout.
      FrameLayout xmlPinLocation = (FrameLayout) rootView;

      return new XmlEdtiFarmerBinding((FrameLayout) rootView, atvDealerName, btnAddFarmer,
          imgRefresh, progressBar, recycleFarmer, xmlPinLocation);
    }
    // For example, if only recycleFarmer is absent, the four earlier lookups pass, id holds
    // R.id.recycleFarmer, and that id's resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
