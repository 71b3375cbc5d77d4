/*
 * Declares the binding type for the activity_new_card_request layout, which exposes no views and
 * no variables. The inflate and bind overloads that take no component pass DataBindingUtil's
 * default component to the deprecated overloads. Those overloads inflate the layout or attach to
 * an existing view.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.mpossdk.R;

public abstract class ActivityNewCardRequestBinding extends ViewDataBinding {

  protected ActivityNewCardRequestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityNewCardRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewCardRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewCardRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With root null or attachToRoot false, the inflated view is returned without being added to a
    // parent.
    return ViewDataBinding.<ActivityNewCardRequestBinding>inflateInternal(inflater, R.layout.activity_new_card_request, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNewCardRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above, with no parent and no attachment.
    return ViewDataBinding.<ActivityNewCardRequestBinding>inflateInternal(inflater, R.layout.activity_new_card_request, null, false, component);
  }

  public static ActivityNewCardRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewCardRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the layout id along so the binding created matches this layout before the cast.
    return (ActivityNewCardRequestBinding)bind(component, view, R.layout.activity_new_card_request);
  }
}
