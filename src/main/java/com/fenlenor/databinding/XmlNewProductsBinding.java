/*
 * Binds the xml_new_products layout, with a RelativeLayout root, to typed fields, so callers reach
 * its slider, text views, plain views and WebView directly. Either inflate overload inflates the
 * layout and passes the root to bind. bind looks up each required id in order and throws a
 * NullPointerException naming the first one that is missing. Otherwise it builds the binding
 * through the private constructor.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.slider.library.SliderLayout;
import com.fenlenor.R;

public final class XmlNewProductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SliderLayout slider;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvHindi;

  @NonNull
  public final TextView tvMarathi;

  @NonNull
  public final TextView tvProductName;

  /**
   * view, viewEnglish, viewHindi and viewMarathi are typed as plain View, so any widget type
   * carrying these ids satisfies the lookup and no type check applies to them.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewEnglish;

  @NonNull
  public final View viewHindi;

  @NonNull
  public final View viewMarathi;

  @NonNull
  public final WebView webProductDescription;

  /**
   * Parameter order must match the call in bind. Four of the parameters are View and four are
   * TextView, so a swap would compile and bind the wrong view.
   */
  private XmlNewProductsBinding(@NonNull RelativeLayout rootView, @NonNull SliderLayout slider,
      @NonNull TextView tvEnglish, @NonNull TextView tvHindi, @NonNull TextView tvMarathi,
      @NonNull TextView tvProductName, @NonNull View view, @NonNull View viewEnglish,
      @NonNull View viewHindi, @NonNull View viewMarathi, @NonNull WebView webProductDescription) {
    this.rootView = rootView;
    this.slider = slider;
    this.tvEnglish = tvEnglish;
    this.tvHindi = tvHindi;
    this.tvMarathi = tvMarathi;
    this.tvProductName = tvProductName;
    this.view = view;
    this.viewEnglish = viewEnglish;
    this.viewHindi = viewHindi;
    this.viewMarathi = viewMarathi;
    this.webProductDescription = webProductDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlNewProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlNewProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.xml_new_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlNewProductsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run from slider to webProductDescription. If slider is absent, the exception
    // names slider even when later ids are missing too.
    missingId: {
      id = R.id.slider;
      SliderLayout slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tvEnglish;
      TextView tvEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglish == null) {
        break missingId;
      }

      id = R.id.tvHindi;
      TextView tvHindi = ViewBindings.findChildViewById(rootView, id);
      if (tvHindi == null) {
        break missingId;
      }

      id = R.id.tvMarathi;
      TextView tvMarathi = ViewBindings.findChildViewById(rootView, id);
      if (tvMarathi == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewEnglish;
      View viewEnglish = ViewBindings.findChildViewById(rootView, id);
      if (viewEnglish == null) {
        break missingId;
      }

      id = R.id.viewHindi;
      View viewHindi = ViewBindings.findChildViewById(rootView, id);
      if (viewHindi == null) {
        break missingId;
      }

      id = R.id.viewMarathi;
      View viewMarathi = ViewBindings.findChildViewById(rootView, id);
      if (viewMarathi == null) {
        break missingId;
      }

      id = R.id.webProductDescription;
      WebView webProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (webProductDescription == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all ten lookups succeed, so a different root
      // type raises a ClassCastException instead.
      return new XmlNewProductsBinding((RelativeLayout) rootView, slider, tvEnglish, tvHindi,
          tvMarathi, tvProductName, view, viewEnglish, viewHindi, viewMarathi,
          webProductDescription);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
