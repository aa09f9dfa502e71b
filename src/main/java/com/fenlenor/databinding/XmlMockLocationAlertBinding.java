/*
 * Binds a layout rooted at a CardView that holds an AppCompatButton, a CheckBox and a TextView.
 * bind finds the three by id and wraps them together with the root. The inflate overloads create
 * the tree and then call bind.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class XmlMockLocationAlertBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnSettings;

  @NonNull
  public final CheckBox cbDontShowAgain;

  @NonNull
  public final TextView tvContinue;

  private XmlMockLocationAlertBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnSettings, @NonNull CheckBox cbDontShowAgain,
      @NonNull TextView tvContinue) {
    this.rootView = rootView;
    this.btnSettings = btnSettings;
    this.cbDontShowAgain = cbDontShowAgain;
    this.tvContinue = tvContinue;
  }

  /**
   * Narrows the return type to CardView, which still meets the ViewBinding contract of returning a
   * View.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlMockLocationAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlMockLocationAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that this call returns the card root itself; attaching to parent happens
    // afterwards through addView.
    View root = inflater.inflate(R.layout.xml_mock_location_alert, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlMockLocationAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup leaves the block with id holding the missing view's id for the message below.
    missingId: {
      id = R.id.btnSettings;
      AppCompatButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.cbDontShowAgain;
      CheckBox cbDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbDontShowAgain == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // The cast requires a CardView root; passing a view from another layout throws
      // ClassCastException even if all three ids were found.
      return new XmlMockLocationAlertBinding((CardView) rootView, btnSettings, cbDontShowAgain,
          tvContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
