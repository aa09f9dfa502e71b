/*
 * Binds the xml_expense_list_new layout to typed fields under a RelativeLayout root: a search
 * button, two date inputs, a progress bar, a RecyclerView and a SwipeRefreshLayout. inflate
 * creates the view tree and passes its root to bind. bind looks up the six children in a fixed
 * order and throws on the first one it cannot find. When all six are found, the private
 * constructor stores them with the root.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class XmlExpenseListNewBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as the RelativeLayout that bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText etFromDate;

  @NonNull
  public final EditText etToDate;

  @NonNull
  public final ProgressBar pbExpenseList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout srlExpenseList;

  /**
   * Private, so every instance comes from bind, after all six children were found.
   */
  private XmlExpenseListNewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSearch,
      @NonNull EditText etFromDate, @NonNull EditText etToDate,
      @NonNull ProgressBar pbExpenseList, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout srlExpenseList) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etFromDate = etFromDate;
    this.etToDate = etToDate;
    this.pbExpenseList = pbExpenseList;
    this.recyclerView = recyclerView;
    this.srlExpenseList = srlExpenseList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlExpenseListNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlExpenseListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept from the inflater and applied by addView below, so passing true with
    // a null parent fails at that call.
    View root = inflater.inflate(R.layout.xml_expense_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlExpenseListNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnSearch;
      // Lookups run in field order over the views under the root; the first null breaks out,
      // leaving id on the failing resource.
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.etFromDate;
      EditText etFromDate = ViewBindings.findChildViewById(rootView, id);
      if (etFromDate == null) {
        break missingId;
      }

      id = R.id.etToDate;
      EditText etToDate = ViewBindings.findChildViewById(rootView, id);
      if (etToDate == null) {
        break missingId;
      }

      id = R.id.pbExpenseList;
      // A view with this id of a class other than ProgressBar makes the assignment throw
      // ClassCastException, not the missing-view error.
      ProgressBar pbExpenseList = ViewBindings.findChildViewById(rootView, id);
      if (pbExpenseList == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srlExpenseList;
      SwipeRefreshLayout srlExpenseList = ViewBindings.findChildViewById(rootView, id);
      if (srlExpenseList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even with all six
      // children present.
      return new XmlExpenseListNewBinding((RelativeLayout) rootView, btnSearch, etFromDate,
          etToDate, pbExpenseList, recyclerView, srlExpenseList);
    }
    // For example, if pbExpenseList is absent, the first three lookups pass, id holds
    // R.id.pbExpenseList, and that resource's name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
