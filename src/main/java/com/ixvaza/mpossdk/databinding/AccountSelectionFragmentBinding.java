/*
 * Holds the views of the account selection fragment (an app bar, a toolbar, a main frame, and an
 * input field with its title) and one bindable AccountSelectionViewModel. Callers create the
 * binding through inflate or attach it through bind, and every path resolves
 * R.layout.account_selection_fragment. A concrete subclass implements setViewmodel, and
 * getViewmodel returns whatever was last stored.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.google.android.material.appbar.AppBarLayout;

import app.payments.AccountSelectionViewModel;

public abstract class AccountSelectionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Input field exposed for direct access, for example to read or watch the text the user enters.
   */
  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final TextView inputTitle;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The view model last passed to setViewmodel; null is allowed.
   */
  @Bindable
  protected AccountSelectionViewModel mViewmodel;

  /**
   * All five view references arrive already resolved from the inflated hierarchy, in field order.
   */
  protected AccountSelectionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, EditText inputEditText, TextView inputTitle,
      FrameLayout mainFrame, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.inputEditText = inputEditText;
    this.inputTitle = inputTitle;
    this.mainFrame = mainFrame;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the view model and queue whatever rebind the layout needs.
   */
  public abstract void setViewmodel(@Nullable AccountSelectionViewModel viewmodel);

  @Nullable
  public AccountSelectionViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static AccountSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when attachToRoot is false the caller must add the returned root
    // to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches this call with the layout id, which builds the hierarchy and
    // its binding together.
    return ViewDataBinding.<AccountSelectionFragmentBinding>inflateInternal(inflater, R.layout.account_selection_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AccountSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AccountSelectionFragmentBinding>inflateInternal(inflater, R.layout.account_selection_fragment, null, false, component);
  }

  /**
   * Binds a fragment view already inflated from this layout, using the default component.
   */
  public static AccountSelectionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountSelectionFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AccountSelectionFragmentBinding)bind(component, view, R.layout.account_selection_fragment);
  }
}
