/*
 * Holds the view references of the numpad_view layout and its keyListener variable, and offers
 * static inflate and bind entry points that return a binding for that layout. Subclasses fill the
 * fields from their own view arrays and implement setKeyListener, while getKeyListener returns the
 * mKeyListener they store. The guideline fields and imageView7 are nullable because each shown
 * subclass passes null for the views its layout lacks.
 */
package com.ixvaza.features.sale.customAmount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.features.sale.customAmount.R;
import com.ixvaza.features.sale.customAmount.numpad.OnNumpadKeyClick;

public abstract class NumpadViewBinding extends ViewDataBinding {
    /**
     * The ten digit buttons; which digit a click reports is set by the callback ids each subclass
     * attaches.
     */
    @NonNull
    public final AppCompatButton button0;
    @NonNull
    public final AppCompatButton button1;
    @NonNull
    public final AppCompatButton button2;
    @NonNull
    public final AppCompatButton button3;
    @NonNull
    public final AppCompatButton button4;
    @NonNull
    public final AppCompatButton button5;
    @NonNull
    public final AppCompatButton button6;
    @NonNull
    public final AppCompatButton button7;
    @NonNull
    public final AppCompatButton button8;
    @NonNull
    public final AppCompatButton button9;
    @Nullable
    public final Guideline guideline;
    @Nullable
    public final Guideline guideline2;
    @Nullable
    public final Guideline guideline3;
    @Nullable
    public final Guideline guideline4;
    @Nullable
    public final Guideline guideline5;
    @Nullable
    public final AppCompatImageView imageView7;
    /**
     * Its text and visibility follow keyListener.leftExtraButton() in each subclass's
     * executeBindings.
     */
    @NonNull
    public final AppCompatButton leftExtraButton;
    @NonNull
    public final AppCompatImageButton rightExtraImageButton;
    @Bindable
    protected OnNumpadKeyClick mKeyListener;

    /**
     * _localFieldCount is how many observable fields the binding watches; both subclasses pass 0.
     */
    protected NumpadViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton button0, AppCompatButton button1, AppCompatButton button2,
            AppCompatButton button3, AppCompatButton button4, AppCompatButton button5,
            AppCompatButton button6, AppCompatButton button7, AppCompatButton button8,
            AppCompatButton button9, Guideline guideline, Guideline guideline2, Guideline guideline3,
            Guideline guideline4, Guideline guideline5, AppCompatImageView imageView7,
            AppCompatButton leftExtraButton, AppCompatImageButton rightExtraImageButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button0 = button0;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.imageView7 = imageView7;
        this.leftExtraButton = leftExtraButton;
        this.rightExtraImageButton = rightExtraImageButton;
    }

    /**
     * An implementation must store the listener in mKeyListener, because click callbacks and
     * executeBindings read that field, and must request a rebind so the left button is refreshed.
     */
    public abstract void setKeyListener(@Nullable OnNumpadKeyClick keyListener);

    @Nullable
    public OnNumpadKeyClick getKeyListener() {
        return mKeyListener;
    }

    @NonNull
    public static NumpadViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NumpadViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.numpad_view and returns the binding for whichever
        // variant of that layout the resources resolve to.
        return ViewDataBinding.<NumpadViewBinding>inflateInternal(inflater, R.layout.numpad_view, root, attachToRoot, component);
    }

    @NonNull
    public static NumpadViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NumpadViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root is inflated detached and gets no layout params from a parent.
        return ViewDataBinding.<NumpadViewBinding>inflateInternal(inflater, R.layout.numpad_view, null, false, component);
    }

    public static NumpadViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NumpadViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated numpad_view layout.
        return (NumpadViewBinding)bind(component, view, R.layout.numpad_view);
    }
}
