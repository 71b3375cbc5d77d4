/*
 * Abstract binding for the reader lookup screen. It holds the root ConstraintLayout, the bindings
 * of two included layouts (the readers bottom sheet and a transparent toolbar) and the bindable
 * ReaderLookupViewModel. The subclass decides what setViewModel does. The static inflate and bind
 * methods build or attach a binding for reader_lookup_fragment, filling in the default
 * DataBindingComponent when none is given.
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
import com.ixvaza.commonresources.databinding.TransparentToolbarBinding;
import com.ixvaza.featureReaderConfig.R;
import com.ixvaza.featureReaderConfig.ui.update.lookup.ReaderLookupViewModel;

public abstract class ReaderLookupFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * This is the included sheet's full binding object rather than a plain view, so its own views,
   * such as the readers list, are reached through it.
   */
  @NonNull
  public final ReaderLookupBottomsheetBinding readersBottomSheet;

  @NonNull
  public final TransparentToolbarBinding toolbar;

  /**
   * Filled by the subclass's setViewModel; getViewModel returns it as stored.
   */
  @Bindable
  protected ReaderLookupViewModel mViewModel;


  /**
   * The subclass passes 2 here: one observed field for each included binding.
   */
  protected ReaderLookupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot,
      ReaderLookupBottomsheetBinding readersBottomSheet,
      TransparentToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.readersBottomSheet = readersBottomSheet;
    this.toolbar = toolbar;
  }

  /**
   * In ReaderLookupFragmentBindingImpl this only stores the value and schedules no rebind.
   */
  public abstract void setViewModel(@Nullable ReaderLookupViewModel viewModel);

  @Nullable
  public ReaderLookupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ReaderLookupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderLookupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReaderLookupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReaderLookupFragmentBinding>inflateInternal(inflater, R.layout.reader_lookup_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReaderLookupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ReaderLookupFragmentBinding>inflateInternal(inflater, R.layout.reader_lookup_fragment, null, false, component);
  }

  public static ReaderLookupFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderLookupFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the mapping, so the view is expected to be the root of
    // reader_lookup_fragment, and the result is cast to this type.
    return (ReaderLookupFragmentBinding)bind(component, view, R.layout.reader_lookup_fragment);
  }
}
