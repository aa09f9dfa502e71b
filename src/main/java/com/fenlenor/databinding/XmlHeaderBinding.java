/*
 * Binds the header layout's logo and menu LinearLayouts and its logo text view, which is the app's
 * own Class_MyTextView type. The inflate overloads create the view tree and pass its root to bind.
 * bind finds the three children by id and only then constructs the object.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;
import com.fenlenor.utils.Class_MyTextView;

public final class XmlHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLogo;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final Class_MyTextView tvLogo;

  private XmlHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLogo,
      @NonNull LinearLayout llMenu, @NonNull Class_MyTextView tvLogo) {
    this.rootView = rootView;
    this.llLogo = llLogo;
    this.llMenu = llMenu;
    this.tvLogo = tvLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the call returns this layout's root instead of parent; parent only
    // supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.xml_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // break leaves the block with id set to the first lookup that returned null, and the lines
    // after it turn that id into a name for the exception.
    missingId: {
      id = R.id.ll_logo;
      LinearLayout llLogo = ViewBindings.findChildViewById(rootView, id);
      if (llLogo == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      // The result is cast to the variable's type, so a view with this id that is not a
      // Class_MyTextView fails with ClassCastException rather than reaching the null check.
      Class_MyTextView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout.
      return new XmlHeaderBinding((LinearLayout) rootView, llLogo, llMenu, tvLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
