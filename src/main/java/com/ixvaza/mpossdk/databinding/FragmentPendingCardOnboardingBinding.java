/*
 * Declares the typed view holder for the fragment_pending_card_onboarding layout: final fields
 * expose its two buttons, root ConstraintLayout, cancel image button, slider and tab layout. The
 * bindable mViewModel holds the OnboardingViewModel2 that subclasses set through setViewModel.
 * Static inflate and bind methods build an instance from a LayoutInflater or from an already
 * inflated view, using DataBindingUtil's default component when none is passed.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.ixvaza.mpossdk.R;

import app.onboarding2.OnboardingViewModel2;

public abstract class FragmentPendingCardOnboardingBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.Button bContinue;
    @NonNull
    public final android.widget.Button bLater;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton ibCancel;
    @NonNull
    public final com.ixvaza.view.slider.simpleSlider.SimpleSlider simpleSlider;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @Bindable
    protected OnboardingViewModel2 mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass registers; the
     * views arrive already located by the subclass.
     */
    protected FragmentPendingCardOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button bContinue, android.widget.Button bLater,
        androidx.constraintlayout.widget.ConstraintLayout clRoot, androidx.appcompat.widget.AppCompatImageButton ibCancel,
        com.ixvaza.view.slider.simpleSlider.SimpleSlider simpleSlider, com.google.android.material.tabs.TabLayout tabLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bContinue = bContinue;
        this.bLater = bLater;
        this.clRoot = clRoot;
        this.ibCancel = ibCancel;
        this.simpleSlider = simpleSlider;
        this.tabLayout = tabLayout;
    }
    /**
     * Abstract so each implementation can mark its own dirty bit and request a rebind.
     */
    public abstract void setViewModel(@Nullable OnboardingViewModel2 viewModel);

    @Nullable
    public OnboardingViewModel2 getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPendingCardOnboardingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates to the overload below with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPendingCardOnboardingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false returns an unattached view; the caller must add it
        // to a parent.
        return (FragmentPendingCardOnboardingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pending_card_onboarding, null, false, component);
    }

    @NonNull
    public static FragmentPendingCardOnboardingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPendingCardOnboardingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // supplies layout parameters.
        return (FragmentPendingCardOnboardingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pending_card_onboarding, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPendingCardOnboardingBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPendingCardOnboardingBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Builds the binding for a view already inflated from this layout rather than inflating a
        // new one.
        return (FragmentPendingCardOnboardingBinding)bind(component, view, R.layout.fragment_pending_card_onboarding);
    }
}
