/*
 * Binds the login layout's username and password fields, a sign-up button and two password icons,
 * and also exposes the root itself under a second name. bind looks up the five children by id,
 * stopping at the first one that is missing, and then builds the object. The inflate overloads
 * create the tree first and delegate to bind.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlenor.R;

public final class XmlLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView imgHidePassword;

  @NonNull
  public final ImageView imgVisiblePassword;

  /**
   * Refers to the same object as rootView; it is exposed publicly under the root's resource id,
   * while rootView stays private behind getRoot.
   */
  @NonNull
  public final LinearLayout xmlLogin;

  private XmlLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnSignUp,
      @NonNull EditText etPassword, @NonNull EditText etUsername,
      @NonNull ImageView imgHidePassword, @NonNull ImageView imgVisiblePassword,
      @NonNull LinearLayout xmlLogin) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.imgHidePassword = imgHidePassword;
    this.imgVisiblePassword = imgVisiblePassword;
    this.xmlLogin = xmlLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the root, not parent, comes back for bind; parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.xml_login, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing child breaks out to the throw with id naming it; the lookups after it are skipped.
    missingId: {
      id = R.id.btn_sign_up;
      Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.imgHidePassword;
      ImageView imgHidePassword = ViewBindings.findChildViewById(rootView, id);
      if (imgHidePassword == null) {
        break missingId;
      }

      id = R.id.imgVisiblePassword;
      ImageView imgVisiblePassword = ViewBindings.findChildViewById(rootView, id);
      if (imgVisiblePassword == null) {
        break missingId;
      }

      // The root's own id is not looked up: findChildViewById searches only among the root's
      // children, so the root is taken by a cast, which needs it to be a LinearLayout.
      LinearLayout xmlLogin = (LinearLayout) rootView;

      return new XmlLoginBinding((LinearLayout) rootView, btnSignUp, etPassword, etUsername,
          imgHidePassword, imgVisiblePassword, xmlLogin);
    }
    // For example, if btn_sign_up is found but et_password is not, id is R.id.et_password and its
    // full resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
