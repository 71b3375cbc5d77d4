/*
 * Declares the binding for the electronic_bill_vinculated layout, exposing its sixteen views as
 * final fields and an ElveDorViewModel variable. The constructor receives every view already
 * resolved and only stores it. The static inflate and bind overloads route to inflateInternal or
 * bind with the layout id and cast the result to this type. How the viewmodel maps onto the views
 * is decided by the subclass that implements setViewmodel.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.mpossdk.R;
import elvedor.ElveDorViewModel;

public abstract class ElveDorVinculatedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView billIcon;

  @NonNull
  public final TextView conditionDescription;

  @NonNull
  public final TextView conditionTitle;

  @NonNull
  public final TextView cuitDescription;

  @NonNull
  public final TextView cuitTitle;

  @NonNull
  public final TextView pointOfSaleDescription;

  @NonNull
  public final TextView pointOfSaleTitle;

  /**
   * Typed as a plain View rather than a specific scroll container, so only View methods are
   * available through this field.
   */
  @NonNull
  public final View rootScrollView;

  @NonNull
  public final TextView socialReasonDescription;

  @NonNull
  public final TextView socialReasonTitle;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusDescription;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final SwitchCompat statusSwitch;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final Button unlinkButton;

  @Bindable
  protected ElveDorViewModel mViewmodel;


  protected ElveDorVinculatedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView billIcon,
      TextView conditionDescription,
      TextView conditionTitle,
      TextView cuitDescription,
      TextView cuitTitle,
      TextView pointOfSaleDescription,
      TextView pointOfSaleTitle,
      View rootScrollView,
      TextView socialReasonDescription,
      TextView socialReasonTitle,
      TextView status,
      TextView statusDescription,
      AppCompatImageView statusIcon,
      SwitchCompat statusSwitch,
      TextView statusTitle,
      Button unlinkButton) {
    // The base constructor records the binding component, the root view and how many observable
    // fields this binding tracks. The view references are copied in only after that.
    super(_bindingComponent, _root, _localFieldCount);
    this.billIcon = billIcon;
    this.conditionDescription = conditionDescription;
    this.conditionTitle = conditionTitle;
    this.cuitDescription = cuitDescription;
    this.cuitTitle = cuitTitle;
    this.pointOfSaleDescription = pointOfSaleDescription;
    this.pointOfSaleTitle = pointOfSaleTitle;
    this.rootScrollView = rootScrollView;
    this.socialReasonDescription = socialReasonDescription;
    this.socialReasonTitle = socialReasonTitle;
    this.status = status;
    this.statusDescription = statusDescription;
    this.statusIcon = statusIcon;
    this.statusSwitch = statusSwitch;
    this.statusTitle = statusTitle;
    this.unlinkButton = unlinkButton;
  }

  /**
   * getViewmodel reads mViewmodel, so an implementation must assign that field for the getter to
   * return what was set. Null is accepted.
   */
  public abstract void setViewmodel(@Nullable ElveDorViewModel viewmodel);

  @Nullable
  public ElveDorViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ElveDorVinculatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The short overloads fill in DataBindingUtil.getDefaultComponent(), which may be null when no
    // default component was configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ElveDorVinculatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElveDorVinculatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates electronic_bill_vinculated and returns the binding for the new
    // root. When attachToRoot is true, the view is also added to root.
    return ViewDataBinding.<ElveDorVinculatedBinding>inflateInternal(inflater, R.layout.electronic_bill_vinculated, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ElveDorVinculatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back detached and gets no
    // parent-derived layout parameters.
    return ViewDataBinding.<ElveDorVinculatedBinding>inflateInternal(inflater, R.layout.electronic_bill_vinculated, null, false, component);
  }

  public static ElveDorVinculatedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ElveDorVinculatedBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view from electronic_bill_vinculated, since the cast narrows the base
    // binding to this class.
    return (ElveDorVinculatedBinding)bind(component, view, R.layout.electronic_bill_vinculated);
  }
}
