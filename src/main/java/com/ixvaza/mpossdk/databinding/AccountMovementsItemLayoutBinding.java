/*
 * Holds the four views of an account movement row (icon, amount, date and description) and two
 * bindable variables: the AccountMovement shown in the row and the Joda DateTimeFormatter used for
 * its date. Callers create the binding through inflate or attach it to an existing view through
 * bind; every path resolves R.layout.account_movements_item_layout. The concrete subclass
 * implements the setters and turns the two variables into view content.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import org.joda.time.format.DateTimeFormatter;

import app.account.AccountMovement;

public abstract class AccountMovementsItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  /**
   * Formatter for the movement's available-at date; it may be null, and it is stored apart from
   * the movement so either one can change on its own.
   */
  @Bindable
  protected DateTimeFormatter mDateTimeFormatter;

  /**
   * The movement currently shown; null is accepted and stored as is.
   */
  @Bindable
  protected AccountMovement mMovement;

  /**
   * All four view references come pre-resolved from the hierarchy; the base class keeps them final
   * so they cannot be swapped after construction.
   */
  protected AccountMovementsItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, TextView tvAmount, TextView tvDate,
      TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
  }

  public abstract void setDateTimeFormatter(@Nullable DateTimeFormatter dateTimeFormatter);

  @Nullable
  public DateTimeFormatter getDateTimeFormatter() {
    return mDateTimeFormatter;
  }

  public abstract void setMovement(@Nullable AccountMovement movement);

  @Nullable
  public AccountMovement getMovement() {
    return mMovement;
  }

  @NonNull
  public static AccountMovementsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot false the returned root still has to
    // be added to a parent by the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountMovementsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountMovementsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountMovementsItemLayoutBinding>inflateInternal(inflater, R.layout.account_movements_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AccountMovementsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so only the component is configurable here.
    return ViewDataBinding.<AccountMovementsItemLayoutBinding>inflateInternal(inflater, R.layout.account_movements_item_layout, null, false, component);
  }

  /**
   * Wraps a row view already inflated from this layout, using the default component.
   */
  public static AccountMovementsItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountMovementsItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AccountMovementsItemLayoutBinding)bind(component, view, R.layout.account_movements_item_layout);
  }
}
