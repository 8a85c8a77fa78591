/*
 * Binds the login screen's layout to typed fields: inflate inflates activity_login and hands the
 * root to bind, or bind is called on a view inflated elsewhere. bind checks each required id in a
 * fixed order and throws on the first one missing; otherwise it returns an instance of final,
 * non-null view references and keeps no other state.
 */
package com.example.wordbuilding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.wordbuilding.R;

/**
 * Every listed view must exist in the layout, so every field is guaranteed non-null once an
 * instance exists.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnGoogleSignIn;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnShowRegister;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Stores the views bind found; it does no checking of its own, and the argument order must match
   * the call in bind.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull Button btnGoogleSignIn,
      @NonNull Button btnLogin, @NonNull Button btnRegister, @NonNull Button btnShowRegister,
      @NonNull EditText etEmail, @NonNull EditText etName, @NonNull EditText etPassword,
      @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.btnGoogleSignIn = btnGoogleSignIn;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.btnShowRegister = btnShowRegister;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPassword = etPassword;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out here so that the return value is the inflated root rather than parent.
    // Passing parent still lets the inflater give the root layout parameters that suit it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Checks run in a fixed order, so if both etEmail and etPassword were missing, only etEmail
      // would be reported.
      id = R.id.btnGoogleSignIn;
      Button btnGoogleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleSignIn == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnShowRegister;
      Button btnShowRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnShowRegister == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // The last required view; any earlier failure has already left the block, so this one is
      // reached only when all the others exist.
      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // The cast requires the top element of the layout to be a ScrollView; a different root type
      // throws ClassCastException here rather than reporting a missing id.
      return new ActivityLoginBinding((ScrollView) rootView, btnGoogleSignIn, btnLogin, btnRegister,
          btnShowRegister, etEmail, etName, etPassword, tvPrivacyPolicy);
    }
    // Reached only by a break, with id holding the first missing view. Its full resource name,
    // with package and type, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
