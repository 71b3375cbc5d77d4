/*
 * Wraps the help_activity layout: a FrameLayout root, exposed both as the root and as
 * frameContainer, and a WebView child with id webView1. bind looks up that child, and if it is
 * absent it throws NullPointerException naming the id.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.R;

import androidx.viewbinding.ViewBindings;

public final class HelpActivityBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final WebView webView1;

  private HelpActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull WebView webView1) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.webView1 = webView1;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id holding the id that was not found, and that
    // id builds the exception message.
    missingId: {
      // frameContainer is the root itself, not a child lookup, so only a non-FrameLayout root can
      // make it fail.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.webView1;
      WebView webView1 = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView1 == null) {
        break missingId;
      }

      return new HelpActivityBinding((FrameLayout) rootView, frameContainer, webView1);
    }
    // getResourceName gives the full package:type/name form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
