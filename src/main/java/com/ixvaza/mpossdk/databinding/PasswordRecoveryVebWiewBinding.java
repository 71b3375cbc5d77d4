/*
 * Binds the password_recovery_veb_wiew layout: a FrameLayout root that doubles as frameContainer
 * and holds a WebView found by id. inflate inflates unattached, adds the view to the parent when
 * asked, then calls bind. bind either returns a binding holding both views or throws an exception
 * that names the missing id.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.mpossdk.R;

public final class PasswordRecoveryVebWiewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final WebView wvPasswordRecovery;

  private PasswordRecoveryVebWiewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull WebView wvPasswordRecovery) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.wvPasswordRecovery = wvPasswordRecovery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordRecoveryVebWiewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordRecoveryVebWiewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.password_recovery_veb_wiew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordRecoveryVebWiewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // frameContainer is the root itself, so this step needs no lookup and cannot fail.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.wv_password_recovery;
      // Searches the root's descendants for the WebView. On null the labeled block is left with id
      // still set, so the code after it can name the view.
      WebView wvPasswordRecovery = ViewBindings.findChildViewById(rootView, id);
      if (wvPasswordRecovery == null) {
        break missingId;
      }

      return new PasswordRecoveryVebWiewBinding((FrameLayout) rootView, frameContainer,
          wvPasswordRecovery);
    }
    // Reached only through break. getResourceName turns the numeric id into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
