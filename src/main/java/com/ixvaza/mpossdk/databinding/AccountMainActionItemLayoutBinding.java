/*
 * Holds the views of the account main action item layout (an icon, a root row and a title) along
 * with two bindable variables, the icon drawable and the title text. Callers get an instance from
 * an inflate overload or from bind on an existing view. Each of those routes ends in the data
 * binding library's lookup for R.layout.account_main_action_item_layout. The concrete subclass
 * implements the two setters that push the variables into the views.
 */
package com.ixvaza.mpossdk.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

public abstract class AccountMainActionItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The last drawable given to setImageSrc, which may be null; getImageSrc returns it as stored.
   */
  @Bindable
  protected Drawable mImageSrc;

  @Bindable
  protected String mTitle;

  /**
   * The view references arrive already resolved from the inflated hierarchy; _localFieldCount is
   * the number of observable fields this binding tracks, passed on to ViewDataBinding.
   */
  protected AccountMainActionItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivIcon, LinearLayout llRoot,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llRoot = llRoot;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the value and queues a rebind that hands it to ivIcon.
   */
  public abstract void setImageSrc(@Nullable Drawable imageSrc);

  @Nullable
  public Drawable getImageSrc() {
    return mImageSrc;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static AccountMainActionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; when attachToRoot is false, root only supplies layout
    // parameters and the caller must add the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountMainActionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountMainActionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate overload funnels into this call with the layout id, which creates the hierarchy
    // and the matching binding in one step.
    return ViewDataBinding.<AccountMainActionItemLayoutBinding>inflateInternal(inflater, R.layout.account_main_action_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AccountMainActionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AccountMainActionItemLayoutBinding>inflateInternal(inflater, R.layout.account_main_action_item_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static AccountMainActionItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountMainActionItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AccountMainActionItemLayoutBinding)bind(component, view, R.layout.account_main_action_item_layout);
  }
}
