/*
 * Holds typed references to the views of the gallery layout, so callers can reach them without
 * repeated id lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each required child by id in a fixed order and passes all of them to the private
 * constructor. After that, the object only stores these references, and getRoot returns the
 * LinearLayout they were found under.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class XmlGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAudio;

  @NonNull
  public final Button btnCertificate;

  @NonNull
  public final Button btnCropSchedule;

  @NonNull
  public final Button btnNews;

  @NonNull
  public final Button btnVideo;

  @NonNull
  public final LinearLayout llTabview;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final TableRow trFirst;

  @NonNull
  public final TableRow trSecond;

  @NonNull
  public final TextView tvNoRecordsFound;

  private XmlGalleryBinding(@NonNull LinearLayout rootView, @NonNull Button btnAudio,
      @NonNull Button btnCertificate, @NonNull Button btnCropSchedule, @NonNull Button btnNews,
      @NonNull Button btnVideo, @NonNull LinearLayout llTabview, @NonNull RecyclerView rvGallery,
      @NonNull TableRow trFirst, @NonNull TableRow trSecond, @NonNull TextView tvNoRecordsFound) {
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.btnCertificate = btnCertificate;
    this.btnCropSchedule = btnCropSchedule;
    this.btnNews = btnNews;
    this.btnVideo = btnVideo;
    this.llTabview = llTabview;
    this.rvGallery = rvGallery;
    this.trFirst = trFirst;
    this.trSecond = trSecond;
    this.tvNoRecordsFound = tvNoRecordsFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to apply to, and the root
    // stays detached until the caller adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that inflate returns this layout's own root rather than parent;
    // parent still supplies the root's layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.xml_gallery, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block to the throw below, with id still holding the id that
    // failed; lookups run in this order, so only the first missing view is reported.
    missingId: {
      id = R.id.btnAudio;
      Button btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btnCertificate;
      Button btnCertificate = ViewBindings.findChildViewById(rootView, id);
      if (btnCertificate == null) {
        break missingId;
      }

      id = R.id.btnCropSchedule;
      Button btnCropSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnCropSchedule == null) {
        break missingId;
      }

      id = R.id.btnNews;
      Button btnNews = ViewBindings.findChildViewById(rootView, id);
      if (btnNews == null) {
        break missingId;
      }

      id = R.id.btnVideo;
      Button btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.llTabview;
      LinearLayout llTabview = ViewBindings.findChildViewById(rootView, id);
      if (llTabview == null) {
        break missingId;
      }

      id = R.id.rvGallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.trFirst;
      TableRow trFirst = ViewBindings.findChildViewById(rootView, id);
      if (trFirst == null) {
        break missingId;
      }

      id = R.id.trSecond;
      TableRow trSecond = ViewBindings.findChildViewById(rootView, id);
      if (trSecond == null) {
        break missingId;
      }

      id = R.id.tvNoRecordsFound;
      TextView tvNoRecordsFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecordsFound == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast needs rootView to be a LinearLayout
      // and throws ClassCastException otherwise.
      return new XmlGalleryBinding((LinearLayout) rootView, btnAudio, btnCertificate,
          btnCropSchedule, btnNews, btnVideo, llTabview, rvGallery, trFirst, trSecond,
          tvNoRecordsFound);
    }
    // For example, if btnAudio is found but btnCertificate is not, id is R.id.btnCertificate and
    // its full package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
