/*
 * Gives typed access to the calling-wise target and achievement layout: three TextInputEditText
 * fields, a PieChart, two Spinners, eight TextViews and a Button under a LinearLayout root. An
 * instance comes only from bind, reached directly or through either inflate overload, which
 * inflates the layout and then binds its root. bind checks all fifteen children by id before the
 * constructor runs, so every public field is non-null for the life of the instance. If any child
 * is absent, a NullPointerException names the resource of the first one missing.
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

public final class FragmentTelecallerTargetAchieventCallingWiseBinding implements ViewBinding {
    /**
     * Returned by getRoot; the layout's top element must be a LinearLayout, since bind casts to
     * it.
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
     * Chart view from the MPAndroidChart library, looked up by id like the plain widgets, so it
     * must carry the pieChart id in the layout.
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

    private FragmentTelecallerTargetAchieventCallingWiseBinding(@NonNull LinearLayout rootView,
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
    public static FragmentTelecallerTargetAchieventCallingWiseBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent: the root stays unattached and receives no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTelecallerTargetAchieventCallingWiseBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but false lets parent shape the root's layout params without
        // adding it; the explicit addView below then attaches only on request, and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_telecaller_target_achievent_calling_wise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Bound after any attach, so a missing view throws with the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentTelecallerTargetAchieventCallingWiseBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when the block is left by break it still holds the id
        // that returned null.
        int id;
        // Labelled block used as an early exit: the first null lookup breaks to the throw below,
        // so later views are not checked and a layout missing several views reports only the
        // earliest in this order, starting with etAchievement.
        missingId: {
            id = R.id.etAchievement;
            // findChildViewById searches the views below rootView and returns null rather than
            // throwing when no view has this id.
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

            // Runs only after all fifteen lookups found a view; argument order must match the
            // constructor's parameters, as eight of them share the type TextView and a swap would
            // still compile.
            return new FragmentTelecallerTargetAchieventCallingWiseBinding((LinearLayout) rootView,
                    etAchievement, etPendingTarget, etTarget, pieChart, spMonth, spYearlyAmountise,
                    tvPendingTarget, tvSales, tvSalesPercentage, tvTarget, tvTotalAchived,
                    tvTotalBlance, tvTotalTarget, txtAttachmentUrl, viewTargetAchievement);
        }
        // getResourceName maps the id to its full package:id/entry name, so the message identifies
        // the view by name instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as NullPointerException with this message and no cause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
