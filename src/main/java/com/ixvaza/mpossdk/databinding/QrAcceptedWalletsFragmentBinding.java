/*
 * Exposes the accepted-wallets QR screen's container, its toolbar and its WebView, and offers
 * static methods that inflate or bind that layout. The toolbar is held as a MaterialToolbarBinding
 * from the common resources module, so its inner views are reached through that nested binding.
 * Every inflate and bind overload ends in a ViewDataBinding call with the same layout resource,
 * and the overloads without a component use DataBindingUtil's default.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.commonresources.databinding.MaterialToolbarBinding;
import com.ixvaza.mpossdk.R;

public abstract class QrAcceptedWalletsFragmentBinding extends ViewDataBinding {
  /**
   * The root layout of the screen; the subclass passes the view found at index 0.
   */
  @NonNull
  public final ConstraintLayout frameContainer;

  /**
   * A nested binding whose fields give access to the views inside the toolbar.
   */
  @NonNull
  public final MaterialToolbarBinding toolbar;

  @NonNull
  public final WebView webView;


  /**
   * Each argument is kept in a final field, so the same instances serve for the life of this
   * binding.
   */
  protected QrAcceptedWalletsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout frameContainer,
      MaterialToolbarBinding toolbar,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static QrAcceptedWalletsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component; the parent and the attach flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QrAcceptedWalletsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QrAcceptedWalletsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, that parent's layout parameters are applied, and attachToRoot true
    // also adds the view to root.
    return ViewDataBinding.<QrAcceptedWalletsFragmentBinding>inflateInternal(inflater, R.layout.qr_accepted_wallets_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QrAcceptedWalletsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false means no parent layout parameters are applied.
    return ViewDataBinding.<QrAcceptedWalletsFragmentBinding>inflateInternal(inflater, R.layout.qr_accepted_wallets_fragment, null, false, component);
  }

  public static QrAcceptedWalletsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QrAcceptedWalletsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches the binding type that ViewDataBinding produces for this layout resource.
    return (QrAcceptedWalletsFragmentBinding)bind(component, view, R.layout.qr_accepted_wallets_fragment);
  }
}
