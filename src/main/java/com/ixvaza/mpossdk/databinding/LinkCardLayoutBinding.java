/*
 * Exposes the six views of the card link layout as final fields, together with one bindable
 * CardLinkViewModel. The inflate overloads and bind all target R.layout.link_card_layout and use
 * the default binding component unless one is passed. setViewModel is abstract and left to the
 * implementing subclass, while getViewModel reads the stored field.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import app.ralmevik.CardLinkViewModel;

public abstract class LinkCardLayoutBinding extends ViewDataBinding {
  /**
   * Every view field is final and filled once by the constructor, in the order of its parameters.
   */
  @NonNull
  public final TextView cardNumberTextView;

  @NonNull
  public final View cardShapeView;

  @NonNull
  public final TextView debit;

  @NonNull
  public final TextView expireDateTextView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView visaCardLogo;

  /**
   * Null until a subclass stores a model; getViewModel returns it as stored.
   */
  @Bindable
  protected CardLinkViewModel mViewModel;

  /**
   * The views arrive already found; _localFieldCount tells the base class how many observed
   * objects the subclass will register.
   */
  protected LinkCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cardNumberTextView, View cardShapeView, TextView debit, TextView expireDateTextView,
      ConstraintLayout root, ImageView visaCardLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardNumberTextView = cardNumberTextView;
    this.cardShapeView = cardShapeView;
    this.debit = debit;
    this.expireDateTextView = expireDateTextView;
    this.root = root;
    this.visaCardLogo = visaCardLogo;
  }

  /**
   * Abstract, so recording the model and scheduling view updates is up to the subclass.
   */
  public abstract void setViewModel(@Nullable CardLinkViewModel viewModel);

  @Nullable
  public CardLinkViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot true the layout is added to root.
   */
  @NonNull
  public static LinkCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinkCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LinkCardLayoutBinding>inflateInternal(inflater, R.layout.link_card_layout, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching, so layout params that depend on a parent are not applied.
   */
  @NonNull
  public static LinkCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinkCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LinkCardLayoutBinding>inflateInternal(inflater, R.layout.link_card_layout, null, false, component);
  }

  /**
   * Binds an already-inflated tree; the cast assumes the view came from R.layout.link_card_layout.
   */
  public static LinkCardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LinkCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LinkCardLayoutBinding)bind(component, view, R.layout.link_card_layout);
  }
}
