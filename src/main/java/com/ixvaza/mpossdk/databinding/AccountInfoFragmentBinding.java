/*
 * Declares the views of account_info_fragment as public final fields, along with a bindable
 * SubsidiaryAccountViewModel. Static inflate and bind entry points delegate to ViewDataBinding
 * using the layout's resource id. Subclasses supply setViewModel, and getViewModel returns
 * whatever was last stored in mViewModel.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.commonresources.databinding.MaterialToolbarBinding;
import com.ixvaza.mpossdk.R;

import subsidiary.SubsidiaryAccountViewModel;

public abstract class AccountInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView alias;

  @NonNull
  public final AppCompatTextView aliasLabel;

  @NonNull
  public final ConstraintLayout clAlias;

  @NonNull
  public final ConstraintLayout clMiCbu;

  @NonNull
  public final AppCompatTextView cvu;

  @NonNull
  public final AppCompatTextView cvuLabel;

  @NonNull
  public final ImageButton ivCopyClipboardAlias;

  @NonNull
  public final ImageButton ivCopyClipboardCbu;

  /**
   * The toolbar is held as its own binding object rather than as a plain view.
   */
  @NonNull
  public final MaterialToolbarBinding toolbarLayout;

  @Bindable
  protected SubsidiaryAccountViewModel mViewModel;

  /**
   * _localFieldCount sets how many observable slots the binding tracks; the view fields are
   * assigned here once and never change.
   */
  protected AccountInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView alias, AppCompatTextView aliasLabel, ConstraintLayout clAlias,
      ConstraintLayout clMiCbu, AppCompatTextView cvu, AppCompatTextView cvuLabel,
      ImageButton ivCopyClipboardAlias, ImageButton ivCopyClipboardCbu,
      MaterialToolbarBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alias = alias;
    this.aliasLabel = aliasLabel;
    this.clAlias = clAlias;
    this.clMiCbu = clMiCbu;
    this.cvu = cvu;
    this.cvuLabel = cvuLabel;
    this.ivCopyClipboardAlias = ivCopyClipboardAlias;
    this.ivCopyClipboardCbu = ivCopyClipboardCbu;
    this.toolbarLayout = toolbarLayout;
  }

  public abstract void setViewModel(@Nullable SubsidiaryAccountViewModel viewModel);

  @Nullable
  public SubsidiaryAccountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AccountInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view detached, for the caller to
    // add.
    return ViewDataBinding.<AccountInfoFragmentBinding>inflateInternal(inflater, R.layout.account_info_fragment, null, false, component);
  }

  @NonNull
  public static AccountInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountInfoFragmentBinding>inflateInternal(inflater, R.layout.account_info_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AccountInfoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from account_info_fragment, because bind looks the
    // binding up by that layout id.
    return (AccountInfoFragmentBinding)bind(component, view, R.layout.account_info_fragment);
  }
}
