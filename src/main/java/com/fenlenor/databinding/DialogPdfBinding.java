/*
 * Binds the dialog_pdf layout: a RelativeLayout root holding a close ImageButton and a WebView.
 * The inflate overloads inflate the layout and pass it to bind. bind requires both children and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class DialogPdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final WebView webViewPdf;

  private DialogPdfBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnClose,
      @NonNull WebView webViewPdf) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.webViewPdf = webViewPdf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so the root has no container layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the root handed to bind is the RelativeLayout itself.
    View root = inflater.inflate(R.layout.dialog_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPdfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        // A missing close button stops the search before the WebView is looked up.
        break missingId;
      }

      id = R.id.webViewPdf;
      WebView webViewPdf = ViewBindings.findChildViewById(rootView, id);
      if (webViewPdf == null) {
        break missingId;
      }

      // ClassCastException if the root is not a RelativeLayout.
      return new DialogPdfBinding((RelativeLayout) rootView, btnClose, webViewPdf);
    }
    // Resolves the failed id into a readable name, for example com.fenlenor:id/webViewPdf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
