/*
 * Binds the thirty-one child views of the fragment_farmer_meeting layout, along with its root, to
 * typed final fields. The inflate overloads produce the root and always end in bind. bind checks
 * each id in declaration order and either builds the binding or throws, naming the first id it
 * could not find. A caller that holds a binding can use every field without a null check. The same
 * pattern is used for the farmer call layout, but with a different view set.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fenlenor.R;
import com.fenlenor.utils.Class_MyTextView;

/**
 * The constructor is private, so bind is the only way to obtain an instance. After construction
 * the object does no further work.
 */
public final class FragmentFarmerMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These three are plain AutoCompleteTextView fields. bind requires the views to be at least that
   * class and accepts any subclass.
   */
  @NonNull
  public final AutoCompleteTextView atvCropSearch;

  @NonNull
  public final AutoCompleteTextView atvDistrict;

  @NonNull
  public final AutoCompleteTextView atvStateSearch;

  @NonNull
  public final Button btnSubmit;

  /**
   * These five fields use TextInputEditText from the Material Components library. A view found
   * under these ids that is only a plain EditText fails the typed assignment in bind.
   */
  @NonNull
  public final TextInputEditText etMeetingDate;

  @NonNull
  public final TextInputEditText etMeetingObjective;

  @NonNull
  public final TextInputEditText etMeetingPlace;

  @NonNull
  public final TextInputEditText etMemberAttend;

  @NonNull
  public final TextInputEditText etVisitWith;

  @NonNull
  public final ImageView ivAddMultiplefarmer;

  @NonNull
  public final ImageView ivDataAddProductDetails;

  @NonNull
  public final ImageView ivDataAddedOrderItemsDetails;

  @NonNull
  public final ImageView ivFarmerMeetingImage;

  @NonNull
  public final ImageView ivMeetingPhoto;

  @NonNull
  public final ImageView ivMeetingVideo;

  @NonNull
  public final LinearLayout llFarmerMeetingType;

  @NonNull
  public final LinearLayout llMeet;

  @NonNull
  public final Spinner spFarmerMeetingType;

  @NonNull
  public final TableRow trAddPhoto;

  @NonNull
  public final TableRow trAddVideo;

  @NonNull
  public final TableRow trContactPersonDetails;

  @NonNull
  public final TableRow trRightArrowProductDetails;

  @NonNull
  public final TextView tvAddDetails;

  @NonNull
  public final TextView tvAttachment;

  @NonNull
  public final TextView tvAttachmentvideo;

  @NonNull
  public final TextView tvCountAddProductDetails;

  @NonNull
  public final TextView tvCountOrderItemsDetails;

  @NonNull
  public final TextView tvCrop;

  /**
   * This is the only field whose type comes from the app's own utils package. The binding only
   * stores the reference and calls nothing on it.
   */
  @NonNull
  public final Class_MyTextView tvMeetingPhoto;

  @NonNull
  public final TextView tvProductForCropShow;

  @NonNull
  public final TextView tvVisitWith;

  /**
   * Only assigns the references. It runs after bind has checked all thirty-one lookups, so no
   * argument reaching it is null.
   */
  private FragmentFarmerMeetingBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView atvCropSearch, @NonNull AutoCompleteTextView atvDistrict,
      @NonNull AutoCompleteTextView atvStateSearch, @NonNull Button btnSubmit,
      @NonNull TextInputEditText etMeetingDate, @NonNull TextInputEditText etMeetingObjective,
      @NonNull TextInputEditText etMeetingPlace, @NonNull TextInputEditText etMemberAttend,
      @NonNull TextInputEditText etVisitWith, @NonNull ImageView ivAddMultiplefarmer,
      @NonNull ImageView ivDataAddProductDetails, @NonNull ImageView ivDataAddedOrderItemsDetails,
      @NonNull ImageView ivFarmerMeetingImage, @NonNull ImageView ivMeetingPhoto,
      @NonNull ImageView ivMeetingVideo, @NonNull LinearLayout llFarmerMeetingType,
      @NonNull LinearLayout llMeet, @NonNull Spinner spFarmerMeetingType,
      @NonNull TableRow trAddPhoto, @NonNull TableRow trAddVideo,
      @NonNull TableRow trContactPersonDetails, @NonNull TableRow trRightArrowProductDetails,
      @NonNull TextView tvAddDetails, @NonNull TextView tvAttachment,
      @NonNull TextView tvAttachmentvideo, @NonNull TextView tvCountAddProductDetails,
      @NonNull TextView tvCountOrderItemsDetails, @NonNull TextView tvCrop,
      @NonNull Class_MyTextView tvMeetingPhoto, @NonNull TextView tvProductForCropShow,
      @NonNull TextView tvVisitWith) {
    this.rootView = rootView;
    this.atvCropSearch = atvCropSearch;
    this.atvDistrict = atvDistrict;
    this.atvStateSearch = atvStateSearch;
    this.btnSubmit = btnSubmit;
    this.etMeetingDate = etMeetingDate;
    this.etMeetingObjective = etMeetingObjective;
    this.etMeetingPlace = etMeetingPlace;
    this.etMemberAttend = etMemberAttend;
    this.etVisitWith = etVisitWith;
    this.ivAddMultiplefarmer = ivAddMultiplefarmer;
    this.ivDataAddProductDetails = ivDataAddProductDetails;
    this.ivDataAddedOrderItemsDetails = ivDataAddedOrderItemsDetails;
    this.ivFarmerMeetingImage = ivFarmerMeetingImage;
    this.ivMeetingPhoto = ivMeetingPhoto;
    this.ivMeetingVideo = ivMeetingVideo;
    this.llFarmerMeetingType = llFarmerMeetingType;
    this.llMeet = llMeet;
    this.spFarmerMeetingType = spFarmerMeetingType;
    this.trAddPhoto = trAddPhoto;
    this.trAddVideo = trAddVideo;
    this.trContactPersonDetails = trContactPersonDetails;
    this.trRightArrowProductDetails = trRightArrowProductDetails;
    this.tvAddDetails = tvAddDetails;
    this.tvAttachment = tvAttachment;
    this.tvAttachmentvideo = tvAttachmentvideo;
    this.tvCountAddProductDetails = tvCountAddProductDetails;
    this.tvCountOrderItemsDetails = tvCountOrderItemsDetails;
    this.tvCrop = tvCrop;
    this.tvMeetingPhoto = tvMeetingPhoto;
    this.tvProductForCropShow = tvProductForCropShow;
    this.tvVisitWith = tvVisitWith;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was bound, which is the view a fragment hands back as its
    // content.
    return rootView;
  }

  @NonNull
  public static FragmentFarmerMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are ignored, and the caller decides later
    // where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFarmerMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields layout parameters that suit that parent.
    // The root is then added by hand, and only if asked.
    View root = inflater.inflate(R.layout.fragment_farmer_meeting, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null; otherwise addView throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // bind is the last step, so a binding exists only when the inflated tree holds every required
    // id.
    return bind(root);
  }

  @NonNull
  public static FragmentFarmerMeetingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Thirty-one checks share one exit. Whichever check breaks, id still holds the id just tried.
    // For example, if all views up to trAddVideo are found and trContactPersonDetails is missing,
    // id ends as R.id.trContactPersonDetails, and the twenty views already found are discarded
    // with the locals.
    missingId: {
      id = R.id.atvCropSearch;
      // The first check decides the message when the tree holds none of these ids: id is then
      // R.id.atvCropSearch.
      AutoCompleteTextView atvCropSearch = ViewBindings.findChildViewById(rootView, id);
      if (atvCropSearch == null) {
        break missingId;
      }

      id = R.id.atvDistrict;
      AutoCompleteTextView atvDistrict = ViewBindings.findChildViewById(rootView, id);
      if (atvDistrict == null) {
        break missingId;
      }

      id = R.id.atvStateSearch;
      AutoCompleteTextView atvStateSearch = ViewBindings.findChildViewById(rootView, id);
      if (atvStateSearch == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      // R.id.btnSubmit is the same constant the farmer call binding looks up. Each binding
      // searches only under its own root, so the two layouts do not clash.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etMeetingDate;
      // The generic lookup is cast to TextInputEditText at this assignment. A matching view of
      // another class throws ClassCastException instead of reaching the null branch.
      TextInputEditText etMeetingDate = ViewBindings.findChildViewById(rootView, id);
      if (etMeetingDate == null) {
        break missingId;
      }

      id = R.id.etMeetingObjective;
      TextInputEditText etMeetingObjective = ViewBindings.findChildViewById(rootView, id);
      if (etMeetingObjective == null) {
        break missingId;
      }

      id = R.id.etMeetingPlace;
      TextInputEditText etMeetingPlace = ViewBindings.findChildViewById(rootView, id);
      if (etMeetingPlace == null) {
        break missingId;
      }

      id = R.id.etMemberAttend;
      TextInputEditText etMemberAttend = ViewBindings.findChildViewById(rootView, id);
      if (etMemberAttend == null) {
        break missingId;
      }

      id = R.id.etVisitWith;
      TextInputEditText etVisitWith = ViewBindings.findChildViewById(rootView, id);
      if (etVisitWith == null) {
        break missingId;
      }

      id = R.id.ivAddMultiplefarmer;
      ImageView ivAddMultiplefarmer = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMultiplefarmer == null) {
        break missingId;
      }

      id = R.id.ivDataAddProductDetails;
      ImageView ivDataAddProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivDataAddProductDetails == null) {
        break missingId;
      }

      id = R.id.ivDataAddedOrderItemsDetails;
      ImageView ivDataAddedOrderItemsDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivDataAddedOrderItemsDetails == null) {
        break missingId;
      }

      id = R.id.ivFarmerMeetingImage;
      ImageView ivFarmerMeetingImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFarmerMeetingImage == null) {
        break missingId;
      }

      id = R.id.ivMeetingPhoto;
      ImageView ivMeetingPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivMeetingPhoto == null) {
        break missingId;
      }

      id = R.id.ivMeetingVideo;
      ImageView ivMeetingVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivMeetingVideo == null) {
        break missingId;
      }

      id = R.id.llFarmerMeetingType;
      LinearLayout llFarmerMeetingType = ViewBindings.findChildViewById(rootView, id);
      if (llFarmerMeetingType == null) {
        break missingId;
      }

      id = R.id.llMeet;
      LinearLayout llMeet = ViewBindings.findChildViewById(rootView, id);
      if (llMeet == null) {
        break missingId;
      }

      id = R.id.spFarmerMeetingType;
      Spinner spFarmerMeetingType = ViewBindings.findChildViewById(rootView, id);
      if (spFarmerMeetingType == null) {
        break missingId;
      }

      id = R.id.trAddPhoto;
      // TableRow lookups behave the same way. The row is found by id anywhere under the root, not
      // only among the root's direct children.
      TableRow trAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (trAddPhoto == null) {
        break missingId;
      }

      id = R.id.trAddVideo;
      TableRow trAddVideo = ViewBindings.findChildViewById(rootView, id);
      if (trAddVideo == null) {
        break missingId;
      }

      id = R.id.trContactPersonDetails;
      TableRow trContactPersonDetails = ViewBindings.findChildViewById(rootView, id);
      if (trContactPersonDetails == null) {
        break missingId;
      }

      id = R.id.trRightArrowProductDetails;
      TableRow trRightArrowProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (trRightArrowProductDetails == null) {
        break missingId;
      }

      id = R.id.tvAddDetails;
      TextView tvAddDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDetails == null) {
        break missingId;
      }

      id = R.id.tvAttachment;
      TextView tvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachment == null) {
        break missingId;
      }

      id = R.id.tvAttachmentvideo;
      TextView tvAttachmentvideo = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentvideo == null) {
        break missingId;
      }

      id = R.id.tvCountAddProductDetails;
      TextView tvCountAddProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvCountAddProductDetails == null) {
        break missingId;
      }

      id = R.id.tvCountOrderItemsDetails;
      TextView tvCountOrderItemsDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvCountOrderItemsDetails == null) {
        break missingId;
      }

      id = R.id.tvCrop;
      TextView tvCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvCrop == null) {
        break missingId;
      }

      id = R.id.tvMeetingPhoto;
      // The typed local fixes what class the view under tvMeetingPhoto must have; a view of
      // another class fails here the same way.
      Class_MyTextView tvMeetingPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingPhoto == null) {
        break missingId;
      }

      id = R.id.tvProductForCropShow;
      TextView tvProductForCropShow = ViewBindings.findChildViewById(rootView, id);
      if (tvProductForCropShow == null) {
        break missingId;
      }

      id = R.id.tvVisitWith;
      TextView tvVisitWith = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitWith == null) {
        break missingId;
      }

      // Reached only when every lookup has returned a view; the cast additionally requires the
      // root passed to bind to be a LinearLayout.
      return new FragmentFarmerMeetingBinding((LinearLayout) rootView, atvCropSearch, atvDistrict,
          atvStateSearch, btnSubmit, etMeetingDate, etMeetingObjective, etMeetingPlace,
          etMemberAttend, etVisitWith, ivAddMultiplefarmer, ivDataAddProductDetails,
          ivDataAddedOrderItemsDetails, ivFarmerMeetingImage, ivMeetingPhoto, ivMeetingVideo,
          llFarmerMeetingType, llMeet, spFarmerMeetingType, trAddPhoto, trAddVideo,
          trContactPersonDetails, trRightArrowProductDetails, tvAddDetails, tvAttachment,
          tvAttachmentvideo, tvCountAddProductDetails, tvCountOrderItemsDetails, tvCrop,
          tvMeetingPhoto, tvProductForCropShow, tvVisitWith);
    }
    // Only a break reaches this point. The numeric id becomes a package:type/entry name, so the
    // example above throws with com.fenlenor:id/trContactPersonDetails in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
