/*
 * Declares the typed holder for card_details_fragment_layout: final fields for its views, a nested
 * binding for the reported-card layout, and a bindable CardActionViewModel that subclasses set
 * through setViewModel. Every inflate and bind factory ends in ViewDataBinding.inflateInternal or
 * bind with the card_details_fragment_layout resource, which chooses the concrete subclass that
 * fills these fields through the protected constructor. Overloads without a component argument
 * pass DataBindingUtil's default component.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.customviews.PrepaidCardData;
import com.ixvaza.viewutils.customviews.SafeSwitch;

import app.location4.CardActionViewModel;

/**
 * Abstract because only the concrete subclasses evaluate binding expressions; this type fixes the
 * view references callers may rely on.
 */
public abstract class CardDetailsFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonContact;

  @NonNull
  public final ConstraintLayout clBlockCard;

  @NonNull
  public final PrepaidCardData clCard;

  @NonNull
  public final ConstraintLayout clGeneratePin;

  @NonNull
  public final LinearLayout clInfo;

  @NonNull
  public final LinearLayout clPresentOrFrozen;

  @NonNull
  public final ConstraintLayout clReport;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final View clWhiteBkg;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final TextView ivBlockDescription;

  @NonNull
  public final TextView ivGeneratePinDescription;

  @NonNull
  public final ImageView ivReporedIcon;

  @NonNull
  public final TextView ivReportDescription;

  /**
   * A nested binding object rather than a view, for a layout included into this one; its views and
   * root are reached through it.
   */
  @NonNull
  public final LayoutCardReportedBinding layoutCardReported;

  @NonNull
  public final SafeSwitch sBlock;

  @NonNull
  public final SwipeRefreshLayout srlSwipe;

  @NonNull
  public final AppCompatTextView textHelp;

  @NonNull
  public final TextView tvBlockTitle;

  @NonNull
  public final TextView tvCurrentBalance;

  @NonNull
  public final TextView tvGeneratePinTitle;

  @NonNull
  public final TextView tvPrepaidCardTitle;

  @NonNull
  public final TextView tvReportTitle;

  @NonNull
  public final ConstraintLayout vBlank;

  @NonNull
  public final View vCardBkg;

  /**
   * Read by getViewModel; written only by a subclass through setViewModel.
   */
  @Bindable
  protected CardActionViewModel mViewModel;

  /**
   * Called by concrete subclasses with views already located in the inflated hierarchy.
   * _localFieldCount tells the base class how many observable sources the subclass tracks. Each
   * view argument is stored as given, so callers must pass them in this exact order.
   */
  protected CardDetailsFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonContact, ConstraintLayout clBlockCard, PrepaidCardData clCard,
      ConstraintLayout clGeneratePin, LinearLayout clInfo, LinearLayout clPresentOrFrozen,
      ConstraintLayout clReport, ConstraintLayout clRoot, View clWhiteBkg, AppCompatImageButton ibBack,
      AppCompatImageView ivArrow, TextView ivBlockDescription, TextView ivGeneratePinDescription,
      ImageView ivReporedIcon, TextView ivReportDescription, LayoutCardReportedBinding layoutCardReported,
      SafeSwitch sBlock, SwipeRefreshLayout srlSwipe, AppCompatTextView textHelp, TextView tvBlockTitle,
      TextView tvCurrentBalance, TextView tvGeneratePinTitle, TextView tvPrepaidCardTitle,
      TextView tvReportTitle, ConstraintLayout vBlank, View vCardBkg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContact = buttonContact;
    this.clBlockCard = clBlockCard;
    this.clCard = clCard;
    this.clGeneratePin = clGeneratePin;
    this.clInfo = clInfo;
    this.clPresentOrFrozen = clPresentOrFrozen;
    this.clReport = clReport;
    this.clRoot = clRoot;
    this.clWhiteBkg = clWhiteBkg;
    this.ibBack = ibBack;
    this.ivArrow = ivArrow;
    this.ivBlockDescription = ivBlockDescription;
    this.ivGeneratePinDescription = ivGeneratePinDescription;
    this.ivReporedIcon = ivReporedIcon;
    this.ivReportDescription = ivReportDescription;
    this.layoutCardReported = layoutCardReported;
    this.sBlock = sBlock;
    this.srlSwipe = srlSwipe;
    this.textHelp = textHelp;
    this.tvBlockTitle = tvBlockTitle;
    this.tvCurrentBalance = tvCurrentBalance;
    this.tvGeneratePinTitle = tvGeneratePinTitle;
    this.tvPrepaidCardTitle = tvPrepaidCardTitle;
    this.tvReportTitle = tvReportTitle;
    this.vBlank = vBlank;
    this.vCardBkg = vCardBkg;
  }

  /**
   * Null is permitted by the annotation; what it does to the views is decided by the subclass.
   */
  public abstract void setViewModel(@Nullable CardActionViewModel viewModel);

  /**
   * Returns the model last set, or null before any setViewModel call.
   */
  @Nullable
  public CardActionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Creates a new hierarchy that is not attached to any parent, using the default binding
   * component.
   */
  @NonNull
  public static CardDetailsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardDetailsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent and attachToRoot false, the layout params of the root element have no
    // parent to be generated against.
    return ViewDataBinding.<CardDetailsFragmentLayoutBinding>inflateInternal(inflater, R.layout.card_details_fragment_layout, null, false, _bindingComponent);
  }

  @NonNull
  public static CardDetailsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root at once; the binding is
    // returned in both cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardDetailsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<CardDetailsFragmentLayoutBinding>inflateInternal(inflater, R.layout.card_details_fragment_layout, root, attachToRoot, _bindingComponent);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one.
   */
  public static CardDetailsFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardDetailsFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds because bind is given card_details_fragment_layout, so the view passed in
    // must have been inflated from that layout.
    return (CardDetailsFragmentLayoutBinding)bind(_bindingComponent, view, R.layout.card_details_fragment_layout);
  }
}
