/*
 * Gives typed access to the fifteen child views of the fragment_telecaller_enquiry_posted layout
 * under a LinearLayout root: three TextInputEditText fields, a pie chart from the MPAndroidChart
 * library, two spinners, eight text views and a button. Callers obtain an instance through
 * inflate, which builds the view tree, optionally attaches it, and hands it to bind. bind resolves
 * the children one at a time in declaration order and passes them to the private constructor. Any
 * child that cannot be found stops the process with a NullPointerException naming its resource, so
 * a binding is never returned half filled.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.textfield.TextInputEditText;
import com.fenlenor.R;

public final class FragmentTelecallerEnquiryPostedBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout, held privately and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etAchievement;

  @NonNull
  public final TextInputEditText etPendingTarget;

  @NonNull
  public final TextInputEditText etTarget;

  /**
   * PieChart is bound like any other view; bind does no chart setup, so configuring and filling it
   * is left to the caller.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final Spinner spMonth;

  @NonNull
  public final Spinner spYearlyAmountise;

  @NonNull
  public final TextView tvPendingTarget;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvSalesPercentage;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvTotalAchived;

  @NonNull
  public final TextView tvTotalBlance;

  @NonNull
  public final TextView tvTotalTarget;

  @NonNull
  public final TextView txtAttachmentUrl;

  /**
   * viewTargetAchievement is looked up last, so its absence is reported only when every other view
   * was found.
   */
  @NonNull
  public final Button viewTargetAchievement;

  private FragmentTelecallerEnquiryPostedBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etAchievement, @NonNull TextInputEditText etPendingTarget,
      @NonNull TextInputEditText etTarget, @NonNull PieChart pieChart, @NonNull Spinner spMonth,
      @NonNull Spinner spYearlyAmountise, @NonNull TextView tvPendingTarget,
      @NonNull TextView tvSales, @NonNull TextView tvSalesPercentage, @NonNull TextView tvTarget,
      @NonNull TextView tvTotalAchived, @NonNull TextView tvTotalBlance,
      @NonNull TextView tvTotalTarget, @NonNull TextView txtAttachmentUrl,
      @NonNull Button viewTargetAchievement) {
    this.rootView = rootView;
    this.etAchievement = etAchievement;
    this.etPendingTarget = etPendingTarget;
    this.etTarget = etTarget;
    this.pieChart = pieChart;
    this.spMonth = spMonth;
    this.spYearlyAmountise = spYearlyAmountise;
    this.tvPendingTarget = tvPendingTarget;
    this.tvSales = tvSales;
    this.tvSalesPercentage = tvSalesPercentage;
    this.tvTarget = tvTarget;
    this.tvTotalAchived = tvTotalAchived;
    this.tvTotalBlance = tvTotalBlance;
    this.tvTotalTarget = tvTotalTarget;
    this.txtAttachmentUrl = txtAttachmentUrl;
    this.viewTargetAchievement = viewTargetAchievement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, typed as LinearLayout rather than View.
    return rootView;
  }

  @NonNull
  public static FragmentTelecallerEnquiryPostedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelecallerEnquiryPostedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done on the next lines, and a null
    // parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.fragment_telecaller_enquiry_posted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTelecallerEnquiryPostedBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id so the error names the missing view.
    int id;
    // id is written before every lookup, which keeps it definitely assigned when the block is left
    // early; the order of these steps also fixes which missing view is reported: with both
    // pieChart and spMonth absent, only pieChart is named.
    missingId: {
      id = R.id.etAchievement;
      TextInputEditText etAchievement = ViewBindings.findChildViewById(rootView, id);
      if (etAchievement == null) {
        break missingId;
      }

      id = R.id.etPendingTarget;
      TextInputEditText etPendingTarget = ViewBindings.findChildViewById(rootView, id);
      if (etPendingTarget == null) {
        break missingId;
      }

      id = R.id.etTarget;
      TextInputEditText etTarget = ViewBindings.findChildViewById(rootView, id);
      if (etTarget == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.spMonth;
      Spinner spMonth = ViewBindings.findChildViewById(rootView, id);
      if (spMonth == null) {
        break missingId;
      }

      id = R.id.spYearlyAmountise;
      Spinner spYearlyAmountise = ViewBindings.findChildViewById(rootView, id);
      if (spYearlyAmountise == null) {
        break missingId;
      }

      id = R.id.tvPendingTarget;
      TextView tvPendingTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingTarget == null) {
        break missingId;
      }

      id = R.id.tvSales;
      TextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tvSalesPercentage;
      TextView tvSalesPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesPercentage == null) {
        break missingId;
      }

      id = R.id.tvTarget;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.tvTotalAchived;
      TextView tvTotalAchived = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAchived == null) {
        break missingId;
      }

      id = R.id.tvTotalBlance;
      TextView tvTotalBlance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBlance == null) {
        break missingId;
      }

      id = R.id.tvTotalTarget;
      TextView tvTotalTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTarget == null) {
        break missingId;
      }

      id = R.id.txtAttachmentUrl;
      TextView txtAttachmentUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtAttachmentUrl == null) {
        break missingId;
      }

      id = R.id.viewTargetAchievement;
      Button viewTargetAchievement = ViewBindings.findChildViewById(rootView, id);
      if (viewTargetAchievement == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root has another type fails here with
      // ClassCastException.
      return new FragmentTelecallerEnquiryPostedBinding((LinearLayout) rootView, etAchievement,
          etPendingTarget, etTarget, pieChart, spMonth, spYearlyAmountise, tvPendingTarget, tvSales,
          tvSalesPercentage, tvTarget, tvTotalAchived, tvTotalBlance, tvTotalTarget,
          txtAttachmentUrl, viewTargetAchievement);
    }
    // Runs only after a break, since the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
