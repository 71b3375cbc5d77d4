/*
 * View binding for login_image_logos exposing the root ConstraintLayout and its logo_app image
 * view. inflate builds the view tree and hands it to bind, the one place where the child is
 * resolved by id. A missing child ends in a NullPointerException, so a returned binding always has
 * both fields non-null.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class LoginImageLogosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView logoApp;

  private LoginImageLogosBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView logoApp) {
    this.rootView = rootView;
    this.logoApp = logoApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginImageLogosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginImageLogosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the layout params come from it, while false keeps the inflated root as
    // the return value.
    View root = inflater.inflate(R.layout.login_image_logos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginImageLogosBinding bind(@NonNull View rootView) {
    int id;
    // If logo_app is not found, control leaves the block and id names that view for the exception.
    missingId: {
      id = R.id.logo_app;
      AppCompatImageView logoApp = ViewBindings.findChildViewById(rootView, id);
      if (logoApp == null) {
        break missingId;
      }

      return new LoginImageLogosBinding((ConstraintLayout) rootView, logoApp);
    }
    // getResourceName turns the numeric id into text of the form package:type/entry, which is
    // clearer in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
