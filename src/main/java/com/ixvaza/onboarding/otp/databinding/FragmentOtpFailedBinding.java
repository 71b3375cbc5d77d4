/*
 * Declares the view fields and the view-model slot for the fragment_otp_failed layout, plus the
 * static inflate and bind entry points that build its binding. The short overloads fill in
 * DataBindingUtil's default component and delegate to the deprecated forms. Those forms pass
 * R.layout.fragment_otp_failed to the library's inflateInternal or bind.
 */
package com.ixvaza.onboarding.otp.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.onboarding.otp.R;

public abstract class FragmentOtpFailedBinding extends ViewDataBinding {

    public final android.widget.Button btnExit;
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;
    public final androidx.appcompat.widget.AppCompatImageView ivProfileImage;
    public final android.widget.TextView tvDescription;
    public final android.widget.TextView tvTitle;

    @Bindable protected com.ixvaza.onboarding.otp.presentation.OTPFailedViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots to keep. The views arrive
     * already located in the inflated tree.
     */
    protected FragmentOtpFailedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnExit
        , androidx.constraintlayout.widget.ConstraintLayout clRoot
        , androidx.appcompat.widget.AppCompatImageView ivProfileImage
        , android.widget.TextView tvDescription
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnExit = btnExit;
        this.clRoot = clRoot;
        this.ivProfileImage = ivProfileImage;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(com.ixvaza.onboarding.otp.presentation.OTPFailedViewModel viewModel);

    public com.ixvaza.onboarding.otp.presentation.OTPFailedViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with no parent and without attaching, so the root receives no layout params from a
     * container.
     */
    public static FragmentOtpFailedBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, the inflated tree is added to root, as with LayoutInflater.
     */
    public static FragmentOtpFailedBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOtpFailedBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<FragmentOtpFailedBinding>inflateInternal(inflater, R.layout.fragment_otp_failed, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static FragmentOtpFailedBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<FragmentOtpFailedBinding>inflateInternal(inflater, R.layout.fragment_otp_failed, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from fragment_otp_failed instead of inflating a new one.
     */
    public static FragmentOtpFailedBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOtpFailedBinding bind(View view, Object bindingComponent) {
        return (FragmentOtpFailedBinding)bind(bindingComponent, view, R.layout.fragment_otp_failed);
    }
}
