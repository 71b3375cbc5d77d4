/*
 * Declares the typed view references and the bindable view-model slot for the
 * choose_type_account_settings_fragment layout, and leaves setViewmodel and the actual view
 * updates to a concrete subclass such as ChooseTypeAccountSettingsFragmentBindingImpl. Callers get
 * an instance through the static inflate or bind methods. The short overloads fetch
 * DataBindingUtil's default binding component and forward to the deprecated overloads, which pass
 * the layout id to the data binding library. After construction the view fields never change; only
 * mViewmodel is replaced, through setViewmodel.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import app.account2.AccountSelectionViewModel;

public abstract class ChooseTypeAccountSettingsFragmentBinding extends ViewDataBinding {
  /**
   * In the subclass, CUIT and CUITLabel are shown or hidden together, following whether the
   * account summary has a fiscal id. DNI, ingresosBrutos, mail and razonSocial pair with their
   * labels in the same way.
   */
  @NonNull
  public final AppCompatTextView CUIT;

  @NonNull
  public final AppCompatTextView CUITLabel;

  @NonNull
  public final AppCompatTextView DNI;

  @NonNull
  public final AppCompatTextView DNILabel;

  @NonNull
  public final ConstraintLayout accountContainer;

  @NonNull
  public final AppCompatTextView accountDescription;

  @NonNull
  public final AppCompatImageView accountImageView;

  @NonNull
  public final AppCompatTextView accountName;

  @NonNull
  public final CardView accountTypeCardView;

  /**
   * In the subclass, this container is shown only when the account summary has a CVU, and a tap on
   * it calls the view model's refresh.
   */
  @NonNull
  public final ConstraintLayout clMiCbu;

  @NonNull
  public final AppCompatTextView cvu;

  @NonNull
  public final AppCompatTextView cvuLabel;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final AppCompatTextView ingresosBrutos;

  @NonNull
  public final AppCompatTextView ingresosBrutosLabel;

  @NonNull
  public final AppCompatTextView mail;

  @NonNull
  public final AppCompatTextView mailLabel;

  @NonNull
  public final AppCompatTextView razonSocial;

  @NonNull
  public final AppCompatTextView razonSocialLabel;

  /**
   * Visible only when the view model reports the wallet as enabled; a tap calls
   * loadCloseAccountData.
   */
  @NonNull
  public final AppCompatTextView tvRequestClose;

  /**
   * Its visibility follows the view model's first-option LiveData, and a tap calls publishHostUrl.
   */
  @NonNull
  public final AppCompatButton upgradeAccountButton;

  /**
   * Read by getViewmodel and by the subclass when it binds and when a view is clicked. It may be
   * null, in which case texts bind to null and clicks do nothing.
   */
  @Bindable
  protected AccountSelectionViewModel mViewmodel;

  /**
   * Only stores the views it is given. _localFieldCount tells the base class how many observable
   * slots the subclass will register; the subclass passes four.
   */
  protected ChooseTypeAccountSettingsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView CUIT, AppCompatTextView CUITLabel,
      AppCompatTextView DNI, AppCompatTextView DNILabel, ConstraintLayout accountContainer,
      AppCompatTextView accountDescription, AppCompatImageView accountImageView,
      AppCompatTextView accountName, CardView accountTypeCardView, ConstraintLayout clMiCbu,
      AppCompatTextView cvu, AppCompatTextView cvuLabel, FrameLayout frameLayout,
      ImageView imageView5, AppCompatTextView ingresosBrutos,
      AppCompatTextView ingresosBrutosLabel, AppCompatTextView mail, AppCompatTextView mailLabel,
      AppCompatTextView razonSocial, AppCompatTextView razonSocialLabel,
      AppCompatTextView tvRequestClose, AppCompatButton upgradeAccountButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.CUIT = CUIT;
    this.CUITLabel = CUITLabel;
    this.DNI = DNI;
    this.DNILabel = DNILabel;
    this.accountContainer = accountContainer;
    this.accountDescription = accountDescription;
    this.accountImageView = accountImageView;
    this.accountName = accountName;
    this.accountTypeCardView = accountTypeCardView;
    this.clMiCbu = clMiCbu;
    this.cvu = cvu;
    this.cvuLabel = cvuLabel;
    this.frameLayout = frameLayout;
    this.imageView5 = imageView5;
    this.ingresosBrutos = ingresosBrutos;
    this.ingresosBrutosLabel = ingresosBrutosLabel;
    this.mail = mail;
    this.mailLabel = mailLabel;
    this.razonSocial = razonSocial;
    this.razonSocialLabel = razonSocialLabel;
    this.tvRequestClose = tvRequestClose;
    this.upgradeAccountButton = upgradeAccountButton;
  }

  /**
   * An implementation stores the model, marks the binding dirty and requests a rebind. A
   * setVariable call with BR.viewmodel also ends up here.
   */
  public abstract void setViewmodel(@Nullable AccountSelectionViewModel viewmodel);

  @Nullable
  public AccountSelectionViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ChooseTypeAccountSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChooseTypeAccountSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChooseTypeAccountSettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChooseTypeAccountSettingsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout id under the given root and returns the binding that the
    // data binding library creates for the new root view.
    return ViewDataBinding.<ChooseTypeAccountSettingsFragmentBinding>inflateInternal(inflater, R.layout.choose_type_account_settings_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChooseTypeAccountSettingsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ChooseTypeAccountSettingsFragmentBinding>inflateInternal(inflater, R.layout.choose_type_account_settings_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ChooseTypeAccountSettingsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout. The base bind maps it to a binding for the layout
    // id, and the result is cast to this type.
    return (ChooseTypeAccountSettingsFragmentBinding)bind(component, view, R.layout.choose_type_account_settings_fragment);
  }
}
