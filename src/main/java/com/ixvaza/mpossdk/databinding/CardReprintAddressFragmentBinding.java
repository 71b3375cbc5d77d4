/*
 * Holds typed references to the views of the card_reprint_address_fragment layout and a bindable
 * LocationFormViewModel, and provides static factories that inflate or bind that layout. Each
 * short overload passes DataBindingUtil's default component to a deprecated overload, which calls
 * inflateInternal or bind with R.layout.card_reprint_address_fragment. A subclass supplies
 * setViewModel, and getViewModel returns the stored model, or null before any call.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.customviews.TextInput;

import app.location4.LocationFormViewModel;

public abstract class CardReprintAddressFragmentBinding extends ViewDataBinding {

  public final Button bContinue;

  public final ConstraintLayout clRoot;

  public final AppCompatEditText etCity;

  public final AppCompatEditText etCountry;

  public final AppCompatEditText etProvince;

  /**
   * A ConstraintLayout Group sets visibility for all the views it references at once, so country
   * input views can be shown or hidden together through this one field.
   */
  public final Group groupCountryInput;

  public final ImageButton ibBack;

  public final TextInput tiApartment;

  public final TextInput tiFloor;

  public final TextInput tiNumber;

  public final TextInput tiPostalCode;

  public final TextInput tiStreet;

  public final AppCompatTextView tvCityLabel;

  public final AppCompatTextView tvCountryLabel;

  public final AppCompatTextView tvProvinceLabel;

  public final TextView tvTitle;

  @Bindable
  protected LocationFormViewModel mViewModel;

  /**
   * The caller must pass views already found in the inflated tree, in this parameter order, since
   * each argument is stored in the field of the same name.
   */
  protected CardReprintAddressFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bContinue, ConstraintLayout clRoot, AppCompatEditText etCity,
      AppCompatEditText etCountry, AppCompatEditText etProvince, Group groupCountryInput,
      ImageButton ibBack, TextInput tiApartment, TextInput tiFloor, TextInput tiNumber,
      TextInput tiPostalCode, TextInput tiStreet, AppCompatTextView tvCityLabel,
      AppCompatTextView tvCountryLabel, AppCompatTextView tvProvinceLabel, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bContinue = bContinue;
    this.clRoot = clRoot;
    this.etCity = etCity;
    this.etCountry = etCountry;
    this.etProvince = etProvince;
    this.groupCountryInput = groupCountryInput;
    this.ibBack = ibBack;
    this.tiApartment = tiApartment;
    this.tiFloor = tiFloor;
    this.tiNumber = tiNumber;
    this.tiPostalCode = tiPostalCode;
    this.tiStreet = tiStreet;
    this.tvCityLabel = tvCityLabel;
    this.tvCountryLabel = tvCountryLabel;
    this.tvProvinceLabel = tvProvinceLabel;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable LocationFormViewModel viewModel);

  @Nullable
  public LocationFormViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only provides layout parameters and the caller adds the view.
   */
  public static CardReprintAddressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardReprintAddressFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardReprintAddressFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardReprintAddressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for its id, using the
    // given component.
    return ViewDataBinding.<CardReprintAddressFragmentBinding>inflateInternal(inflater, R.layout.card_reprint_address_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CardReprintAddressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false give a detached view with no parent layout parameters.
    return ViewDataBinding.<CardReprintAddressFragmentBinding>inflateInternal(inflater, R.layout.card_reprint_address_fragment, null, false, component);
  }

  @Deprecated
  public static CardReprintAddressFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on bind returning the binding type registered for this layout id.
    return (CardReprintAddressFragmentBinding)bind(component, view, R.layout.card_reprint_address_fragment);
  }
}
