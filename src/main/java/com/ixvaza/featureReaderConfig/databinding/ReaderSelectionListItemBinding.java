/*
 * Typed handle on the reader_selection_list_item layout: a card with the reader image, name,
 * connection type and action text, plus arrow and tick images. It carries two bindable values, a
 * ReadersAdapterDataSource and a ReaderSelectionData. The constructor copies the eight views into
 * final fields once. The two setters are abstract, and the getters only read back the protected
 * fields those setters fill. Inflation and binding use the same overload chain as the other
 * bindings, ending in inflateInternal or the base bind call with
 * R.layout.reader_selection_list_item.
 */
package com.ixvaza.featureReaderConfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.featureReaderConfig.R;
import com.ixvaza.featureReaderConfig.ui.selection.adapter.ReadersAdapterDataSource;
import com.ixvaza.featureReaderConfig.ui.selection.model.ReaderSelectionData;

public abstract class ReaderSelectionListItemBinding extends ViewDataBinding {
  /**
   * Exposed for the owner to show or hide; nothing in this class changes the state of the arrow or
   * the tick.
   */
  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clNameAndAction;

  @NonNull
  public final TextView readerAction;

  @NonNull
  public final TextView readerConnectionType;

  @NonNull
  public final AppCompatImageView readerImg;

  @NonNull
  public final TextView readerName;

  @NonNull
  public final AppCompatImageView tick;

  /**
   * Read by getDataSource and kept apart from mReaderSelectionData, so the two values are set
   * through separate calls and either one can be null.
   */
  @Bindable
  protected ReadersAdapterDataSource mDataSource;

  @Bindable
  protected ReaderSelectionData mReaderSelectionData;


  /**
   * Parameters come in the alphabetical order of the field names, not in their order in the
   * layout, and each is stored in the field of the same name. The concrete subclass must pass its
   * located views in this order.
   */
  protected ReaderSelectionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrow,
      CardView cardView,
      ConstraintLayout clNameAndAction,
      TextView readerAction,
      TextView readerConnectionType,
      AppCompatImageView readerImg,
      TextView readerName,
      AppCompatImageView tick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.cardView = cardView;
    this.clNameAndAction = clNameAndAction;
    this.readerAction = readerAction;
    this.readerConnectionType = readerConnectionType;
    this.readerImg = readerImg;
    this.readerName = readerName;
    this.tick = tick;
  }

  /**
   * Abstract, so how the data source reaches the views depends on the concrete binding.
   * getDataSource reflects only what that setter stored in mDataSource.
   */
  public abstract void setDataSource(@Nullable ReadersAdapterDataSource dataSource);

  @Nullable
  public ReadersAdapterDataSource getDataSource() {
    return mDataSource;
  }

  /**
   * Abstract as well; getReaderSelectionData returns only what this setter stored in
   * mReaderSelectionData.
   */
  public abstract void setReaderSelectionData(@Nullable ReaderSelectionData readerSelectionData);

  @Nullable
  public ReaderSelectionData getReaderSelectionData() {
    return mReaderSelectionData;
  }

  @NonNull
  public static ReaderSelectionListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // For a list row, pass the parent with attachToRoot false. The inflater then uses the parent's
    // layout params, and the row's owner adds it to the parent later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderSelectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReaderSelectionListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReaderSelectionListItemBinding>inflateInternal(inflater, R.layout.reader_selection_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReaderSelectionListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ReaderSelectionListItemBinding>inflateInternal(inflater, R.layout.reader_selection_list_item, null, false, component);
  }

  /**
   * Wraps an existing view from reader_selection_list_item with the default component instead of
   * inflating a new row.
   */
  public static ReaderSelectionListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderSelectionListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReaderSelectionListItemBinding)bind(component, view, R.layout.reader_selection_list_item);
  }
}
