/*
 * Wraps an inflated material_login_wo_register view tree, exposing its children as typed final
 * fields and one included section as a nested binding. Both inflate overloads end in bind, which
 * resolves every child by id, delegates the login_image_logos subtree to
 * LoginImageLogosBinding.bind, and builds the instance. All fields, welcomeLogin included, are
 * non-null: bind throws rather than return a binding with any view absent. mainFrame and getRoot()
 * return the same FrameLayout object.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class MaterialLoginWoRegisterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatButton buttonLogin;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputLayout etEmailLayout;

  @NonNull
  public final TextInputLayout etPasswordLayout;

  /**
   * Holds the binding that LoginImageLogosBinding.bind built from the view under
   * R.id.login_image_logos, not that view itself.
   */
  @NonNull
  public final LoginImageLogosBinding loginImageLogos;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final AppCompatTextView textForgotPassword;

  @NonNull
  public final AppCompatTextView textTermsAndConditions;

  @NonNull
  public final AppCompatTextView textViewVersion;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView welcomeLogin;

  private MaterialLoginWoRegisterBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatButton buttonLogin, @NonNull TextInputEditText editTextEmail,
      @NonNull TextInputEditText editTextPassword, @NonNull TextInputLayout etEmailLayout,
      @NonNull TextInputLayout etPasswordLayout, @NonNull LoginImageLogosBinding loginImageLogos,
      @NonNull FrameLayout mainFrame, @NonNull AppCompatTextView textForgotPassword,
      @NonNull AppCompatTextView textTermsAndConditions, @NonNull AppCompatTextView textViewVersion,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView welcomeLogin) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.buttonLogin = buttonLogin;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.etEmailLayout = etEmailLayout;
    this.etPasswordLayout = etPasswordLayout;
    this.loginImageLogos = loginImageLogos;
    this.mainFrame = mainFrame;
    this.textForgotPassword = textForgotPassword;
    this.textTermsAndConditions = textTermsAndConditions;
    this.textViewVersion = textViewVersion;
    this.toolbar = toolbar;
    this.welcomeLogin = welcomeLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialLoginWoRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialLoginWoRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind instead of the parent;
    // attaching, when requested, is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.material_login_wo_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialLoginWoRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id naming the first absent view
    // in field order; for example, if only textViewVersion is missing, the check for it breaks
    // with id equal to R.id.textViewVersion.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.buttonLogin;
      AppCompatButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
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

      id = R.id.login_image_logos;
      // Looked up as a plain View because it is handed to another binding's bind rather than
      // stored directly.
      View loginImageLogos = ViewBindings.findChildViewById(rootView, id);
      if (loginImageLogos == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; any exception it
      // throws leaves this method without a result.
      LoginImageLogosBinding binding_loginImageLogos = LoginImageLogosBinding.bind(loginImageLogos);

      // The root itself serves as mainFrame with no lookup; a root that is not a FrameLayout fails
      // here with ClassCastException.
      FrameLayout mainFrame = (FrameLayout) rootView;

      id = R.id.textForgotPassword;
      AppCompatTextView textForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textForgotPassword == null) {
        break missingId;
      }

      id = R.id.textTermsAndConditions;
      AppCompatTextView textTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (textTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.textViewVersion;
      AppCompatTextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Here welcome_login is required: a missing one breaks out and throws like any other view.
      id = R.id.welcome_login;
      AppCompatTextView welcomeLogin = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLogin == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the nested binding, not the raw view, is
      // passed for loginImageLogos.
      return new MaterialLoginWoRegisterBinding((FrameLayout) rootView, barrier, buttonLogin,
          editTextEmail, editTextPassword, etEmailLayout, etPasswordLayout, binding_loginImageLogos,
          mainFrame, textForgotPassword, textTermsAndConditions, textViewVersion, toolbar,
          welcomeLogin);
    }
    // getResourceName turns the int id into its package:type/entry name, so the
    // NullPointerException message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
