/*
 * Holds typed references to the views of the card_report_bottom_sheet layout and the bindable
 * CardReportViewModel, and provides static factories that inflate or bind that layout. The short
 * inflate and bind overloads pass DataBindingUtil's default component to the deprecated overloads,
 * which call inflateInternal or bind with R.layout.card_report_bottom_sheet. A subclass supplies
 * setViewModel, and getViewModel returns whatever that setter stored, which is null before the
 * first call.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.customviews.ProgressButtonView;

import app.cardDetails.CardReportViewModel;

public abstract class CardReportBottomSheetBinding extends ViewDataBinding {

  public final Button bCancel;

  public final ProgressButtonView bReport;

  public final ConstraintLayout clRoot;

  public final RadioGroup radioGroup;

  public final RadioButton rbLost;

  public final RadioButton rbStolen;

  public final TextView tvReportReasonsContent;

  public final TextView tvReportReasonsTitle;

  @Bindable
  protected CardReportViewModel mViewModel;

  /**
   * Receives views the caller has already located in the inflated tree, and passes the number of
   * observed local fields to the superclass.
   */
  protected CardReportBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bCancel, ProgressButtonView bReport, ConstraintLayout clRoot, RadioGroup radioGroup,
      RadioButton rbLost, RadioButton rbStolen, TextView tvReportReasonsContent,
      TextView tvReportReasonsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bCancel = bCancel;
    this.bReport = bReport;
    this.clRoot = clRoot;
    this.radioGroup = radioGroup;
    this.rbLost = rbLost;
    this.rbStolen = rbStolen;
    this.tvReportReasonsContent = tvReportReasonsContent;
    this.tvReportReasonsTitle = tvReportReasonsTitle;
  }

  public abstract void setViewModel(@Nullable CardReportViewModel viewModel);

  @Nullable
  public CardReportViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view itself.
   */
  public static CardReportBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardReportBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardReportBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardReportBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardReportBottomSheetBinding>inflateInternal(inflater, R.layout.card_report_bottom_sheet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CardReportBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is created detached, with no parent layout parameters
    // applied.
    return ViewDataBinding.<CardReportBottomSheetBinding>inflateInternal(inflater, R.layout.card_report_bottom_sheet, null, false, component);
  }

  @Deprecated
  public static CardReportBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind looks up the binding registered for this layout id.
    return (CardReportBottomSheetBinding)bind(component, view, R.layout.card_report_bottom_sheet);
  }
}
