/*
 * Exposes typed references to the views of the fragment_activation_code layout plus an
 * ActivationCodeViewModel slot, and offers the static ways to create a binding. The inflate
 * overloads without a component argument fetch DataBindingUtil's default component and forward to
 * the deprecated overloads. Those pass the layout id to ViewDataBinding.inflateInternal, while
 * bind does the same for a view that is already inflated. Storing the view model and refreshing
 * the views are left to the concrete subclass through the abstract setViewModel.
 */
package com.ixvaza.featureActivationCode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureActivationCode.R;
import com.ixvaza.featureActivationCode.ui.viewmodel.ActivationCodeViewModel;
import com.ixvaza.viewutils.customviews.ProgressButtonView;

public abstract class FragmentActivationCodeBinding extends ViewDataBinding {
  @NonNull
  public final ProgressButtonView btnGenerateCode;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivReaders;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvExpirationMessage;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView updateBriefing;

  @NonNull
  public final AppCompatTextView updateTitle;

  /**
   * Returned by getViewModel and read by the subclass when a click arrives; it stays null until
   * setViewModel is called.
   */
  @Bindable
  protected ActivationCodeViewModel mViewModel;

  /**
   * Receives views already resolved by the subclass; _localFieldCount tells the base class how
   * many observable fields the subclass tracks, and FragmentActivationCodeBindingImpl passes 0.
   */
  protected FragmentActivationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressButtonView btnGenerateCode, CardView cardView, ConstraintLayout clContent,
      AppCompatImageView ivReaders, AppCompatTextView tvCode, AppCompatTextView tvExpirationMessage,
      AppCompatTextView tvSubtitle, AppCompatTextView tvTitle, AppCompatTextView updateBriefing,
      AppCompatTextView updateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGenerateCode = btnGenerateCode;
    this.cardView = cardView;
    this.clContent = clContent;
    this.ivReaders = ivReaders;
    this.tvCode = tvCode;
    this.tvExpirationMessage = tvExpirationMessage;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.updateBriefing = updateBriefing;
    this.updateTitle = updateTitle;
  }

  /**
   * Implementations must store the value in mViewModel and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable ActivationCodeViewModel viewModel);

  @Nullable
  public ActivationCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentActivationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated; when attachToRoot is true the new views are added
    // to root.
    return ViewDataBinding.<FragmentActivationCodeBinding>inflateInternal(inflater, R.layout.fragment_activation_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActivationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentActivationCodeBinding>inflateInternal(inflater, R.layout.fragment_activation_code, null, false, component);
  }

  public static FragmentActivationCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActivationCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_activation_code, whose layout id is
    // passed so the base bind can pick the matching binding class.
    return (FragmentActivationCodeBinding)bind(component, view, R.layout.fragment_activation_code);
  }
}
