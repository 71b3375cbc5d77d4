/*
 * Gives typed access to the installments_fragment layout: its root ConstraintLayout, the
 * RecyclerView for the list, and an InstallmentsViewModel variable. The subclass implements
 * setViewModel to store the model and schedule a rebind, and getViewModel returns the stored
 * value. The static inflate and bind overloads mirror each other. Each overload without a
 * component argument delegates to DataBindingUtil's default component before reaching
 * inflateInternal or the inherited bind with R.layout.installments_fragment.
 */
package com.ixvaza.payments.additionaldata.installmentsImplementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.payments.additionaldata.installmentsImplementation.R;
import com.ixvaza.payments.additionaldata.installmentsImplementation.viewmodel.InstallmentsViewModel;

public abstract class InstallmentsFragmentBinding extends ViewDataBinding {
  public final ConstraintLayout clRoot;

  /**
   * RecyclerView that displays the installment rows; it is only exposed here, and nothing in this
   * layout's bindings fills it.
   */
  public final RecyclerView installmentsList;

  @Bindable
  protected InstallmentsViewModel mViewModel;

  protected InstallmentsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, RecyclerView installmentsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.installmentsList = installmentsList;
  }

  /**
   * The implementation stores the model, sets its dirty bit and requests a rebind, so views change
   * only on the next executeBindings pass.
   */
  public abstract void setViewModel(InstallmentsViewModel viewModel);

  /**
   * Returns whatever was last stored, which may be null.
   */
  public InstallmentsViewModel getViewModel() {
    return mViewModel;
  }

  public static InstallmentsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstallmentsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<InstallmentsFragmentBinding>inflateInternal(inflater, R.layout.installments_fragment, root, attachToRoot, component);
  }

  public static InstallmentsFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstallmentsFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied.
    return ViewDataBinding.<InstallmentsFragmentBinding>inflateInternal(inflater, R.layout.installments_fragment, null, false, component);
  }

  public static InstallmentsFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstallmentsFragmentBinding bind(View view, Object component) {
    // The cast narrows the inherited bind result to this layout's binding type.
    return (InstallmentsFragmentBinding)bind(component, view, R.layout.installments_fragment);
  }
}
