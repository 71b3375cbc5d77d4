/*
 * Typed handle on the reader_selection_fragment layout. It holds the root ConstraintLayout, the
 * RecyclerView that lists readers, and a bindable ReaderSelectionViewModel. Each inflate overload
 * without a component fetches DataBindingUtil.getDefaultComponent() and delegates to the overload
 * that takes a component, which calls ViewDataBinding.inflateInternal with the layout id. bind
 * does the same for a view that already exists. The view model setter is abstract, and
 * getViewModel returns whatever that setter stored in mViewModel.
 */
package com.ixvaza.featureReaderConfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvaza.featureReaderConfig.R;
import com.ixvaza.featureReaderConfig.ui.selection.ReaderSelectionViewModel;

public abstract class ReaderSelectionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Exposed for the owner to configure; nothing in this class sets its adapter or contents.
   */
  @NonNull
  public final RecyclerView readersList;

  /**
   * Read back by getViewModel and written by the subclass's setViewModel.
   */
  @Bindable
  protected ReaderSelectionViewModel mViewModel;


  protected ReaderSelectionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot,
      RecyclerView readersList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.readersList = readersList;
  }

  public abstract void setViewModel(@Nullable ReaderSelectionViewModel viewModel);

  @Nullable
  public ReaderSelectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ReaderSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root gets no layout params from a
    // container until one adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReaderSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReaderSelectionFragmentBinding>inflateInternal(inflater, R.layout.reader_selection_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReaderSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ReaderSelectionFragmentBinding>inflateInternal(inflater, R.layout.reader_selection_fragment, null, false, component);
  }

  /**
   * Returns the binding for a view already inflated from reader_selection_fragment, without
   * inflating it again.
   */
  public static ReaderSelectionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderSelectionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReaderSelectionFragmentBinding)bind(component, view, R.layout.reader_selection_fragment);
  }
}
