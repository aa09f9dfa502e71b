/*
 * Binds the custom_dialog_selfie_inout layout, whose root is a ScrollView. inflate builds the tree
 * and hands its root to bind. bind looks up two buttons, a check box, a TextInputEditText, a
 * LinearLayout and a RecyclerView by id, and returns them with the root in a new instance. If any
 * of them is missing, it throws, naming the first absent view. bind also works on any
 * ScrollView-rooted tree that contains these six ids.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fenlenor.R;

public final class CustomDialogSelfieInoutBinding implements ViewBinding {
  /**
   * A ScrollView rather than a LinearLayout, so getRoot returns ScrollView and bind casts the
   * given root to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbFollowRoute;

  /**
   * Typed as the Material TextInputEditText; the lookup result is cast to this type when bind
   * assigns it.
   */
  @NonNull
  public final TextInputEditText etRoute;

  @NonNull
  public final LinearLayout llFollowRoute;

  /**
   * Found by id but not configured here: no adapter or layout manager is set on it, and without
   * them a RecyclerView shows no items.
   */
  @NonNull
  public final RecyclerView rvTeamMembers;

  private CustomDialogSelfieInoutBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull CheckBox cbFollowRoute,
      @NonNull TextInputEditText etRoute, @NonNull LinearLayout llFollowRoute,
      @NonNull RecyclerView rvTeamMembers) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.cbFollowRoute = cbFollowRoute;
    this.etRoute = etRoute;
    this.llFollowRoute = llFollowRoute;
    this.rvTeamMembers = rvTeamMembers;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogSelfieInoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogSelfieInoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the ScrollView root itself rather than parent,
    // which is what bind needs to search and cast.
    View root = inflater.inflate(R.layout.custom_dialog_selfie_inout, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogSelfieInoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run btnCancel, btnSubmit, cbFollowRoute, etRoute, llFollowRoute, rvTeamMembers. For
    // example, a tree lacking only llFollowRoute fails on the fifth lookup, and id names
    // llFollowRoute.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cbFollowRoute;
      CheckBox cbFollowRoute = ViewBindings.findChildViewById(rootView, id);
      if (cbFollowRoute == null) {
        break missingId;
      }

      id = R.id.etRoute;
      TextInputEditText etRoute = ViewBindings.findChildViewById(rootView, id);
      if (etRoute == null) {
        break missingId;
      }

      id = R.id.llFollowRoute;
      LinearLayout llFollowRoute = ViewBindings.findChildViewById(rootView, id);
      if (llFollowRoute == null) {
        break missingId;
      }

      id = R.id.rvTeamMembers;
      RecyclerView rvTeamMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvTeamMembers == null) {
        break missingId;
      }

      // All six lookups succeeded. The cast throws ClassCastException if the root is not a
      // ScrollView.
      return new CustomDialogSelfieInoutBinding((ScrollView) rootView, btnCancel, btnSubmit,
          cbFollowRoute, etRoute, llFollowRoute, rvTeamMembers);
    }
    // id is the failed lookup's id, turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
