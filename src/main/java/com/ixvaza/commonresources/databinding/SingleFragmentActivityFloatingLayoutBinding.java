/*
 * Declares typed access to a floating single-fragment layout that has two FrameLayouts: mainFrame
 * and flContainer. The static inflate and bind methods without a component argument fill in the
 * default binding component. They then call the deprecated overloads, which pass this layout's
 * resource id to the base class. The base class produces the concrete binding instance.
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
 * Abstract, so the base class's inflate and bind supply the concrete subclass for this layout.
 */
public abstract class SingleFragmentActivityFloatingLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final FrameLayout mainFrame;
    /**
     * _localFieldCount is passed on unchanged to the base class.
     */
    protected SingleFragmentActivityFloatingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flContainer, FrameLayout mainFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.mainFrame = mainFrame;
    }
    @NonNull
    public static SingleFragmentActivityFloatingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SingleFragmentActivityFloatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SingleFragmentActivityFloatingLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SingleFragmentActivityFloatingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // R.layout.single_fragment_activity_floating_layout tells the base class which layout to
        // inflate and which binding type to create. The component is typed as Object in this
        // overload.
        return ViewDataBinding.<SingleFragmentActivityFloatingLayoutBinding>inflateInternal(inflater, R.layout.single_fragment_activity_floating_layout, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static SingleFragmentActivityFloatingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller positions the returned root view.
        return ViewDataBinding.<SingleFragmentActivityFloatingLayoutBinding>inflateInternal(inflater, R.layout.single_fragment_activity_floating_layout, null, false, component);
    }
    @Deprecated
    public static SingleFragmentActivityFloatingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the base class binds against this layout's id.
        return (SingleFragmentActivityFloatingLayoutBinding)bind(component, view, R.layout.single_fragment_activity_floating_layout);
    }
}
