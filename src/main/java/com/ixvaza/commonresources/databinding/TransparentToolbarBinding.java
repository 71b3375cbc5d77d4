/*
 * Declares the binding type for the transparent toolbar layout: four public view fields set once
 * by the constructor, plus static factories. Each non-deprecated factory passes
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart. That counterpart inflates
 * or binds R.layout.transparent_toolbar through ViewDataBinding and returns the concrete binding,
 * such as TransparentToolbarBindingImpl.
 */
package com.ixvaza.commonresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.commonresources.R;

public abstract class TransparentToolbarBinding extends ViewDataBinding {
	@NonNull
	public final FrameLayout fakeToolbarContrainter;

	@NonNull
	public final AppCompatImageButton ibBackButtom;

	@NonNull
	public final TextView tvToolbarSubtitle;

	@NonNull
	public final TextView tvToolbarTitle;

	/**
	 * _localFieldCount is the number of observable fields the subclass tracks;
	 * TransparentToolbarBindingImpl passes 0.
	 */
	protected TransparentToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
			FrameLayout fakeToolbarContrainter, AppCompatImageButton ibBackButtom,
			TextView tvToolbarSubtitle, TextView tvToolbarTitle) {
		super(_bindingComponent, _root, _localFieldCount);
		this.fakeToolbarContrainter = fakeToolbarContrainter;
		this.ibBackButtom = ibBackButtom;
		this.tvToolbarSubtitle = tvToolbarSubtitle;
		this.tvToolbarTitle = tvToolbarTitle;
	}

	@NonNull
	public static TransparentToolbarBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static TransparentToolbarBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static TransparentToolbarBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static TransparentToolbarBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// inflateInternal inflates the layout, adding it to root only when attachToRoot is true,
		// and binds the resulting view.
		return ViewDataBinding.<TransparentToolbarBinding>inflateInternal(inflater, R.layout.transparent_toolbar, root, attachToRoot, component);
	}

	@NonNull
	@Deprecated
	public static TransparentToolbarBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// No parent and no attaching, so the inflated view comes back detached.
		return ViewDataBinding.<TransparentToolbarBinding>inflateInternal(inflater, R.layout.transparent_toolbar, null, false, component);
	}

	@NonNull
	@Deprecated
	public static TransparentToolbarBinding bind(@NonNull View view, @Nullable Object component) {
		// The layout id tells the library which binding to build for the view; the result is typed
		// as ViewDataBinding, hence the cast.
		return (TransparentToolbarBinding)bind(component, view, R.layout.transparent_toolbar);
	}
}
