/*
 * Holds the views of the withdraw external account info layout along with six bindable values:
 * bank name, identifier, initials, owner name, the avatar flag and an edit callback. Every inflate
 * overload and bind resolves to R.layout.layout_withdraw_external_account_info. Each one uses the
 * default binding component unless one is passed in. The setters are abstract and left to a
 * subclass, while the getters only read back the protected fields.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public abstract class LayoutWithdrawExternalAccountInfoBinding extends ViewDataBinding {
  /**
   * Like every view field here, it is final and set once in the constructor, so a view cannot be
   * swapped after inflation.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageButton ivEdit;

  @NonNull
  public final CircleImageView ivNameIcon;

  @NonNull
  public final TextView tvAccountIdentifier;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvOwnerName;

  @Bindable
  protected String mBankName;

  @Bindable
  protected String mIdentifier;

  @Bindable
  protected String mInitials;

  /**
   * A Kotlin no-argument callback; the setter's annotation allows null.
   */
  @Bindable
  protected Function0<Unit> mOnEditClickListener;

  @Bindable
  protected String mOwnerName;

  /**
   * A boxed Boolean, so null is a third state distinct from false, and any reader must handle it.
   */
  @Bindable
  protected Boolean mShowAvatar;

  /**
   * Receives views that were already found, plus the count of observed local fields, which goes to
   * the base class before the views are stored.
   */
  protected LayoutWithdrawExternalAccountInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, AppCompatImageButton ivEdit,
      CircleImageView ivNameIcon, TextView tvAccountIdentifier, TextView tvBankName,
      TextView tvOwnerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivEdit = ivEdit;
    this.ivNameIcon = ivNameIcon;
    this.tvAccountIdentifier = tvAccountIdentifier;
    this.tvBankName = tvBankName;
    this.tvOwnerName = tvOwnerName;
  }

  /**
   * Abstract, so how a new value reaches the views is decided only by the subclass.
   */
  public abstract void setBankName(@Nullable String bankName);

  @Nullable
  public String getBankName() {
    return mBankName;
  }

  public abstract void setIdentifier(@Nullable String identifier);

  @Nullable
  public String getIdentifier() {
    return mIdentifier;
  }

  public abstract void setInitials(@Nullable String initials);

  @Nullable
  public String getInitials() {
    return mInitials;
  }

  public abstract void setOnEditClickListener(@Nullable Function0<Unit> onEditClickListener);

  @Nullable
  public Function0<Unit> getOnEditClickListener() {
    return mOnEditClickListener;
  }

  public abstract void setOwnerName(@Nullable String ownerName);

  @Nullable
  public String getOwnerName() {
    return mOwnerName;
  }

  public abstract void setShowAvatar(@Nullable Boolean showAvatar);

  @Nullable
  public Boolean getShowAvatar() {
    return mShowAvatar;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated layout is added to
   * root.
   */
  @NonNull
  public static LayoutWithdrawExternalAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWithdrawExternalAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWithdrawExternalAccountInfoBinding>inflateInternal(inflater, R.layout.layout_withdraw_external_account_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so layout params that depend on a parent are
   * not applied.
   */
  @NonNull
  public static LayoutWithdrawExternalAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWithdrawExternalAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutWithdrawExternalAccountInfoBinding>inflateInternal(inflater, R.layout.layout_withdraw_external_account_info, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated; the cast assumes it came from
   * R.layout.layout_withdraw_external_account_info.
   */
  public static LayoutWithdrawExternalAccountInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWithdrawExternalAccountInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutWithdrawExternalAccountInfoBinding)bind(component, view, R.layout.layout_withdraw_external_account_info);
  }
}
