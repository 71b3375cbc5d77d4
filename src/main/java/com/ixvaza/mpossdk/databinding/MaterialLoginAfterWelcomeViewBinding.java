/*
 * Binds a login screen: a FrameLayout root with email and password fields inside TextInputLayouts,
 * login, help and forgot-password controls, an appcompat Toolbar, a welcome text and two views
 * that may be absent. inflate creates the tree and bind resolves every child, storing them with
 * the root in final fields. Required views throw on the first absence; the toolbar container and
 * logo image are taken as found, so those two fields can be null and callers must check them.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class MaterialLoginAfterWelcomeViewBinding {
  private final FrameLayout rootView;

  public final RelativeLayout activityMainToolbarContainer;

  public final AppCompatButton buttonLogin;

  public final TextInputEditText editTextEmail;

  public final TextInputEditText editTextPassword;

  public final TextInputLayout etEmailLayout;

  public final TextInputLayout etPasswordLayout;

  public final AppCompatButton helpButton;

  public final AppCompatImageView loginImageLogos;

  public final FrameLayout mainFrame;

  public final AppCompatTextView textForgotPassword;

  /**
   * An androidx.appcompat Toolbar view held directly, not a nested toolbar binding as in the
   * full-screen container binding.
   */
  public final Toolbar toolbar;

  public final AppCompatTextView welcomeLogin;

  private MaterialLoginAfterWelcomeViewBinding(FrameLayout rootView,
      RelativeLayout activityMainToolbarContainer, AppCompatButton buttonLogin,
      TextInputEditText editTextEmail, TextInputEditText editTextPassword,
      TextInputLayout etEmailLayout, TextInputLayout etPasswordLayout,
      AppCompatButton helpButton, AppCompatImageView loginImageLogos,
      FrameLayout mainFrame, AppCompatTextView textForgotPassword,
      Toolbar toolbar, AppCompatTextView welcomeLogin) {
    this.rootView = rootView;
    this.activityMainToolbarContainer = activityMainToolbarContainer;
    this.buttonLogin = buttonLogin;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.etEmailLayout = etEmailLayout;
    this.etPasswordLayout = etPasswordLayout;
    this.helpButton = helpButton;
    this.loginImageLogos = loginImageLogos;
    this.mainFrame = mainFrame;
    this.textForgotPassword = textForgotPassword;
    this.toolbar = toolbar;
    this.welcomeLogin = welcomeLogin;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static MaterialLoginAfterWelcomeViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MaterialLoginAfterWelcomeViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_login_after_welcome_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MaterialLoginAfterWelcomeViewBinding bind(View rootView) {
    int id;
    missingId: {
      // Optional view: stays null when absent.
      RelativeLayout activityMainToolbarContainer = ViewBindings.findChildViewById(rootView,
          R.id.activity_main_toolbar_container);

      // id is first set here, after the optional lookup, because only required lookups can break
      // out of the block and the exception code needs id set; Java's definite-assignment rule
      // accepts this since every break follows an assignment.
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

      id = R.id.helpButton;
      AppCompatButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      // Optional view: stays null when absent.
      AppCompatImageView loginImageLogos = ViewBindings.findChildViewById(rootView,
          R.id.login_image_logos);

      // The root doubles as mainFrame, so this cast needs a FrameLayout root; it runs after the
      // helpButton check, so a wrong root type surfaces only once the earlier required views are
      // found.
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

      // welcome_login is the last required check, so the exception names it only when every other
      // required view is present.
      id = R.id.welcome_login;
      AppCompatTextView welcomeLogin = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLogin == null) {
        break missingId;
      }

      // Only activityMainToolbarContainer and loginImageLogos may be null here; every other
      // argument passed a null check or is the cast root.
      return new MaterialLoginAfterWelcomeViewBinding((FrameLayout) rootView,
          activityMainToolbarContainer, buttonLogin, editTextEmail, editTextPassword, etEmailLayout,
          etPasswordLayout, helpButton, loginImageLogos, mainFrame, textForgotPassword, toolbar,
          welcomeLogin);
    }
    // Reached only through a break, with id holding the first absent required ID; a layout lacking
    // both login_image_logos and textForgotPassword passes the logo lookup silently and reports
    // textForgotPassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
