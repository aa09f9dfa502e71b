/*
 * Binds the monthly plan layout: a submit button, a RecyclerView and a month TextView, with the
 * root LinearLayout also exposed as xmlLogin. inflate builds the tree and passes its root to bind.
 * bind resolves the three children by id and creates the object only if all are present.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class XmlMonthlyRoutePlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmitMontlyPlan;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMonth;

  /**
   * The same LinearLayout as rootView, named after the root's resource id.
   */
  @NonNull
  public final LinearLayout xmlLogin;

  private XmlMonthlyRoutePlanBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmitMontlyPlan, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvMonth, @NonNull LinearLayout xmlLogin) {
    this.rootView = rootView;
    this.btnSubmitMontlyPlan = btnSubmitMontlyPlan;
    this.recyclerView = recyclerView;
    this.tvMonth = tvMonth;
    this.xmlLogin = xmlLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlMonthlyRoutePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlMonthlyRoutePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the layout's own root is returned for bind; parent is used only for
    // layout params.
    View root = inflater.inflate(R.layout.xml_monthly_route_plan, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlMonthlyRoutePlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // break skips to the throw with id still set to the first view not found; for example, a
    // missing tvMonth is reported only after the first two lookups succeed.
    missingId: {
      id = R.id.btnSubmitMontlyPlan;
      Button btnSubmitMontlyPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitMontlyPlan == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only the root's
      // children.
      LinearLayout xmlLogin = (LinearLayout) rootView;

      return new XmlMonthlyRoutePlanBinding((LinearLayout) rootView, btnSubmitMontlyPlan,
          recyclerView, tvMonth, xmlLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
