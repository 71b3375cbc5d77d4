/*
 * Binds the toolbar content layout, a RelativeLayout that holds the app logo image. bind looks up
 * the logo by id and reuses the root as logoAppLayout. If the logo is missing, it throws a
 * NullPointerException that names its id.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class ToolbarContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView logoApp;

  @NonNull
  public final RelativeLayout logoAppLayout;

  private ToolbarContentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView logoApp, @NonNull RelativeLayout logoAppLayout) {
    this.rootView = rootView;
    this.logoApp = logoApp;
    this.logoAppLayout = logoAppLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent only on request, so bind always sees the
    // RelativeLayout root.
    View root = inflater.inflate(R.layout.toolbar_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarContentBinding bind(@NonNull View rootView) {
    // Leaving the missingId block reports the view whose id was looked up last.
    int id;
    missingId: {
      id = R.id.logo_app;
      AppCompatImageView logoApp = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoApp == null) {
        break missingId;
      }

      // The root is also logoAppLayout, so the two fields always refer to the same object. A root
      // that is not a RelativeLayout fails in this cast.
      RelativeLayout logoAppLayout = (RelativeLayout) rootView;

      return new ToolbarContentBinding((RelativeLayout) rootView, logoApp, logoAppLayout);
    }
    // Only the logo lookup can break out of the block, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
