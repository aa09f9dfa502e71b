/*
 * Wraps the custom_countdown_dialog layout, whose root is a RelativeLayout, as a typed holder.
 * inflate creates the view tree and hands it to bind. bind looks up the progress bar, the timer
 * text and the title text by id, in that order. A missing view ends the lookup with a
 * NullPointerException naming the first failing id. On success, the three views and the root are
 * kept in final fields.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class CustomCountdownDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to RelativeLayout, so another root class
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView textCountdownTimer;

  @NonNull
  public final TextView textCountdownTitle;

  private CustomCountdownDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull TextView textCountdownTimer,
      @NonNull TextView textCountdownTitle) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.textCountdownTimer = textCountdownTimer;
    this.textCountdownTitle = textCountdownTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCountdownDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCountdownDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can create layout params, with attachToRoot false. The
    // addView below attaches the view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_countdown_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCountdownDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checks run progressbar, then text_countdown_timer, then text_countdown_title. If the timer
      // and title are both absent, the timer is the one reported.
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.text_countdown_timer;
      TextView textCountdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (textCountdownTimer == null) {
        break missingId;
      }

      id = R.id.text_countdown_title;
      TextView textCountdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCountdownTitle == null) {
        break missingId;
      }

      // All three lookups returned views, so the binding holds no nulls.
      return new CustomCountdownDialogBinding((RelativeLayout) rootView, progressbar,
          textCountdownTimer, textCountdownTitle);
    }
    // Runs only after a break; getResourceName turns the failing id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
