/*
 * Declares the bound form of a spinner-style layout with a label, a chosen value and a
 * description, each shown in an AppCompatTextView and each backed by a bindable String. The
 * setters are abstract and left to a subclass; the getters return the fields, which are null until
 * assigned. The inflate overloads all reach inflateInternal with the same layout resource, and the
 * bind overloads reach ViewDataBinding.bind, the short forms using the default binding component.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

public abstract class CustomSpinnerWlabelWdescriptionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView tvChoice;

  @NonNull
  public final AppCompatTextView tvDescription;

  @Bindable
  protected String mChoice;

  @Bindable
  protected String mDescription;

  @Bindable
  protected String mLabel;

  protected CustomSpinnerWlabelWdescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView labelText, AppCompatTextView tvChoice,
      AppCompatTextView tvDescription) {
    // The local field count is handed to ViewDataBinding, which sizes its table of observed
    // sources from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.tvChoice = tvChoice;
    this.tvDescription = tvDescription;
  }

  public abstract void setChoice(@Nullable String choice);

  @Nullable
  public String getChoice() {
    return mChoice;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    return mLabel;
  }

  @NonNull
  public static CustomSpinnerWlabelWdescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomSpinnerWlabelWdescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomSpinnerWlabelWdescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through so any binding adapters it provides are used for this
    // layout.
    return ViewDataBinding.<CustomSpinnerWlabelWdescriptionBinding>inflateInternal(inflater, R.layout.custom_spinner_wlabel_wdescription, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CustomSpinnerWlabelWdescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomSpinnerWlabelWdescriptionBinding>inflateInternal(inflater, R.layout.custom_spinner_wlabel_wdescription, null, false, component);
  }

  public static CustomSpinnerWlabelWdescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomSpinnerWlabelWdescriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding is built for the view, and the result is cast to this
    // abstract type.
    return (CustomSpinnerWlabelWdescriptionBinding)bind(component, view, R.layout.custom_spinner_wlabel_wdescription);
  }
}
