/*
 * Binds the list_monthly_rout_plan layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which looks up each required child by id and builds the binding, or throws
 * naming the first id it could not find. The root LinearLayout is exposed twice, through getRoot
 * and through xmlLogin.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class ListMonthlyRoutPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRoutPlan;

  @NonNull
  public final TextView tvDayRoutPlan;

  @NonNull
  public final LinearLayout xmlLogin;

  private ListMonthlyRoutPlanBinding(@NonNull LinearLayout rootView, @NonNull EditText etRoutPlan,
      @NonNull TextView tvDayRoutPlan, @NonNull LinearLayout xmlLogin) {
    this.rootView = rootView;
    this.etRoutPlan = etRoutPlan;
    this.tvDayRoutPlan = tvDayRoutPlan;
    this.xmlLogin = xmlLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMonthlyRoutPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMonthlyRoutPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // always happens in the explicit addView below, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_monthly_rout_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMonthlyRoutPlanBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.etRoutPlan;
      EditText etRoutPlan = ViewBindings.findChildViewById(rootView, id);
      if (etRoutPlan == null) {
        break missingId;
      }

      id = R.id.tvDayRoutPlan;
      TextView tvDayRoutPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvDayRoutPlan == null) {
        break missingId;
      }

      // No lookup is needed because xmlLogin is the root view itself, so it can never be missing.
      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout xmlLogin = (LinearLayout) rootView;

      return new ListMonthlyRoutPlanBinding((LinearLayout) rootView, etRoutPlan, tvDayRoutPlan,
          xmlLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
