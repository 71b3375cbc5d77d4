/*
 * Abstract data-binding base for the reported-card layout: it exposes the layout's views as final
 * fields and keeps two bindable variables, a flag for whether the card can be reprinted and a
 * no-argument click callback. The setters are abstract, so a subclass stores each value and
 * schedules the view update, while the getters here only read the stored fields. Every static
 * inflate and bind overload routes to the ViewDataBinding helpers with this layout, and the
 * shorter ones fill in the default binding component.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class LayoutCardReportedBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clGeneratePin;

  @NonNull
  public final LinearLayout clReported;

  @NonNull
  public final ConstraintLayout clReportedCard;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final TextView tvGeneratePinTitle;

  @NonNull
  public final TextView tvReportedDescription;

  @NonNull
  public final TextView tvReportedTitle;

  /**
   * Read by getCanReprintCard and written by the subclass setter, which also schedules a rebind.
   */
  @Bindable
  protected boolean mCanReprintCard;

  /**
   * Null means a tap does nothing, since the subclass checks for null before invoking it.
   */
  @Bindable
  protected Function0<Unit> mOnReprintClickListener;

  protected LayoutCardReportedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clGeneratePin, LinearLayout clReported, ConstraintLayout clReportedCard,
      AppCompatImageView ivArrow, TextView tvGeneratePinTitle, TextView tvReportedDescription,
      TextView tvReportedTitle) {
    // _localFieldCount is the number of observable fields the subclass watches; the reported-card
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clGeneratePin = clGeneratePin;
    this.clReported = clReported;
    this.clReportedCard = clReportedCard;
    this.ivArrow = ivArrow;
    this.tvGeneratePinTitle = tvGeneratePinTitle;
    this.tvReportedDescription = tvReportedDescription;
    this.tvReportedTitle = tvReportedTitle;
  }

  public abstract void setCanReprintCard(boolean canReprintCard);

  public boolean getCanReprintCard() {
    return mCanReprintCard;
  }

  public abstract void setOnReprintClickListener(@Nullable Function0<Unit> onReprintClickListener);

  @Nullable
  public Function0<Unit> getOnReprintClickListener() {
    return mOnReprintClickListener;
  }

  @NonNull
  public static LayoutCardReportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one, while still honouring the parent
    // and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCardReportedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCardReportedBinding bind(@NonNull View view) {
    // The view must have been inflated from this layout for the cast in the component overload to
    // hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCardReportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding created for it.
    return ViewDataBinding.<LayoutCardReportedBinding>inflateInternal(inflater, R.layout.layout_card_reported, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutCardReportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCardReportedBinding>inflateInternal(inflater, R.layout.layout_card_reported, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LayoutCardReportedBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the binding found for this layout id, which is then cast to
    // this type.
    return (LayoutCardReportedBinding)bind(component, view, R.layout.layout_card_reported);
  }
}
