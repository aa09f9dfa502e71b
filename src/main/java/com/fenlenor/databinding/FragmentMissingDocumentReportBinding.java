/*
 * Holds the two child views of R.layout.fragment_missing_document_report, a RecyclerView and a
 * TextView, under a LinearLayout root. inflate builds the tree and passes it to bind, which looks
 * both up by id and returns a binding only when both exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class FragmentMissingDocumentReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerDocs;

  @NonNull
  public final TextView tvDealerName;

  private FragmentMissingDocumentReportBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerDocs, @NonNull TextView tvDealerName) {
    this.rootView = rootView;
    this.recyclerDocs = recyclerDocs;
    this.tvDealerName = tvDealerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissingDocumentReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissingDocumentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, not parent.
    View root = inflater.inflate(R.layout.fragment_missing_document_report, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissingDocumentReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    missingId: {
      // recyclerDocs is checked first, so when both views are missing the error names
      // recyclerDocs.
      id = R.id.recyclerDocs;
      RecyclerView recyclerDocs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDocs == null) {
        break missingId;
      }

      id = R.id.tvDealerName;
      TextView tvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentMissingDocumentReportBinding((LinearLayout) rootView, recyclerDocs,
          tvDealerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
