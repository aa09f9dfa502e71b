/*
 * Binds the dialog_self_target_details layout: a ScrollView root with a LinearLayout container and
 * a header TextView. The inflate overloads inflate the layout and pass it to bind. bind requires
 * both children and throws a NullPointerException naming the first one missing.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class DialogSelfTargetDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout containerDetails;

  @NonNull
  public final TextView tvHeader;

  private DialogSelfTargetDetailsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout containerDetails, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.containerDetails = containerDetails;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelfTargetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelfTargetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the ScrollView root is returned for the cast in bind.
    View root = inflater.inflate(R.layout.dialog_self_target_details, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelfTargetDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The container is looked up anywhere below the root, not only as the ScrollView's direct
      // child.
      id = R.id.containerDetails;
      LinearLayout containerDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerDetails == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ScrollView.
      return new DialogSelfTargetDetailsBinding((ScrollView) rootView, containerDetails, tvHeader);
    }
    // Produces a name such as com.fenlenor:id/tvHeader when the header is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
