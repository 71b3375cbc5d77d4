/*
 * Wraps the qr_wallet_link_card_success_transactional_fragment layout, exposing its single Button
 * and the usual factories. Every inflate and bind call ends in ViewDataBinding, which builds the
 * concrete subclass for the inflated layout and returns it typed as this class.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.mpossdk.R;

public abstract class RalmeVikLinkCardSuccessTransactionalFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button button;


  /**
   * The subclass passes the button it found in the tree; _localFieldCount sizes the base class's
   * table of observed fields.
   */
  protected RalmeVikLinkCardSuccessTransactionalFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  @NonNull
  public static RalmeVikLinkCardSuccessTransactionalFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers can skip it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RalmeVikLinkCardSuccessTransactionalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RalmeVikLinkCardSuccessTransactionalFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the library adds the new root to root; with false, root only
    // provides layout params.
    return ViewDataBinding.<RalmeVikLinkCardSuccessTransactionalFragmentBinding>inflateInternal(inflater, R.layout.qr_wallet_link_card_success_transactional_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RalmeVikLinkCardSuccessTransactionalFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves placing the returned root entirely to the caller.
    return ViewDataBinding.<RalmeVikLinkCardSuccessTransactionalFragmentBinding>inflateInternal(inflater, R.layout.qr_wallet_link_card_success_transactional_fragment, null, false, component);
  }

  public static RalmeVikLinkCardSuccessTransactionalFragmentBinding bind(@NonNull View view) {
    // Binds a view that already exists, without inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RalmeVikLinkCardSuccessTransactionalFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout; the library's result is cast to this type.
    return (RalmeVikLinkCardSuccessTransactionalFragmentBinding)bind(component, view, R.layout.qr_wallet_link_card_success_transactional_fragment);
  }
}
