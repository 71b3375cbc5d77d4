/*
 * Declares the views of the reader update confirmation screen and the
 * ReaderConfigureConfirmationViewModel variable that a concrete binding fills in. Static inflate
 * and bind methods create that binding from the reader_update_confirmation_fragment layout. The
 * overloads without a component pass DataBindingUtil's default component to the overloads that
 * take one, which call into ViewDataBinding. Views are fixed as final fields at construction,
 * while the view model can be replaced later through setViewModel.
 */
package com.ixvaza.featureReaderConfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureReaderConfig.R;
import com.ixvaza.featureReaderConfig.ui.update.configure.ReaderConfigureConfirmationViewModel;

public abstract class ReaderUpdateConfirmationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chargeImg;

  @NonNull
  public final AppCompatButton confirmUpdateButton;

  @NonNull
  public final ImageView connectImg;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView description2;

  @NonNull
  public final TextView description3;

  @NonNull
  public final TextView description4;

  @NonNull
  public final ImageButton ibBackButtom;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView time;

  @NonNull
  public final ImageView timePhone;

  @NonNull
  public final TextView tvTitle;

  /**
   * getViewModel returns this as-is, so it is null until setViewModel stores a model; the concrete
   * binding reads it when binding and when handling clicks.
   */
  @Bindable
  protected ReaderConfigureConfirmationViewModel mViewModel;

  /**
   * _localFieldCount is how many observables the subclass tracks. The views arrive in the order
   * the subclass casts them out of its mapped array.
   */
  protected ReaderUpdateConfirmationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView chargeImg, AppCompatButton confirmUpdateButton,
      ImageView connectImg, TextView description1, TextView description2, TextView description3,
      TextView description4, ImageButton ibBackButtom, ScrollView scrollView, ImageView time,
      ImageView timePhone, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargeImg = chargeImg;
    this.confirmUpdateButton = confirmUpdateButton;
    this.connectImg = connectImg;
    this.description1 = description1;
    this.description2 = description2;
    this.description3 = description3;
    this.description4 = description4;
    this.ibBackButtom = ibBackButtom;
    this.scrollView = scrollView;
    this.time = time;
    this.timePhone = timePhone;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the model, marks its bit dirty and requests a rebind, so the views
   * update on the next binding pass.
   */
  public abstract void setViewModel(@Nullable ReaderConfigureConfirmationViewModel viewModel);

  @Nullable
  public ReaderConfigureConfirmationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ReaderUpdateConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderUpdateConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderUpdateConfirmationFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReaderUpdateConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding created for it.
    return ViewDataBinding.<ReaderUpdateConfirmationFragmentBinding>inflateInternal(inflater, R.layout.reader_update_confirmation_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReaderUpdateConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the returned root view is not attached anywhere
    // yet.
    return ViewDataBinding.<ReaderUpdateConfirmationFragmentBinding>inflateInternal(inflater, R.layout.reader_update_confirmation_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ReaderUpdateConfirmationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from reader_update_confirmation_fragment; the cast relies on the binding
    // found for that layout being this type.
    return (ReaderUpdateConfirmationFragmentBinding)bind(component, view, R.layout.reader_update_confirmation_fragment);
  }
}
