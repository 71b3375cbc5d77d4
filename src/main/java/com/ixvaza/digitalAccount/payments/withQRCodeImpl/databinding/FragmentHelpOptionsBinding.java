/*
 * Abstract binding for the help options layout that exposes its RecyclerView and supplies the
 * factory methods. The inflate overloads that take no component fill in the default
 * DataBindingComponent and pass R.layout.fragment_help_options to inflateInternal. bind wraps a
 * view that was already inflated from that layout.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R;

public abstract class FragmentHelpOptionsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listOptions;


  /**
   * _localFieldCount tells the base class how many observed fields the concrete subclass tracks.
   */
  protected FragmentHelpOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here from the mapped views; the field is final, so the list reference cannot change
    // for the life of the binding.
    this.listOptions = listOptions;
  }

  @NonNull
  public static FragmentHelpOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHelpOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with no parent and attachToRoot false, so the caller
    // attaches the returned view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding is built, and the result comes back as this
    // type.
    return ViewDataBinding.<FragmentHelpOptionsBinding>inflateInternal(inflater, R.layout.fragment_help_options, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHelpOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHelpOptionsBinding>inflateInternal(inflater, R.layout.fragment_help_options, null, false, component);
  }

  public static FragmentHelpOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects the mapping, so the view is expected to be the root of
    // fragment_help_options.
    return (FragmentHelpOptionsBinding)bind(component, view, R.layout.fragment_help_options);
  }
}
