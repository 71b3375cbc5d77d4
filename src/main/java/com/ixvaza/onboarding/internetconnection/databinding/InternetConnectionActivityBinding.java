/*
 * Declares the binding type for the internet_connection_activity layout: it exposes the layout's
 * fragment host view and offers static ways to inflate the layout or bind an existing view. Each
 * short form fills in DataBindingUtil's default component and hands off to a longer deprecated
 * form, which does the work.
 */
package com.ixvaza.onboarding.internetconnection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixvaza.onboarding.internetconnection.R;

@SuppressWarnings("unchecked")
public abstract class InternetConnectionActivityBinding extends ViewDataBinding {
    /**
     * The container view from the layout, handed in by the subclass constructor and never
     * reassigned.
     */
    @NonNull
    public final FragmentContainerView internetConnectionNavHost;

    protected InternetConnectionActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FragmentContainerView internetConnectionNavHost) {
        super(_bindingComponent, _root, _localFieldCount);
        this.internetConnectionNavHost = internetConnectionNavHost;
    }

    @NonNull
    public static InternetConnectionActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot keep their LayoutInflater meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InternetConnectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, as the longer form's null and false
        // arguments show.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InternetConnectionActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InternetConnectionActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<InternetConnectionActivityBinding>inflateInternal(inflater, R.layout.internet_connection_activity, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static InternetConnectionActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<InternetConnectionActivityBinding>inflateInternal(inflater, R.layout.internet_connection_activity, null, false, component);
    }

    @Deprecated
    @NonNull
    public static InternetConnectionActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // bind works on an already inflated view and casts the result, so the view must come from
        // internet_connection_activity; the module mapper throws for any other tag and for a
        // missing one.
        return (InternetConnectionActivityBinding)bind(component, view, R.layout.internet_connection_activity);
    }
}
