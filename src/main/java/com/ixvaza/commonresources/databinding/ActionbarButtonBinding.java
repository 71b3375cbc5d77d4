/*
 * Wraps the actionbar_button layout, whose root view is itself the button, so the rootView and
 * actionBarButton fields refer to the same Button. The inflate overloads build the view from the
 * layout and pass it to bind, which casts the root and builds the holder.
 */
package com.ixvaza.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.commonresources.R;

public final class ActionbarButtonBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button actionBarButton;

  private ActionbarButtonBinding(@NonNull Button rootView, @NonNull Button actionBarButton) {
    this.rootView = rootView;
    this.actionBarButton = actionBarButton;
  }

  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that parent only supplies layout params. Attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.actionbar_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    Button actionBarButton = (Button) rootView;

    return new ActionbarButtonBinding((Button) rootView, actionBarButton);
  }
}
