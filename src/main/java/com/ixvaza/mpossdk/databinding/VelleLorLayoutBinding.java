/*
 * Binds the password_recovery_web_view_layout layout: a ConstraintLayout root, also exposed as
 * clRoot, holding a content FrameLayout, a WebView and an included toolbar wrapped in its own
 * MaterialToolbarBinding. inflate inflates unattached, adds the view to the parent when asked, and
 * calls bind. bind resolves content_frame, toolbar and wv_password_recovery in that order. It
 * throws a NullPointerException naming the first id not found.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaza.commonresources.databinding.MaterialToolbarBinding;
import com.ixvaza.mpossdk.R;

public final class VelleLorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final MaterialToolbarBinding toolbar;

  @NonNull
  public final WebView wvPasswordRecovery;

  private VelleLorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout contentFrame,
      @NonNull MaterialToolbarBinding toolbar, @NonNull WebView wvPasswordRecovery) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
    this.wvPasswordRecovery = wvPasswordRecovery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VelleLorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VelleLorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is password_recovery_web_view_layout, and bind expects a root of
    // that shape.
    View root = inflater.inflate(R.layout.password_recovery_web_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VelleLorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clRoot is the root itself, so this step needs no lookup and cannot fail.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View, because it is handed to MaterialToolbarBinding.bind rather than
      // stored directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind resolves the toolbar's own children, and can throw for them before the
      // WebView is checked.
      MaterialToolbarBinding binding_toolbar = MaterialToolbarBinding.bind(toolbar);

      id = R.id.wv_password_recovery;
      WebView wvPasswordRecovery = ViewBindings.findChildViewById(rootView, id);
      if (wvPasswordRecovery == null) {
        break missingId;
      }

      return new VelleLorLayoutBinding((ConstraintLayout) rootView, clRoot,
          contentFrame, binding_toolbar, wvPasswordRecovery);
    }
    // Reached only after a break, when id holds the last id tried; for example R.id.toolbar if
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
