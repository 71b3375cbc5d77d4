/*
 * Binding base class for fragment_auto_cashout_activation. It holds final references to eleven
 * views: the root and switch containers, the back button, the title layout, two separators, the
 * enable switch and four text views. It also holds a bindable AutoCashOutActivationViewModel.
 * Subclasses must implement setViewModel, while getViewModel simply returns the stored field. The
 * static inflate and bind overloads all hand this layout's id to ViewDataBinding, and the
 * overloads without a component use DataBindingUtil's default.
 */
package com.ixvaza.featureTermsAndConditionsPublic2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.cashout.automatic.viewmodel.AutoCashOutActivationViewModel;
import com.ixvaza.featureTermsAndConditionsPublic2.R;
import com.ixvaza.viewutils.customviews.SafeSwitch;

public abstract class FragmentAutoCashoutActivationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clSwitch;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final LinearLayoutCompat llTitle;

  @NonNull
  public final View separator;

  @NonNull
  public final View separatorUp;

  /**
   * A project view class; the generated subclass reads its isChecked state and sets its checked
   * state through CompoundButtonBindingAdapter.
   */
  @NonNull
  public final SafeSwitch switchEnable;

  @NonNull
  public final TextView tvBlockDescription;

  @NonNull
  public final TextView tvBlockTitle;

  @NonNull
  public final TextView tvDescriptionBody;

  @NonNull
  public final TextView tvPrepaidCardTitle;

  @Bindable
  protected AutoCashOutActivationViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the generated subclass
   * passes 1.
   */
  protected FragmentAutoCashoutActivationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, ConstraintLayout clSwitch,
      AppCompatImageButton ibBack, LinearLayoutCompat llTitle, View separator, View separatorUp,
      SafeSwitch switchEnable, TextView tvBlockDescription, TextView tvBlockTitle,
      TextView tvDescriptionBody, TextView tvPrepaidCardTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.clSwitch = clSwitch;
    this.ibBack = ibBack;
    this.llTitle = llTitle;
    this.separator = separator;
    this.separatorUp = separatorUp;
    this.switchEnable = switchEnable;
    this.tvBlockDescription = tvBlockDescription;
    this.tvBlockTitle = tvBlockTitle;
    this.tvDescriptionBody = tvDescriptionBody;
    this.tvPrepaidCardTitle = tvPrepaidCardTitle;
  }

  /**
   * The implementation must store the model, mark it dirty and request a rebind so the switch
   * state is re-read.
   */
  public abstract void setViewModel(@Nullable AutoCashOutActivationViewModel viewModel);

  @Nullable
  public AutoCashOutActivationViewModel getViewModel() {
    // Returns null until setViewModel or setVariable supplies a model.
    return mViewModel;
  }

  @NonNull
  public static FragmentAutoCashoutActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutoCashoutActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout id makes ViewDataBinding build the concrete subclass for the inflated tree.
    return ViewDataBinding.<FragmentAutoCashoutActivationBinding>inflateInternal(inflater, R.layout.fragment_auto_cashout_activation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAutoCashoutActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutoCashoutActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is returned detached, with no parent, and the caller attaches it.
    return ViewDataBinding.<FragmentAutoCashoutActivationBinding>inflateInternal(inflater, R.layout.fragment_auto_cashout_activation, null, false, component);
  }

  public static FragmentAutoCashoutActivationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAutoCashoutActivationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view; the cast assumes the view was inflated from this same layout.
    return (FragmentAutoCashoutActivationBinding)bind(component, view, R.layout.fragment_auto_cashout_activation);
  }
}
