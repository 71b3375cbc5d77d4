/*
 * Holds the five views of the prepaid card layout as public fields, set once by the constructor
 * from the views a subclass has looked up. The static inflate overloads inflate that layout and
 * bind it, using the default binding component unless one is passed, and bind wraps a view already
 * inflated from it. The shorter overloads only forward to the deprecated ones with the component
 * filled in.
 */
package com.ixvaza.viewutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.viewutils.R;

public abstract class PrepaidCardDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final LinearLayout llCardInfo;

  @NonNull
  public final TextView tvCardDate;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardNumber;


  /**
   * The views arrive in the order the subclass maps them; each is stored once and never replaced.
   */
  protected PrepaidCardDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCard,
      LinearLayout llCardInfo,
      TextView tvCardDate,
      TextView tvCardName,
      TextView tvCardNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCard = ivCard;
    this.llCardInfo = llCardInfo;
    this.tvCardDate = tvCardDate;
    this.tvCardName = tvCardName;
    this.tvCardNumber = tvCardNumber;
  }

  @NonNull
  public static PrepaidCardDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrepaidCardDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false for attaching, so the root is returned unattached and gets no
    // layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrepaidCardDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrepaidCardDataBinding>inflateInternal(inflater, R.layout.prepaid_card_data, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PrepaidCardDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PrepaidCardDataBinding>inflateInternal(inflater, R.layout.prepaid_card_data, null, false, component);
  }

  /**
   * Binds a view already inflated from the prepaid card layout, using the default component.
   */
  public static PrepaidCardDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrepaidCardDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (PrepaidCardDataBinding)bind(component, view, R.layout.prepaid_card_data);
  }
}
