/*
 * Declares the binding for the fragment_tax_options bottom sheet, which has a close icon, a radio
 * group of four tax rate choices, a keep-option checkbox and a save button. The layout declares no
 * data variables, so the binding only exposes these views for callers to wire by hand. Each
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with the
 * fragment_tax_options layout id.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class FragmentTaxOptionsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomSheetContainer;

  @NonNull
  public final ImageView closeIvaOptions;

  @NonNull
  public final MaterialRadioButton iva19;

  @NonNull
  public final RadioButton iva5;

  @NonNull
  public final RadioButton iva8;

  @NonNull
  public final RadioButton ivaNoAplica;

  @NonNull
  public final CheckBox keepTaxOption;

  @NonNull
  public final RadioGroup optionsGroup;

  @NonNull
  public final Button saveTaxOption;

  /**
   * The concrete subclass supplies the views from its mapped array. None of these fields can
   * change afterwards, and the local field count it passes is 0.
   */
  protected FragmentTaxOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomSheetContainer, ImageView closeIvaOptions, MaterialRadioButton iva19,
      RadioButton iva5, RadioButton iva8, RadioButton ivaNoAplica, CheckBox keepTaxOption,
      RadioGroup optionsGroup, Button saveTaxOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetContainer = bottomSheetContainer;
    this.closeIvaOptions = closeIvaOptions;
    this.iva19 = iva19;
    this.iva5 = iva5;
    this.iva8 = iva8;
    this.ivaNoAplica = ivaNoAplica;
    this.keepTaxOption = keepTaxOption;
    this.optionsGroup = optionsGroup;
    this.saveTaxOption = saveTaxOption;
  }

  @NonNull
  public static FragmentTaxOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default binding component, which inflates with
    // the given parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTaxOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, through the two-argument deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaxOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is where inflation actually happens. The layout id selects the generated subclass
    // returned here.
    return ViewDataBinding.<FragmentTaxOptionsBinding>inflateInternal(inflater, R.layout.fragment_tax_options, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTaxOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, but with a null parent and attach set to false. The caller
    // must add the returned root view itself.
    return ViewDataBinding.<FragmentTaxOptionsBinding>inflateInternal(inflater, R.layout.fragment_tax_options, null, false, component);
  }

  public static FragmentTaxOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaxOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from fragment_tax_options and casts
    // it to this type.
    return (FragmentTaxOptionsBinding)bind(component, view, R.layout.fragment_tax_options);
  }
}
