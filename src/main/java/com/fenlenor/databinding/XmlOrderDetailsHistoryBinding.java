/*
 * Binds the xml_order_details_history layout, with a LinearLayout root, to a RecyclerView, a
 * SwipeRefreshLayout and two TextViews. The inflate overloads inflate the layout and delegate to
 * bind. bind looks the four ids up in order, throws a NullPointerException naming the first one
 * absent, and otherwise hands the views to the private constructor.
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

public final class XmlOrderDetailsHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as SwipeRefreshLayout, so the layout must declare swipeContainer on that class or a
   * subclass.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvDealerName;

  @NonNull
  public final TextView tvOrderNo;

  /**
   * The two TextView parameters sit next to each other. Swapping tvDealerName and tvOrderNo in the
   * call from bind would compile unnoticed and bind each field to the other's view.
   */
  private XmlOrderDetailsHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView tvDealerName, @NonNull TextView tvOrderNo) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
    this.tvDealerName = tvDealerName;
    this.tvOrderNo = tvOrderNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlOrderDetailsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlOrderDetailsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. Attaching happens in the next step, and
    // only when asked for, which requires a non-null parent.
    View root = inflater.inflate(R.layout.xml_order_details_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlOrderDetailsHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run recyclerView, swipeContainer, tvDealerName, tvOrderNo. The first null one ends
    // the block, and id keeps its value for the message.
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

      id = R.id.tvDealerName;
      TextView tvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerName == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root is then cast, and a non-LinearLayout
      // root throws a ClassCastException.
      return new XmlOrderDetailsHistoryBinding((LinearLayout) rootView, recyclerView, swipeContainer,
          tvDealerName, tvOrderNo);
    }
    // getResourceName maps the failing id to its package:type/entry name. For example, a missing
    // tvOrderNo yields a message ending in id/tvOrderNo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
