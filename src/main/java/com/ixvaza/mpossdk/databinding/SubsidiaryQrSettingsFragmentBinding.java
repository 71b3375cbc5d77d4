/*
 * Declares typed references to a QR settings screen's views and a bindable QrPdfViewModel, and
 * leaves setViewmodel and the binding logic to a subclass. The views are a toolbar, a QR image and
 * description, a loader, and print and share controls. Callers get an instance through the static
 * inflate or bind methods, which all resolve against R.layout.subsidiary_qr_settings_fragment. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(). The fields are final
 * and assigned once in the constructor, so they stay tied to the views of one inflated layout.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import app.ralmevik.QrPdfViewModel;

public abstract class SubsidiaryQrSettingsFragmentBinding extends ViewDataBinding {
  /**
   * btnPrint and btnShare are the containers the subclass wires to click handlers; the related
   * text and image views are exposed only for direct access.
   */
  @NonNull
  public final LinearLayout btnPrint;

  @NonNull
  public final TextView btnPrintText;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final TextView btnShareText;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final Guideline guidelineButtonsTop;

  @NonNull
  public final Guideline guidelineQrTop;

  @NonNull
  public final ImageView imgPrint;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView qrDescription;

  @NonNull
  public final ImageView qrView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The view model whose print and share actions the buttons call; it may be null, and the
   * subclass then ignores clicks.
   */
  @Bindable
  protected QrPdfViewModel mViewmodel;

  /**
   * _localFieldCount is forwarded to ViewDataBinding; the views are stored in the order passed and
   * must come from the inflated layout.
   */
  protected SubsidiaryQrSettingsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnPrint, TextView btnPrintText, LinearLayout btnShare,
      TextView btnShareText, FrameLayout flContainer, Guideline guidelineButtonsTop,
      Guideline guidelineQrTop, ImageView imgPrint, ImageView imgShare, ProgressBar loader,
      TextView qrDescription, ImageView qrView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrint = btnPrint;
    this.btnPrintText = btnPrintText;
    this.btnShare = btnShare;
    this.btnShareText = btnShareText;
    this.flContainer = flContainer;
    this.guidelineButtonsTop = guidelineButtonsTop;
    this.guidelineQrTop = guidelineQrTop;
    this.imgPrint = imgPrint;
    this.imgShare = imgShare;
    this.loader = loader;
    this.qrDescription = qrDescription;
    this.qrView = qrView;
    this.toolbar = toolbar;
  }

  /**
   * The subclass decides which dirty bit this sets; the getter only returns the stored reference.
   */
  public abstract void setViewmodel(@Nullable QrPdfViewModel viewmodel);

  @Nullable
  public QrPdfViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static SubsidiaryQrSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubsidiaryQrSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubsidiaryQrSettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubsidiaryQrSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SubsidiaryQrSettingsFragmentBinding>inflateInternal(inflater, R.layout.subsidiary_qr_settings_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SubsidiaryQrSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SubsidiaryQrSettingsFragmentBinding>inflateInternal(inflater, R.layout.subsidiary_qr_settings_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SubsidiaryQrSettingsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on bind returning the binding registered for
    // subsidiary_qr_settings_fragment.
    return (SubsidiaryQrSettingsFragmentBinding)bind(component, view, R.layout.subsidiary_qr_settings_fragment);
  }
}
