/*
 * Gives the fragment_validate_login_otp layout typed access to its nine views, holds the
 * ValidateOTPViewModel it shows, and offers static inflate and bind factories. The short overloads
 * add DataBindingUtil's default component and delegate to the deprecated ones. Those hand
 * R.layout.fragment_validate_login_otp to inflateInternal or bind. setViewModel is left abstract
 * for a concrete subclass.
 */
package com.ixvaza.onboarding.otp.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.onboarding.otp.R;

public abstract class FragmentValidateLoginOtpBinding extends ViewDataBinding {

    /**
     * These final view references are set once in the constructor; etcOtpCode is a PinEditText
     * used for code entry.
     */
    public final android.widget.Button btnResendCode;
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;
    public final com.ixvaza.viewutils.customviews.PinEditText etcOtpCode;
    public final androidx.appcompat.widget.AppCompatImageButton ibClose;
    public final androidx.appcompat.widget.AppCompatImageView ivState;
    public final android.widget.TextView tvDescription;
    public final android.widget.TextView tvInvalidCode;
    public final android.widget.TextView tvTimer;
    public final android.widget.TextView tvTitle;

    @Bindable protected com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel mViewModel;

    /**
     * Takes the views in the same order as the fields are declared. The caller supplies them
     * already cast from the bindings array.
     */
    protected FragmentValidateLoginOtpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnResendCode
        , androidx.constraintlayout.widget.ConstraintLayout clRoot
        , com.ixvaza.viewutils.customviews.PinEditText etcOtpCode
        , androidx.appcompat.widget.AppCompatImageButton ibClose
        , androidx.appcompat.widget.AppCompatImageView ivState
        , android.widget.TextView tvDescription
        , android.widget.TextView tvInvalidCode
        , android.widget.TextView tvTimer
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnResendCode = btnResendCode;
        this.clRoot = clRoot;
        this.etcOtpCode = etcOtpCode;
        this.ibClose = ibClose;
        this.ivState = ivState;
        this.tvDescription = tvDescription;
        this.tvInvalidCode = tvInvalidCode;
        this.tvTimer = tvTimer;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel viewModel);

    public com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates detached from any parent, using the default component.
     */
    public static FragmentValidateLoginOtpBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentValidateLoginOtpBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes this layout id to inflateInternal, so the returned object is the binding class
     * registered for fragment_validate_login_otp.
     */
    @Deprecated
    public static FragmentValidateLoginOtpBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<FragmentValidateLoginOtpBinding>inflateInternal(inflater, R.layout.fragment_validate_login_otp, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static FragmentValidateLoginOtpBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<FragmentValidateLoginOtpBinding>inflateInternal(inflater, R.layout.fragment_validate_login_otp, null, false, bindingComponent);
    }

    /**
     * Wraps an existing view tree instead of inflating a new one.
     */
    public static FragmentValidateLoginOtpBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentValidateLoginOtpBinding bind(View view, Object bindingComponent) {
        return (FragmentValidateLoginOtpBinding)bind(bindingComponent, view, R.layout.fragment_validate_login_otp);
    }
}
