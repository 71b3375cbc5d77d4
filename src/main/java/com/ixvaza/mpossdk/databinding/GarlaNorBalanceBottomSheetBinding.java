/*
 * Exposes typed views of the transport_card_balance_bottom_sheet layout plus two bound variables,
 * a balance string and a click handler, along with the inflate and bind entry points for that
 * layout. The concrete subclass implements the two setters, storing each value in its protected
 * field and scheduling a rebind; the getters here only return those fields. Non-deprecated
 * overloads forward to component-taking overloads with DataBindingUtil.getDefaultComponent().
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import app.navigation.GarlaNorBalanceSheet.ClickHandler;

public abstract class GarlaNorBalanceBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView balanceAmountTV;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Text for balanceAmountTV; null until setBalanceAmount is called.
   */
  @Bindable
  protected String mBalanceAmount;

  /**
   * Handler behind the continue button; null until setClick is called.
   */
  @Bindable
  protected ClickHandler mClick;

  protected GarlaNorBalanceBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView balanceAmountTV, AppCompatButton continueBtn,
      AppCompatTextView description, View divider, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceAmountTV = balanceAmountTV;
    this.continueBtn = continueBtn;
    this.description = description;
    this.divider = divider;
    this.title = title;
  }

  /**
   * Implementations must store the value in mBalanceAmount and request a rebind, or
   * getBalanceAmount and the view fall out of step.
   */
  public abstract void setBalanceAmount(@Nullable String balanceAmount);

  @Nullable
  public String getBalanceAmount() {
    return mBalanceAmount;
  }

  /**
   * Implementations must store the handler in mClick, which getClick returns.
   */
  public abstract void setClick(@Nullable ClickHandler click);

  @Nullable
  public ClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static GarlaNorBalanceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as passing the default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GarlaNorBalanceBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GarlaNorBalanceBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GarlaNorBalanceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout id through the base class; root and attachToRoot keep their usual
    // LayoutInflater meaning.
    return ViewDataBinding.<GarlaNorBalanceBottomSheetBinding>inflateInternal(inflater, R.layout.transport_card_balance_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GarlaNorBalanceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds getRoot() to a container itself.
    return ViewDataBinding.<GarlaNorBalanceBottomSheetBinding>inflateInternal(inflater, R.layout.transport_card_balance_bottom_sheet, null, false, component);
  }

  @NonNull
  @Deprecated
  public static GarlaNorBalanceBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for a view already inflated from this layout.
    return (GarlaNorBalanceBottomSheetBinding)bind(component, view, R.layout.transport_card_balance_bottom_sheet);
  }
}
