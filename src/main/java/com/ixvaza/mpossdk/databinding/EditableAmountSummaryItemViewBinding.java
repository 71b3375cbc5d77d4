/*
 * Declares typed view fields and factory methods for the editable_amount_summary_item_view layout.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and every
 * bind overload ends in the static bind helper with the same id, so callers get a binding for that
 * layout without casting.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.ixvaza.view.text.AmountEditText;

/**
 * Public final fields give callers direct access to the four views; they are assigned once in the
 * constructor and never change.
 */
public abstract class EditableAmountSummaryItemViewBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AmountEditText inputAmount;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final AppCompatTextView label;

  /**
   * Only subclasses call this; _localFieldCount is the number of observable slots the subclass
   * tracks and is passed straight to ViewDataBinding.
   */
  protected EditableAmountSummaryItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, AmountEditText inputAmount, ConstraintLayout itemLayout,
      AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.inputAmount = inputAmount;
    this.itemLayout = itemLayout;
    this.label = label;
  }

  /**
   * Uses DataBindingUtil's default component; attachToRoot follows the LayoutInflater rule for
   * adding the inflated view to root.
   */
  @NonNull
  public static EditableAmountSummaryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so no parent layout params are applied to the item's root.
   */
  public static EditableAmountSummaryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here with the layout id, and the generic return type relies on
   * that id resolving to this binding type.
   */
  @Deprecated
  @NonNull
  public static EditableAmountSummaryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditableAmountSummaryItemViewBinding>inflateInternal(inflater, R.layout.editable_amount_summary_item_view, root, attachToRoot, component);
  }

  @Deprecated
  public static EditableAmountSummaryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditableAmountSummaryItemViewBinding>inflateInternal(inflater, R.layout.editable_amount_summary_item_view, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component.
   */
  public static EditableAmountSummaryItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an editable_amount_summary_item_view layout, since the lookup is
   * keyed by that layout id.
   */
  @Deprecated
  public static EditableAmountSummaryItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (EditableAmountSummaryItemViewBinding)bind(component, view, R.layout.editable_amount_summary_item_view);
  }
}
