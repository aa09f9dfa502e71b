/*
 * Maps the views of the xml_neardealer_distributor layout onto typed public fields, so callers can
 * reach each widget without their own findViewById calls. Either inflate overload builds the view
 * tree from the layout and hands its root to bind, which looks up every required id in a fixed
 * order under that root. If a lookup finds nothing, bind stops at that id and throws a
 * NullPointerException naming it. Otherwise it casts the root to FrameLayout and passes all found
 * views to the private constructor. The object holds only final references and keeps no mutable
 * state of its own.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fenlenor.R;
import com.fenlenor.utils.Class_MyTextView;

public final class XmlNeardealerDistributorBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is the same view that was passed to bind,
   * stored once the cast to FrameLayout there has succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The five AutoCompleteTextView fields hold the views found under their matching ids. They are
   * public and final, so callers read them directly but can never point them at other views.
   */
  @NonNull
  public final AutoCompleteTextView atvDealerName;

  @NonNull
  public final AutoCompleteTextView atvDistrict;

  @NonNull
  public final AutoCompleteTextView atvFarmerSearch;

  @NonNull
  public final AutoCompleteTextView atvStateSearch;

  @NonNull
  public final AutoCompleteTextView atvTaluka;

  @NonNull
  public final Button btnAddFarmer;

  /**
   * Thirteen TextInputEditText fields follow. etMobileNo and etMobileNumber come from two separate
   * ids and are two separate views, so reading one never reflects text typed into the other.
   */
  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etAlternateMobileNo;

  @NonNull
  public final TextInputEditText etCropAcrage;

  @NonNull
  public final TextInputEditText etCropStage;

  @NonNull
  public final TextInputEditText etDate;

  @NonNull
  public final TextInputEditText etEmployeeNameHQ;

  @NonNull
  public final TextInputEditText etKMReading;

  @NonNull
  public final TextInputEditText etManualDistance;

  @NonNull
  public final TextInputEditText etMarketMandi;

  @NonNull
  public final TextInputEditText etMobileNo;

  @NonNull
  public final TextInputEditText etMobileNumber;

  @NonNull
  public final TextInputEditText etResponsiblePerson;

  @NonNull
  public final TextInputEditText etUsedProduct;

  /**
   * All seven ImageView fields are looked up the same way as the text fields. A view with a
   * matching id but a type that is not an ImageView fails with a ClassCastException at assignment
   * in bind, not with the missing-view exception.
   */
  @NonNull
  public final ImageView ivImageForDealerDistributor;

  @NonNull
  public final ImageView ivMeetingVideo;

  @NonNull
  public final ImageView ivSelectImageForDealerDistributor;

  @NonNull
  public final ImageView ivSelectKmReading;

  @NonNull
  public final ImageView ivSelectPacketPhoto;

  @NonNull
  public final ImageView ivViewKmReading;

  @NonNull
  public final ImageView ivViewPacketPhoto;

  /**
   * Typed as TableRow, so the layout must declare trAddVideo on a TableRow or a subclass of it.
   */
  @NonNull
  public final TableRow trAddVideo;

  @NonNull
  public final TextView tvAttachmentvideo;

  @NonNull
  public final TextView tvCrop;

  /**
   * The three Class_MyTextView fields are assigned through the same generic lookup. The layout
   * therefore has to declare these ids on that exact class, or on a subclass of it, for bind to
   * succeed.
   */
  @NonNull
  public final Class_MyTextView tvImageForDealerDistributor;

  @NonNull
  public final Class_MyTextView tvImageShopWithBoardName;

  @NonNull
  public final Class_MyTextView tvKmReading;

  @NonNull
  public final TextView tvSearchThreeChar;

  /**
   * Only bind calls this constructor, so every argument has already passed its null check. Many
   * parameters share a type, so a swapped argument in the call from bind would still compile and
   * silently bind the wrong widget to a field.
   */
  private XmlNeardealerDistributorBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView atvDealerName, @NonNull AutoCompleteTextView atvDistrict,
      @NonNull AutoCompleteTextView atvFarmerSearch, @NonNull AutoCompleteTextView atvStateSearch,
      @NonNull AutoCompleteTextView atvTaluka, @NonNull Button btnAddFarmer,
      @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etAlternateMobileNo,
      @NonNull TextInputEditText etCropAcrage, @NonNull TextInputEditText etCropStage,
      @NonNull TextInputEditText etDate, @NonNull TextInputEditText etEmployeeNameHQ,
      @NonNull TextInputEditText etKMReading, @NonNull TextInputEditText etManualDistance,
      @NonNull TextInputEditText etMarketMandi, @NonNull TextInputEditText etMobileNo,
      @NonNull TextInputEditText etMobileNumber, @NonNull TextInputEditText etResponsiblePerson,
      @NonNull TextInputEditText etUsedProduct, @NonNull ImageView ivImageForDealerDistributor,
      @NonNull ImageView ivMeetingVideo, @NonNull ImageView ivSelectImageForDealerDistributor,
      @NonNull ImageView ivSelectKmReading, @NonNull ImageView ivSelectPacketPhoto,
      @NonNull ImageView ivViewKmReading, @NonNull ImageView ivViewPacketPhoto,
      @NonNull TableRow trAddVideo, @NonNull TextView tvAttachmentvideo, @NonNull TextView tvCrop,
      @NonNull Class_MyTextView tvImageForDealerDistributor,
      @NonNull Class_MyTextView tvImageShopWithBoardName, @NonNull Class_MyTextView tvKmReading,
      @NonNull TextView tvSearchThreeChar) {
    this.rootView = rootView;
    this.atvDealerName = atvDealerName;
    this.atvDistrict = atvDistrict;
    this.atvFarmerSearch = atvFarmerSearch;
    this.atvStateSearch = atvStateSearch;
    this.atvTaluka = atvTaluka;
    this.btnAddFarmer = btnAddFarmer;
    this.etAddress = etAddress;
    this.etAlternateMobileNo = etAlternateMobileNo;
    this.etCropAcrage = etCropAcrage;
    this.etCropStage = etCropStage;
    this.etDate = etDate;
    this.etEmployeeNameHQ = etEmployeeNameHQ;
    this.etKMReading = etKMReading;
    this.etManualDistance = etManualDistance;
    this.etMarketMandi = etMarketMandi;
    this.etMobileNo = etMobileNo;
    this.etMobileNumber = etMobileNumber;
    this.etResponsiblePerson = etResponsiblePerson;
    this.etUsedProduct = etUsedProduct;
    this.ivImageForDealerDistributor = ivImageForDealerDistributor;
    this.ivMeetingVideo = ivMeetingVideo;
    this.ivSelectImageForDealerDistributor = ivSelectImageForDealerDistributor;
    this.ivSelectKmReading = ivSelectKmReading;
    this.ivSelectPacketPhoto = ivSelectPacketPhoto;
    this.ivViewKmReading = ivViewKmReading;
    this.ivViewPacketPhoto = ivViewPacketPhoto;
    this.trAddVideo = trAddVideo;
    this.tvAttachmentvideo = tvAttachmentvideo;
    this.tvCrop = tvCrop;
    this.tvImageForDealerDistributor = tvImageForDealerDistributor;
    this.tvImageShopWithBoardName = tvImageShopWithBoardName;
    this.tvKmReading = tvKmReading;
    this.tvSearchThreeChar = tvSearchThreeChar;
  }

  /**
   * Returns the root as FrameLayout rather than plain View, which is possible because bind refuses
   * any root it cannot cast to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach step. With no parent, LayoutInflater cannot build
   * layout params for the root, so the root's own layout attributes from the XML are not applied
   * until the caller adds it to a container.
   */
  @NonNull
  public static XmlNeardealerDistributorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlNeardealerDistributorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout params for the root are built against it, while
    // attaching is left false and done explicitly below.
    View root = inflater.inflate(R.layout.xml_neardealer_distributor, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on its own, for a view tree already inflated elsewhere from this layout. It
   * requires that all 33 ids exist under rootView.
   */
  @NonNull
  public static XmlNeardealerDistributorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block. Control then skips the return and falls
    // through to the throw, with id still holding the id that failed.
    missingId: {
      // id is set before each lookup so that, after a break, it names exactly the view that was
      // not found. The order of these steps decides which id is reported when several are absent.
      id = R.id.atvDealerName;
      // findChildViewById returns null when no view under rootView carries this id. Its generic
      // return type casts the result to the declared variable type at this assignment.
      AutoCompleteTextView atvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (atvDealerName == null) {
        break missingId;
      }

      id = R.id.atvDistrict;
      AutoCompleteTextView atvDistrict = ViewBindings.findChildViewById(rootView, id);
      if (atvDistrict == null) {
        break missingId;
      }

      id = R.id.atvFarmerSearch;
      AutoCompleteTextView atvFarmerSearch = ViewBindings.findChildViewById(rootView, id);
      if (atvFarmerSearch == null) {
        break missingId;
      }

      id = R.id.atvStateSearch;
      AutoCompleteTextView atvStateSearch = ViewBindings.findChildViewById(rootView, id);
      if (atvStateSearch == null) {
        break missingId;
      }

      id = R.id.atvTaluka;
      AutoCompleteTextView atvTaluka = ViewBindings.findChildViewById(rootView, id);
      if (atvTaluka == null) {
        break missingId;
      }

      id = R.id.btnAddFarmer;
      Button btnAddFarmer = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFarmer == null) {
        break missingId;
      }

      id = R.id.etAddress;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etAlternateMobileNo;
      TextInputEditText etAlternateMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (etAlternateMobileNo == null) {
        break missingId;
      }

      id = R.id.etCropAcrage;
      TextInputEditText etCropAcrage = ViewBindings.findChildViewById(rootView, id);
      if (etCropAcrage == null) {
        break missingId;
      }

      id = R.id.etCropStage;
      TextInputEditText etCropStage = ViewBindings.findChildViewById(rootView, id);
      if (etCropStage == null) {
        break missingId;
      }

      id = R.id.etDate;
      TextInputEditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.etEmployeeNameHQ;
      TextInputEditText etEmployeeNameHQ = ViewBindings.findChildViewById(rootView, id);
      if (etEmployeeNameHQ == null) {
        break missingId;
      }

      id = R.id.etKMReading;
      TextInputEditText etKMReading = ViewBindings.findChildViewById(rootView, id);
      if (etKMReading == null) {
        break missingId;
      }

      id = R.id.etManualDistance;
      TextInputEditText etManualDistance = ViewBindings.findChildViewById(rootView, id);
      if (etManualDistance == null) {
        break missingId;
      }

      id = R.id.etMarketMandi;
      TextInputEditText etMarketMandi = ViewBindings.findChildViewById(rootView, id);
      if (etMarketMandi == null) {
        break missingId;
      }

      id = R.id.etMobileNo;
      TextInputEditText etMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNo == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      TextInputEditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.etResponsiblePerson;
      TextInputEditText etResponsiblePerson = ViewBindings.findChildViewById(rootView, id);
      if (etResponsiblePerson == null) {
        break missingId;
      }

      id = R.id.etUsedProduct;
      TextInputEditText etUsedProduct = ViewBindings.findChildViewById(rootView, id);
      if (etUsedProduct == null) {
        break missingId;
      }

      id = R.id.ivImageForDealerDistributor;
      ImageView ivImageForDealerDistributor = ViewBindings.findChildViewById(rootView, id);
      if (ivImageForDealerDistributor == null) {
        break missingId;
      }

      id = R.id.ivMeetingVideo;
      ImageView ivMeetingVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivMeetingVideo == null) {
        break missingId;
      }

      id = R.id.ivSelectImageForDealerDistributor;
      ImageView ivSelectImageForDealerDistributor = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectImageForDealerDistributor == null) {
        break missingId;
      }

      id = R.id.ivSelectKmReading;
      ImageView ivSelectKmReading = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectKmReading == null) {
        break missingId;
      }

      id = R.id.ivSelectPacketPhoto;
      ImageView ivSelectPacketPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPacketPhoto == null) {
        break missingId;
      }

      id = R.id.ivViewKmReading;
      ImageView ivViewKmReading = ViewBindings.findChildViewById(rootView, id);
      if (ivViewKmReading == null) {
        break missingId;
      }

      id = R.id.ivViewPacketPhoto;
      ImageView ivViewPacketPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivViewPacketPhoto == null) {
        break missingId;
      }

      id = R.id.trAddVideo;
      TableRow trAddVideo = ViewBindings.findChildViewById(rootView, id);
      if (trAddVideo == null) {
        break missingId;
      }

      id = R.id.tvAttachmentvideo;
      TextView tvAttachmentvideo = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentvideo == null) {
        break missingId;
      }

      id = R.id.tvCrop;
      TextView tvCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvCrop == null) {
        break missingId;
      }

      id = R.id.tvImageForDealerDistributor;
      Class_MyTextView tvImageForDealerDistributor = ViewBindings.findChildViewById(rootView, id);
      if (tvImageForDealerDistributor == null) {
        break missingId;
      }

      id = R.id.tvImageShopWithBoardName;
      Class_MyTextView tvImageShopWithBoardName = ViewBindings.findChildViewById(rootView, id);
      if (tvImageShopWithBoardName == null) {
        break missingId;
      }

      id = R.id.tvKmReading;
      Class_MyTextView tvKmReading = ViewBindings.findChildViewById(rootView, id);
      if (tvKmReading == null) {
        break missingId;
      }

      id = R.id.tvSearchThreeChar;
      TextView tvSearchThreeChar = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchThreeChar == null) {
        break missingId;
      }

      // The root is cast only after all 33 lookups have succeeded. A root that is not a
      // FrameLayout therefore fails here with a ClassCastException, not with the missing-view
      // message.
      return new XmlNeardealerDistributorBinding((FrameLayout) rootView, atvDealerName, atvDistrict,
          atvFarmerSearch, atvStateSearch, atvTaluka, btnAddFarmer, etAddress, etAlternateMobileNo,
          etCropAcrage, etCropStage, etDate, etEmployeeNameHQ, etKMReading, etManualDistance,
          etMarketMandi, etMobileNo, etMobileNumber, etResponsiblePerson, etUsedProduct,
          ivImageForDealerDistributor, ivMeetingVideo, ivSelectImageForDealerDistributor,
          ivSelectKmReading, ivSelectPacketPhoto, ivViewKmReading, ivViewPacketPhoto, trAddVideo,
          tvAttachmentvideo, tvCrop, tvImageForDealerDistributor, tvImageShopWithBoardName,
          tvKmReading, tvSearchThreeChar);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if the
    // etDate lookup returned null, id holds R.id.etDate and the message ends with id/etDate.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned. Any views found before the failure are dropped along with
    // the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
