/*
 * Wraps an inflated material_login view tree and exposes its needed children as typed final
 * fields, so callers skip repeated id lookups. Both inflate overloads end in bind, which resolves
 * each child once and builds the instance; the fields never change afterward. Every field except
 * welcomeLogin is non-null, because bind throws when any other view is absent, while welcomeLogin
 * may be null and needs a check before use. mainFrame and getRoot() return the same FrameLayout
 * object.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class MaterialLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton buttonLogin;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputLayout etEmailLayout;

  @NonNull
  public final TextInputLayout etPasswordLayout;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final AppCompatTextView textForgotPassword;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null when the inflated layout lacks a welcome_login view; bind accepts that case instead of
   * throwing.
   */
  @Nullable
  public final AppCompatTextView welcomeLogin;

  private MaterialLoginBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton buttonLogin,
      @NonNull LinearLayout buttonsLayout, @NonNull TextInputEditText editTextEmail,
      @NonNull TextInputEditText editTextPassword, @NonNull TextInputLayout etEmailLayout,
      @NonNull TextInputLayout etPasswordLayout, @NonNull FrameLayout mainFrame,
      @NonNull AppCompatTextView textForgotPassword, @NonNull Toolbar toolbar,
      @Nullable AppCompatTextView welcomeLogin) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.buttonsLayout = buttonsLayout;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.etEmailLayout = etEmailLayout;
    this.etPasswordLayout = etPasswordLayout;
    this.mainFrame = mainFrame;
    this.textForgotPassword = textForgotPassword;
    this.toolbar = toolbar;
    this.welcomeLogin = welcomeLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, which bind needs, rather than
    // the parent; the parent only supplies layout params, and attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.material_login, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first absent view
    // for the error after this block. Views are checked in field order: with buttonLogin present
    // and buttonsLayout absent, the break at the second check leaves id equal to
    // R.id.buttonsLayout.
    missingId: {
      id = R.id.buttonLogin;
      AppCompatButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.etEmailLayout;
      TextInputLayout etEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (etEmailLayout == null) {
        break missingId;
      }

      id = R.id.etPasswordLayout;
      TextInputLayout etPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as mainFrame, so a root that is not a FrameLayout
      // fails with ClassCastException.
      FrameLayout mainFrame = (FrameLayout) rootView;

      id = R.id.textForgotPassword;
      AppCompatTextView textForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textForgotPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Optional view: not present in every variant of this layout.
      AppCompatTextView welcomeLogin = ViewBindings.findChildViewById(rootView, R.id.welcome_login);

      // welcomeLogin goes in even when null; id was never set to its id, so its absence cannot
      // reach the error path.
      return new MaterialLoginBinding((FrameLayout) rootView, buttonLogin, buttonsLayout,
          editTextEmail, editTextPassword, etEmailLayout, etPasswordLayout, mainFrame,
          textForgotPassword, toolbar, welcomeLogin);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
