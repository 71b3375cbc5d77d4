/*
 * Base binding for the QR settings tutorial screen. It holds the screen's views and the
 * QrSettingsViewModel, and offers static inflate and bind entry points. Each entry point ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.subsidiary_qr_settings_tutorial_fragment,
 * which returns the concrete subclass for the inflated layout. That subclass fills the view fields
 * through the constructor and implements setViewmodel. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.customviews.ProgressButtonView;

import app.ralmevik.QrSettingsViewModel;

public abstract class SubsidiaryQrSettingsTutorialFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineContinueButtonTop;

  @NonNull
  public final Guideline guidelineQrTop;

  @NonNull
  public final ProgressButtonView pbContinue;

  @NonNull
  public final ImageView qrMerchant;

  @NonNull
  public final TextView qrMerchantDescription;

  @NonNull
  public final TextView qrMerchantTitle;

  @NonNull
  public final ImageView qrScan;

  @NonNull
  public final TextView qrScanDescription;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected QrSettingsViewModel mViewmodel;

  protected SubsidiaryQrSettingsTutorialFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineCenter, Guideline guidelineContinueButtonTop,
      Guideline guidelineQrTop, ProgressButtonView pbContinue, ImageView qrMerchant,
      TextView qrMerchantDescription, TextView qrMerchantTitle, ImageView qrScan,
      TextView qrScanDescription, Toolbar toolbar) {
    // Both subclasses pass 0 for _localFieldCount, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineCenter = guidelineCenter;
    this.guidelineContinueButtonTop = guidelineContinueButtonTop;
    this.guidelineQrTop = guidelineQrTop;
    this.pbContinue = pbContinue;
    this.qrMerchant = qrMerchant;
    this.qrMerchantDescription = qrMerchantDescription;
    this.qrMerchantTitle = qrMerchantTitle;
    this.qrScan = qrScan;
    this.qrScanDescription = qrScanDescription;
    this.toolbar = toolbar;
  }

  /**
   * Both implementations store the value, set dirty bit 0x1, notify BR.viewmodel and request a
   * rebind.
   */
  public abstract void setViewmodel(@Nullable QrSettingsViewModel viewmodel);

  @Nullable
  public QrSettingsViewModel getViewmodel() {
    // Returns null until setViewmodel has been called.
    return mViewmodel;
  }

  @NonNull
  public static SubsidiaryQrSettingsTutorialFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubsidiaryQrSettingsTutorialFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubsidiaryQrSettingsTutorialFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; when root is null the view
    // has no parent.
    return ViewDataBinding.<SubsidiaryQrSettingsTutorialFragmentBinding>inflateInternal(inflater, R.layout.subsidiary_qr_settings_tutorial_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SubsidiaryQrSettingsTutorialFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a view
    // hierarchy.
    return ViewDataBinding.<SubsidiaryQrSettingsTutorialFragmentBinding>inflateInternal(inflater, R.layout.subsidiary_qr_settings_tutorial_fragment, null, false, component);
  }

  public static SubsidiaryQrSettingsTutorialFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubsidiaryQrSettingsTutorialFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout. The cast assumes the returned binding is one
    // of this type's subclasses.
    return (SubsidiaryQrSettingsTutorialFragmentBinding)bind(component, view, R.layout.subsidiary_qr_settings_tutorial_fragment);
  }
}
