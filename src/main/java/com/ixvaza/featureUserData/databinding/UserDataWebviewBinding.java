/*
 * Inflates or binds user_data_webview as a data binding and exposes its root ConstraintLayout and
 * its WebView as final fields, filled once in the constructor. Every factory leads to one of two
 * ViewDataBinding calls. inflateInternal does a fresh inflation, and bind wraps a view already
 * inflated from this layout. The overloads without a component use DataBindingUtil's default one.
 */
package com.ixvaza.featureUserData.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.featureUserData.R;

public abstract class UserDataWebviewBinding extends ViewDataBinding {
  /**
   * The subclass passes mapped slot 0 here, so this is the same view as the binding's root.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Comes from mapped slot 1, the view with id user_data_webview.
   */
  @NonNull
  public final WebView userDataWebview;


  /**
   * Subclasses pass in views that were already found; this class does no lookup of its own.
   */
  protected UserDataWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot,
      WebView userDataWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.userDataWebview = userDataWebview;
  }

  @NonNull
  public static UserDataWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserDataWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserDataWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserDataWebviewBinding>inflateInternal(inflater, R.layout.user_data_webview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserDataWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root is returned detached and without parent
    // layout params.
    return ViewDataBinding.<UserDataWebviewBinding>inflateInternal(inflater, R.layout.user_data_webview, null, false, component);
  }

  public static UserDataWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserDataWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from user_data_webview.
    return (UserDataWebviewBinding)bind(component, view, R.layout.user_data_webview);
  }
}
