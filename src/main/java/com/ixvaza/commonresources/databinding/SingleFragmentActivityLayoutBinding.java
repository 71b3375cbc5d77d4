/*
 * Declares typed access to a single-fragment layout whose only bound view is flContainer. The
 * overloads without a component argument add the default binding component. They then delegate to
 * the deprecated overloads, which pass R.layout.single_fragment_activity_layout to the base class.
 */
package com.ixvaza.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.commonresources.R;

/**
 * Abstract, so the base class picks the concrete binding that fills in flContainer.
 */
public abstract class SingleFragmentActivityLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContainer;
    /**
     * _localFieldCount goes straight to the base class, and flContainer is fixed for the life of
     * the binding.
     */
    protected SingleFragmentActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
    }
    @NonNull
    public static SingleFragmentActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SingleFragmentActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SingleFragmentActivityLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SingleFragmentActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects both the layout to inflate and the binding type to return.
        return ViewDataBinding.<SingleFragmentActivityLayoutBinding>inflateInternal(inflater, R.layout.single_fragment_activity_layout, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static SingleFragmentActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, leaving attachment to the caller.
        return ViewDataBinding.<SingleFragmentActivityLayoutBinding>inflateInternal(inflater, R.layout.single_fragment_activity_layout, null, false, component);
    }
    @Deprecated
    public static SingleFragmentActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the base class having bound the view against this layout's id.
        return (SingleFragmentActivityLayoutBinding)bind(component, view, R.layout.single_fragment_activity_layout);
    }
}
