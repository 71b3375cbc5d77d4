/*
 * Abstract binding for one cash-in option row. It exposes the title and description TextViews and
 * holds the two bindable strings shown in them. The subclass supplies the setters, which store the
 * value and schedule a rebind, while the getters return the stored field. The static inflate and
 * bind methods wrap the item_cash_in_option layout and fill in the default DataBindingComponent
 * when none is passed.
 */
package com.ixvaza.featureCashIn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.featureCashIn.R;

public abstract class ItemCashInOptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setDescription is called; the subclass writes it before flagging the change.
   */
  @Bindable
  protected String mDescription;

  @Bindable
  protected String mTitle;


  /**
   * The subclass passes 0 for _localFieldCount, since the two strings are plain values and nothing
   * is observed.
   */
  protected ItemCashInOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDescription,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * ItemCashInOptionBindingImpl stores the value, marks its own dirty bit and requests a rebind,
   * so the text changes on the next binding pass rather than at once.
   */
  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Returns the stored value, which may already differ from what tvTitle shows while a rebind is
    // still pending.
    return mTitle;
  }

  @NonNull
  public static ItemCashInOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCashInOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the caller adds the row view to its container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCashInOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCashInOptionBinding>inflateInternal(inflater, R.layout.item_cash_in_option, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCashInOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCashInOptionBinding>inflateInternal(inflater, R.layout.item_cash_in_option, null, false, component);
  }

  public static ItemCashInOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCashInOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the mapping, so the view is expected to be the root of
    // item_cash_in_option.
    return (ItemCashInOptionBinding)bind(component, view, R.layout.item_cash_in_option);
  }
}
