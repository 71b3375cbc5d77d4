/*
 * Abstract data-binding class for the payment_button_share_fragment layout. It holds ten view
 * references plus a bindable PaymentButtonViewModel, and offers static inflate and bind factories.
 * The concrete subclass in this package fills the view fields from its mapped bindings array and
 * implements setViewmodel. The non-deprecated factories pass DataBindingUtil's default component
 * to the deprecated overloads, which hand the layout id to ViewDataBinding to build the instance.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import app.payment2.PaymentButtonViewModel;

public abstract class PaymentButtonShareFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final Button finishBtn;

  @NonNull
  public final AppCompatImageView icnUrl;

  @NonNull
  public final Button shareBtn;

  @NonNull
  public final AppCompatImageView successImage;

  @NonNull
  public final ConstraintLayout successLayout;

  @NonNull
  public final AppCompatTextView textSmall;

  @NonNull
  public final AppCompatTextView total;

  @NonNull
  public final AppCompatTextView url;

  /**
   * Read by getViewmodel and by the subclass while binding. Writes go through setViewmodel so that
   * a rebind is scheduled.
   */
  @Bindable
  protected PaymentButtonViewModel mViewmodel;

  protected PaymentButtonShareFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View background, AppCompatTextView description, Button finishBtn,
      AppCompatImageView icnUrl, Button shareBtn, AppCompatImageView successImage,
      ConstraintLayout successLayout, AppCompatTextView textSmall, AppCompatTextView total,
      AppCompatTextView url) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.description = description;
    this.finishBtn = finishBtn;
    this.icnUrl = icnUrl;
    this.shareBtn = shareBtn;
    this.successImage = successImage;
    this.successLayout = successLayout;
    this.textSmall = textSmall;
    this.total = total;
    this.url = url;
  }

  /**
   * The subclass in this package stores the model, marks its dirty bit and requests a rebind. A
   * null model is allowed, and the texts then bind to null.
   */
  public abstract void setViewmodel(@Nullable PaymentButtonViewModel viewmodel);

  @Nullable
  public PaymentButtonViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static PaymentButtonShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so callers need not
    // supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentButtonShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentButtonShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment. The layout id tells ViewDataBinding which layout
    // this binding belongs to.
    return ViewDataBinding.<PaymentButtonShareFragmentBinding>inflateInternal(inflater, R.layout.payment_button_share_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static PaymentButtonShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaymentButtonShareFragmentBinding>inflateInternal(inflater, R.layout.payment_button_share_fragment, root, attachToRoot, component);
  }

  /**
   * Binds a view of this layout that has already been inflated, using the default component.
   */
  public static PaymentButtonShareFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentButtonShareFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the view is bound as payment_button_share_fragment, and the
    // returned ViewDataBinding is cast to this type.
    return (PaymentButtonShareFragmentBinding)bind(component, view, R.layout.payment_button_share_fragment);
  }
}
