/*
 * Declares typed access to a layout holding a ScrollView, a ConstraintLayout and a
 * FragmentContainerView used as the navigation host. The overloads without a component argument
 * add the default binding component. They then call the deprecated overloads, which give
 * R.layout.single_nav_host_fragment_activity_layout to the base class. The base class inflates or
 * binds the view and returns the concrete subclass.
 */
package com.ixvaza.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixvaza.commonresources.R;

/**
 * Abstract, so the base class supplies the concrete binding that sets these three view fields.
 */
public abstract class SingleNavHostFragmentActivityLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final FragmentContainerView navHostFragment;
    @NonNull
    public final ScrollView svRoot;
    /**
     * The three views are stored once and never reassigned, and _localFieldCount goes to the base
     * class.
     */
    protected SingleNavHostFragmentActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clRoot, FragmentContainerView navHostFragment, ScrollView svRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.navHostFragment = navHostFragment;
        this.svRoot = svRoot;
    }
    @NonNull
    public static SingleNavHostFragmentActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and defers to the overload that takes one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SingleNavHostFragmentActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SingleNavHostFragmentActivityLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SingleNavHostFragmentActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id tells the base class what to inflate and which binding type to create.
        return ViewDataBinding.<SingleNavHostFragmentActivityLayoutBinding>inflateInternal(inflater, R.layout.single_nav_host_fragment_activity_layout, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static SingleNavHostFragmentActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller adds the returned root itself.
        return ViewDataBinding.<SingleNavHostFragmentActivityLayoutBinding>inflateInternal(inflater, R.layout.single_nav_host_fragment_activity_layout, null, false, component);
    }
    @Deprecated
    public static SingleNavHostFragmentActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because binding is done against this layout's id.
        return (SingleNavHostFragmentActivityLayoutBinding)bind(component, view, R.layout.single_nav_host_fragment_activity_layout);
    }
}
