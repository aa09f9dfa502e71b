/*
 * Binds the monthly amount-wise target and achievement layout to typed fields: three
 * TextInputEditText inputs, a PieChart, two Spinners, eight TextViews and a Button beneath a
 * LinearLayout root. Callers either inflate the layout through one of the inflate overloads, which
 * finish by calling bind, or call bind on a view they inflated themselves. bind looks up all
 * fifteen children by id in a fixed sequence and builds the instance only when none is missing.
 * Otherwise it throws a NullPointerException naming the first absent view, and no instance exists.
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

public final class FragmentTelecallerTargetAchieventMonthlyAmountWiseBinding implements ViewBinding {
    /**
     * Top of the view hierarchy handed out by getRoot; bind requires it to be a LinearLayout
     * through its cast.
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
     * PieChart from MPAndroidChart; the generic lookup in bind casts at assignment, so a view with
     * this id of another class throws ClassCastException.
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

    @NonNull
    public final Button viewTargetAchievement;

    /**
     * Private constructor that only stores references; all validation happens in bind before it is
     * called.
     */
    private FragmentTelecallerTargetAchieventMonthlyAmountWiseBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputEditText etAchievement, @NonNull TextInputEditText etPendingTarget,
            @NonNull TextInputEditText etTarget, @NonNull PieChart pieChart,
            @NonNull Spinner spMonth, @NonNull Spinner spYearlyAmountise,
            @NonNull TextView tvPendingTarget, @NonNull TextView tvSales,
            @NonNull TextView tvSalesPercentage, @NonNull TextView tvTarget,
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
        return rootView;
    }

    @NonNull
    public static FragmentTelecallerTargetAchieventMonthlyAmountWiseBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the returned root detached for the
        // caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTelecallerTargetAchieventMonthlyAmountWiseBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when a parent is given, so parent only supplies
        // layout params here; attaching, if wanted, is done by addView, which fails when parent is
        // null.
        View root = inflater.inflate(R.layout.fragment_telecaller_target_achievent_monthly_amount_wise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after the root may have been added, so a failed bind leaves it in parent.
        return bind(root);
    }

    @NonNull
    public static FragmentTelecallerTargetAchieventMonthlyAmountWiseBinding bind(
            @NonNull View rootView) {
        // Tracks the id being searched; the throw after the block reads it to name the missing
        // view.
        int id;
        // Every failed lookup uses break to jump past the return to the throw; the first missing
        // view in this order, beginning with etAchievement and ending with viewTargetAchievement,
        // is the one reported.
        missingId: {
            id = R.id.etAchievement;
            // findChildViewById looks through rootView's descendants and yields null when nothing
            // has the id.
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

            // Reached only when each of the fifteen lookups succeeded; arguments go in constructor
            // order, which matters because eight share the TextView type and would compile if
            // swapped.
            return new FragmentTelecallerTargetAchieventMonthlyAmountWiseBinding((LinearLayout) rootView,
                    etAchievement, etPendingTarget, etTarget, pieChart, spMonth, spYearlyAmountise,
                    tvPendingTarget, tvSales, tvSalesPercentage, tvTarget, tvTotalAchived,
                    tvTotalBlance, tvTotalTarget, txtAttachmentUrl, viewTargetAchievement);
        }
        // For a missing id, getResourceName gives a name of the form package:id/entry, making the
        // message readable rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is built by concat, so it carries only that prefix and the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
