/*
 * Binds the reset button, the save button and the DrawingView of layout xml_canvas to a binding
 * whose root is a LinearLayout. inflate creates the view tree and passes its root to bind. bind
 * resolves btn_reset, btn_save and drawingView in that order and throws on the first one absent.
 * Callers that already hold an inflated view can call bind directly.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;
import com.fenlenor.utils.DrawingView;

public final class XmlCanvasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSave;

  /**
   * Typed as the app's DrawingView. If the view under that id is of another class, assigning it
   * fails with a ClassCastException.
   */
  @NonNull
  public final DrawingView drawingView;

  private XmlCanvasBinding(@NonNull LinearLayout rootView, @NonNull Button btnReset,
      @NonNull Button btnSave, @NonNull DrawingView drawingView) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.drawingView = drawingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlCanvasBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the parent only lends layout params.
    View root = inflater.inflate(R.layout.xml_canvas, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlCanvasBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be reported by name.
    int id;
    // For example, if only drawingView is absent, both buttons are found, the break leaves id at
    // R.id.drawingView, and the message names it.
    missingId: {
      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.drawingView;
      DrawingView drawingView = ViewBindings.findChildViewById(rootView, id);
      if (drawingView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new XmlCanvasBinding((LinearLayout) rootView, btnReset, btnSave, drawingView);
    }
    // Reached only through a break; it reports the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
