/*
 * Declares the binding type for the fragment_comissions layout and exposes its root
 * ConstraintLayout and its WebView as final fields, which the concrete subclass fills in its
 * constructor. Every static bind and inflate overload funnels into ViewDataBinding.bind or
 * inflateInternal with R.layout.fragment_comissions. The overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent().
 */
package com.ixvaza.featureCommissionsWebview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureCommissionsWebview.R;

public abstract class FragmentComissionsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;
  
  @NonNull
  public final WebView commissionsWebView;
  
  protected FragmentComissionsBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clRoot, WebView commissionsWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.commissionsWebView = commissionsWebView;
  }
  
  public static FragmentComissionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static FragmentComissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static FragmentComissionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base call looks up a binder for the layout through the registered mappers, so the view
    // must carry the tag this module's mapper expects, or that mapper throws.
    return (FragmentComissionsBinding)bind(component, view, R.layout.fragment_comissions);
  }
  
  @NonNull
  @Deprecated
  public static FragmentComissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.fragment_comissions, root, attachToRoot, component);
  }
  
  public static FragmentComissionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static FragmentComissionsBinding inflate(LayoutInflater inflater, Object component) {
    // Passes no parent and false for attachToRoot, so the inflated views are not added to any
    // ViewGroup.
    return inflateInternal(inflater, R.layout.fragment_comissions, null, false, component);
  }
}
