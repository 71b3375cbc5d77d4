/*
 * View binding for login_toolbar_content that holds the root RelativeLayout, the same view again
 * as loginToolbarRoot, and the welcome_login text view. inflate builds the tree and calls bind.
 * bind checks for the text view by id and throws a NullPointerException with the id's resource
 * name when it is absent.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class LoginToolbarContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loginToolbarRoot;

  @NonNull
  public final AppCompatTextView welcomeLogin;

  private LoginToolbarContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loginToolbarRoot, @NonNull AppCompatTextView welcomeLogin) {
    this.rootView = rootView;
    this.loginToolbarRoot = loginToolbarRoot;
    this.welcomeLogin = welcomeLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginToolbarContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginToolbarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout root. Attaching
    // happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.login_toolbar_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginToolbarContentBinding bind(@NonNull View rootView) {
    // The root view doubles as loginToolbarRoot, so no lookup is made for it and getRoot and
    // loginToolbarRoot return the same object. The cast fails with ClassCastException unless the
    // root is a RelativeLayout.
    RelativeLayout loginToolbarRoot = (RelativeLayout) rootView;

    // welcome_login is required in this layout
    int id = R.id.welcome_login;
    // findChildViewById searches below the root, and a null result means the inflated tree has no
    // view with this id.
    AppCompatTextView welcomeLogin = ViewBindings.findChildViewById(rootView, id);
    if (welcomeLogin == null) {
      // The message carries the resource name rather than the raw integer id.
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    return new LoginToolbarContentBinding((RelativeLayout) rootView, loginToolbarRoot,
      welcomeLogin);
  }
}
