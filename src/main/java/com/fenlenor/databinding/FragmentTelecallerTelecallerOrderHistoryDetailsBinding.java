/*
 * Exposes the four child views of the order history details layout, a RecyclerView, a
 * SwipeRefreshLayout and two TextViews, as typed fields under a LinearLayout root. The inflate
 * overloads create the layout and pass its root to bind, which looks up each child and builds the
 * instance only when all four exist, otherwise throwing a NullPointerException that names the
 * missing view.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class FragmentTelecallerTelecallerOrderHistoryDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    @NonNull
    public final TextView tvFarmerName;

    @NonNull
    public final TextView tvOrderNo;

    /**
     * Reached only from bind, once every lookup has returned a non-null view.
     */
    private FragmentTelecallerTelecallerOrderHistoryDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeContainer,
            @NonNull TextView tvFarmerName, @NonNull TextView tvOrderNo) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeContainer = swipeContainer;
        this.tvFarmerName = tvFarmerName;
        this.tvOrderNo = tvOrderNo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTelecallerTelecallerOrderHistoryDetailsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTelecallerTelecallerOrderHistoryDetailsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given so the inflater can derive layout params, with attaching left to
        // addView; with attachToParent true a null parent makes addView throw.
        View root = inflater.inflate(R.layout.fragment_telecaller_telecaller_order_history_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding after attaching means a missing view throws while the root is already in parent.
        return bind(root);
    }

    @NonNull
    public static FragmentTelecallerTelecallerOrderHistoryDetailsBinding bind(
            @NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block to the throw; the order recyclerView,
        // swipeContainer, tvFarmerName, tvOrderNo decides which missing view is reported first.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeContainer;
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            id = R.id.tvFarmerName;
            TextView tvFarmerName = ViewBindings.findChildViewById(rootView, id);
            if (tvFarmerName == null) {
                break missingId;
            }

            id = R.id.tvOrderNo;
            TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNo == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout.
            return new FragmentTelecallerTelecallerOrderHistoryDetailsBinding((LinearLayout) rootView,
                    recyclerView, swipeContainer, tvFarmerName, tvOrderNo);
        }
        // Converts the failing id to its package:id/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
