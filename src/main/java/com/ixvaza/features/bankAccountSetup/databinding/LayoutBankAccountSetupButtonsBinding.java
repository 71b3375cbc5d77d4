/*
 * Defines what a button-row binding exposes: a cancel Button, a ProgressButtonView for continue
 * and their ConstraintLayout container, plus five bindable values. The values are two texts, an
 * enabled flag and two Kotlin no-argument callbacks. Getters are implemented here and setters are
 * left to a subclass. Static inflate and bind factories that take no component pass
 * DataBindingUtil's default component on to their deprecated overloads, which give the layout
 * resource to ViewDataBinding.
 */
package com.ixvaza.features.bankAccountSetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.features.bankAccountSetup.R;
import com.ixvaza.viewutils.customviews.ProgressButtonView;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public abstract class LayoutBankAccountSetupButtonsBinding extends ViewDataBinding {
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final ProgressButtonView btnContinue;
    @NonNull
    public final ConstraintLayout clContainer;
    /**
     * The bindable fields hold the last value given to the matching setter, which a subclass
     * writes. They are null until a setter is called, and the getters return them unchanged.
     */
    @Bindable
    protected String mCancelText;
    @Bindable
    protected Boolean mContinueIsEnabled;
    @Bindable
    protected String mContinueText;
    /**
     * Function0<Unit> is a Kotlin lambda that takes no arguments. The implementation invokes it
     * when the matching button is clicked.
     */
    @Bindable
    protected Function0<Unit> mOnCancelClickListener;
    @Bindable
    protected Function0<Unit> mOnContinueClickListener;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks; the implementation
     * passes 0.
     */
    protected LayoutBankAccountSetupButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnCancel
        , ProgressButtonView btnContinue
        , ConstraintLayout clContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnContinue = btnContinue;
        this.clContainer = clContainer;
    }
    public abstract void setCancelText(@Nullable String CancelText);
    @Nullable
    public String getCancelText() {
        return mCancelText;
    }
    public abstract void setContinueIsEnabled(@Nullable Boolean ContinueIsEnabled);
    @Nullable
    public Boolean getContinueIsEnabled() {
        return mContinueIsEnabled;
    }
    public abstract void setContinueText(@Nullable String ContinueText);
    @Nullable
    public String getContinueText() {
        return mContinueText;
    }
    public abstract void setOnCancelClickListener(@Nullable Function0<Unit> OnCancelClickListener);
    @Nullable
    public Function0<Unit> getOnCancelClickListener() {
        return mOnCancelClickListener;
    }
    public abstract void setOnContinueClickListener(@Nullable Function0<Unit> OnContinueClickListener);
    @Nullable
    public Function0<Unit> getOnContinueClickListener() {
        return mOnContinueClickListener;
    }
    @NonNull
    public static LayoutBankAccountSetupButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutBankAccountSetupButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LayoutBankAccountSetupButtonsBinding>inflateInternal(inflater, R.layout.layout_bank_account_setup_buttons, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutBankAccountSetupButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutBankAccountSetupButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and no attachment, so the returned root view is not placed in any
        // view group.
        return androidx.databinding.ViewDataBinding.<LayoutBankAccountSetupButtonsBinding>inflateInternal(inflater, R.layout.layout_bank_account_setup_buttons, null, false, component);
    }
    public static LayoutBankAccountSetupButtonsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutBankAccountSetupButtonsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must already have been inflated from layout_bank_account_setup_buttons; the
        // result is cast to this type.
        return (LayoutBankAccountSetupButtonsBinding)bind(component, view, R.layout.layout_bank_account_setup_buttons);
    }
}
