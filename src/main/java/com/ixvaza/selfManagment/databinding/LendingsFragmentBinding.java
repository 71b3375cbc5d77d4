/*
 * Declares the binding type for the lendings_fragment layout, holding the root ConstraintLayout,
 * the WebView and a LendingsViewModel under the lower-case variable name viewmodel. Its inflate
 * and bind helpers hand this layout's id to ViewDataBinding, and LendingsFragmentBindingImpl
 * supplies setViewmodel and the binding logic.
 */
package com.ixvaza.selfManagment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.selfManagment.R;
import com.ixvaza.selfManagment.ui.lendings.viewmodel.LendingsViewModel;

public abstract class LendingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final WebView webview;

  @Bindable
  protected LendingsViewModel mViewmodel;

  protected LendingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.webview = webview;
  }

  /**
   * Implemented by LendingsFragmentBindingImpl, which stores the model, marks dirty bit 1 and
   * requests a rebind.
   */
  public abstract void setViewmodel(@Nullable LendingsViewModel viewmodel);

  @Nullable
  public LendingsViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static LendingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the deprecated overload that does
    // the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LendingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LendingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LendingsFragmentBinding>inflateInternal(inflater, R.layout.lendings_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LendingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the caller attaches the returned root itself.
    return ViewDataBinding.<LendingsFragmentBinding>inflateInternal(inflater, R.layout.lendings_fragment, null, false, component);
  }

  public static LendingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LendingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper building LendingsFragmentBindingImpl when the root tag is
    // "layout/lendings_fragment_0"; any other tag throws.
    return (LendingsFragmentBinding)bind(component, view, R.layout.lendings_fragment);
  }
}
