/*
 * Holds typed references to the root ConstraintLayout, a chevron AppCompatImageView and a TextView
 * of show_more_card_item_layout, and gives static factories that inflate that layout or attach to
 * an existing view of it. Overloads without a component argument forward to their component-taking
 * twins with DataBindingUtil's default component. Those twins reach ViewDataBinding's
 * inflateInternal or bind with R.layout.show_more_card_item_layout. The protected constructor lets
 * the concrete subclass fill the fields.
 */
package com.ixvaza.featureServicespayment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureServicespayment.R;

public abstract class ShowMoreCardItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivChevronRight;

  @NonNull
  public final TextView tvShowMore;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the subclass passes 0 since
   * this layout observes nothing.
   */
  protected ShowMoreCardItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, AppCompatImageView ivChevronRight,
      TextView tvShowMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivChevronRight = ivChevronRight;
    this.tvShowMore = tvShowMore;
  }

  @NonNull
  public static ShowMoreCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root is added to root only when attachToRoot is true; otherwise root, if present, only
    // lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShowMoreCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowMoreCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShowMoreCardItemLayoutBinding>inflateInternal(inflater, R.layout.show_more_card_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ShowMoreCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns a detached view that the caller must add to a hierarchy.
    return ViewDataBinding.<ShowMoreCardItemLayoutBinding>inflateInternal(inflater, R.layout.show_more_card_item_layout, null, false, component);
  }

  public static ShowMoreCardItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShowMoreCardItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding class the base bind builds for view; the result is cast
    // to this type.
    return (ShowMoreCardItemLayoutBinding)bind(component, view, R.layout.show_more_card_item_layout);
  }
}
