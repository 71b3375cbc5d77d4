/*
 * Binds the dialog_loading_transluscent layout, a FrameLayout root that holds a ProgressBar. The
 * root is exposed both through getRoot and as content. inflate creates the tree, and bind looks up
 * the progress wheel by ID, throwing with its resource name if it is absent.
 */
package com.ixvaza.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.commonresources.R;

import androidx.viewbinding.ViewBindings;

public final class DialogLoadingTransluscentBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ProgressBar progressWheel;

  private DialogLoadingTransluscentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content, @NonNull ProgressBar progressWheel) {
    this.rootView = rootView;
    this.content = content;
    this.progressWheel = progressWheel;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingTransluscentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingTransluscentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. addView below does it instead, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_loading_transluscent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingTransluscentBinding bind(@NonNull View rootView) {
    // Look up the required child view; report it if missing.
    int id;
    missingId: {
      FrameLayout content = (FrameLayout) rootView;

      id = R.id.progressWheel;
      ProgressBar progressWheel = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      return new DialogLoadingTransluscentBinding((FrameLayout) rootView, content, progressWheel);
    }
    // Only progressWheel can be missing, so id always names it in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
