/*
 * Holds typed references to the place-order list layout so callers reach its eleven child views as
 * fields. Both inflate overloads create the layout and pass its root to bind, which can also be
 * called on a view inflated elsewhere. bind looks up every child by id and only then calls the
 * private constructor. Every field is final and set once, so an instance either holds all views or
 * is never created, and a missing child ends construction with a NullPointerException naming its
 * resource.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;
import com.fenlenor.utils.My_AutoCompleteTextView;

public final class FragmentTelecallerPlaceOrderListBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot; bind casts the incoming view to LinearLayout, so a layout
     * with another root type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final My_AutoCompleteTextView atvDealerName;

    @NonNull
    public final Button btnSearch;

    @NonNull
    public final LinearLayout dateFilterLayout;

    @NonNull
    public final ImageView imgRefresh;

    @NonNull
    public final ImageView ivReset;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Spinner spStatus;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    @NonNull
    public final TextView tvFromDate;

    @NonNull
    public final TextView tvSearchThreeChar;

    @NonNull
    public final TextView tvToDate;

    /**
     * Private, so bind is the only caller and every argument has already passed its null check.
     */
    private FragmentTelecallerPlaceOrderListBinding(@NonNull LinearLayout rootView,
            @NonNull My_AutoCompleteTextView atvDealerName, @NonNull Button btnSearch,
            @NonNull LinearLayout dateFilterLayout, @NonNull ImageView imgRefresh,
            @NonNull ImageView ivReset, @NonNull RecyclerView recyclerView,
            @NonNull Spinner spStatus, @NonNull SwipeRefreshLayout swipeContainer,
            @NonNull TextView tvFromDate, @NonNull TextView tvSearchThreeChar,
            @NonNull TextView tvToDate) {
        this.rootView = rootView;
        this.atvDealerName = atvDealerName;
        this.btnSearch = btnSearch;
        this.dateFilterLayout = dateFilterLayout;
        this.imgRefresh = imgRefresh;
        this.ivReset = ivReset;
        this.recyclerView = recyclerView;
        this.spStatus = spStatus;
        this.swipeContainer = swipeContainer;
        this.tvFromDate = tvFromDate;
        this.tvSearchThreeChar = tvSearchThreeChar;
        this.tvToDate = tvToDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTelecallerPlaceOrderListBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Builds the layout with no parent, so the root gets no container layout params and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTelecallerPlaceOrderListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent with false so the inflater can take layout params from parent while
        // attachment is left to the next step; when attachToParent is true parent must not be
        // null, or addView throws.
        View root = inflater.inflate(R.layout.fragment_telecaller_place_order_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a view is missing the exception comes while the root
        // is already inside parent.
        return bind(root);
    }

    @NonNull
    public static FragmentTelecallerPlaceOrderListBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, so after a break it identifies the
        // missing view.
        int id;
        // Any null lookup breaks out of this labelled block, skipping the return below; since
        // views are checked in a fixed order, only the first missing one in that order is
        // reported.
        missingId: {
            id = R.id.atv_dealer_name;
            // findChildViewById searches the views below rootView, so rootView's own id is never
            // matched.
            My_AutoCompleteTextView atvDealerName = ViewBindings.findChildViewById(rootView, id);
            if (atvDealerName == null) {
                break missingId;
            }

            id = R.id.btnSearch;
            Button btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.date_filter_layout;
            LinearLayout dateFilterLayout = ViewBindings.findChildViewById(rootView, id);
            if (dateFilterLayout == null) {
                break missingId;
            }

            id = R.id.imgRefresh;
            ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
            if (imgRefresh == null) {
                break missingId;
            }

            id = R.id.ivReset;
            ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
            if (ivReset == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.spStatus;
            Spinner spStatus = ViewBindings.findChildViewById(rootView, id);
            if (spStatus == null) {
                break missingId;
            }

            id = R.id.swipeContainer;
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            id = R.id.tvFromDate;
            TextView tvFromDate = ViewBindings.findChildViewById(rootView, id);
            if (tvFromDate == null) {
                break missingId;
            }

            id = R.id.tvSearchThreeChar;
            TextView tvSearchThreeChar = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchThreeChar == null) {
                break missingId;
            }

            id = R.id.tvToDate;
            TextView tvToDate = ViewBindings.findChildViewById(rootView, id);
            if (tvToDate == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned a view.
            return new FragmentTelecallerPlaceOrderListBinding((LinearLayout) rootView,
                    atvDealerName, btnSearch, dateFilterLayout, imgRefresh, ivReset, recyclerView,
                    spStatus, swipeContainer, tvFromDate, tvSearchThreeChar, tvToDate);
        }
        // getResourceName turns the numeric id into its full name in the form package:id/entry, so
        // the message names the view rather than printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
