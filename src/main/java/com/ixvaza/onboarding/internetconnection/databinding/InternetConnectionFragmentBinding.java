/*
 * Declares the abstract binding for the internet-connection choice layout. Its final fields expose
 * the layout's views, mViewModel holds the bound InternetConnectionViewModel, and static inflate
 * and bind methods create a binding for R.layout.internet_connection_fragment. The non-deprecated
 * overloads pass DataBindingUtil's default component to the deprecated ones, which call into
 * ViewDataBinding. The subclass supplies setViewModel and the view wiring.
 */
package com.ixvaza.onboarding.internetconnection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.onboarding.internetconnection.R;
import com.ixvaza.onboarding.internetconnection.viewmodel.InternetConnectionViewModel;

public abstract class InternetConnectionFragmentBinding extends ViewDataBinding {
  public final AppCompatTextView alreadyConnected;

  public final CardView chip;

  public final View chipButtonIcon;

  public final ConstraintLayout clRoot;

  public final TextView content;

  public final AppCompatTextView title;

  public final CardView wifi;

  public final View wifiButtonIcon;

  @Bindable
  protected InternetConnectionViewModel mViewModel;

  protected InternetConnectionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView alreadyConnected, CardView chip, View chipButtonIcon,
      ConstraintLayout clRoot, TextView content, AppCompatTextView title, CardView wifi,
      View wifiButtonIcon) {
    // _localFieldCount tells the base class how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.alreadyConnected = alreadyConnected;
    this.chip = chip;
    this.chipButtonIcon = chipButtonIcon;
    this.clRoot = clRoot;
    this.content = content;
    this.title = title;
    this.wifi = wifi;
    this.wifiButtonIcon = wifiButtonIcon;
  }

  public abstract void setViewModel(InternetConnectionViewModel viewModel);

  public InternetConnectionViewModel getViewModel() {
    return mViewModel;
  }

  public static InternetConnectionFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when it is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InternetConnectionFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<InternetConnectionFragmentBinding>inflateInternal(inflater, R.layout.internet_connection_fragment, root, attachToRoot, bindingComponent);
  }

  public static InternetConnectionFragmentBinding inflate(LayoutInflater inflater) {
    // With no parent, the view is inflated unattached and gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InternetConnectionFragmentBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<InternetConnectionFragmentBinding>inflateInternal(inflater, R.layout.internet_connection_fragment, null, false, bindingComponent);
  }

  public static InternetConnectionFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InternetConnectionFragmentBinding bind(View view, Object bindingComponent) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (InternetConnectionFragmentBinding)bind(bindingComponent, view, R.layout.internet_connection_fragment);
  }
}
