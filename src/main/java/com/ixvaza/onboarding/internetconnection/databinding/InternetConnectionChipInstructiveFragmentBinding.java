/*
 * Declares the binding type for internet_connection_chip_instructive_fragment: it holds the
 * layout's views as final fields and carries a ChipInstructiveViewModel. The views arrive through
 * the constructor in a fixed parameter order and are stored once; the view model is attached later
 * through the abstract setViewModel, which a subclass implements. Static inflate and bind helpers
 * fill in the default component and pass to the deprecated long forms, which inflate the layout or
 * check an existing view.
 */
package com.ixvaza.onboarding.internetconnection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.onboarding.internetconnection.R;
import com.ixvaza.onboarding.internetconnection.viewmodel.ChipInstructiveViewModel;

@SuppressWarnings("unchecked")
public abstract class InternetConnectionChipInstructiveFragmentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView chipInstructionImage;

    @NonNull
    public final Button continueButton;

    /**
     * The five enumeration text views are separate fields named first to fifth rather than a list,
     * so each is reached through its own field.
     */
    @NonNull
    public final TextView enumerationsFifth;

    @NonNull
    public final TextView enumerationsFirst;

    @NonNull
    public final TextView enumerationsFourth;

    @NonNull
    public final TextView enumerationsSecond;

    @NonNull
    public final TextView enumerationsThird;

    /**
     * Background fields are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View firstInstructionBackground;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView firstInstructionIcon;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView firstInstructionText;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final View secondInstructionBackground;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView secondInstructionIcon;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView secondInstructionText;

    @NonNull
    public final View thirdInstructionBackground;

    @NonNull
    public final TextView title;

    @Bindable
    protected ChipInstructiveViewModel mViewModel;

    /**
     * Arguments after _localFieldCount follow the field names in alphabetical order, so callers
     * must pass views in exactly this sequence; neighbours of the same type, such as the
     * TextViews, would be swapped silently if the order slipped.
     */
    protected InternetConnectionChipInstructiveFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatImageView chipInstructionImage,
            Button continueButton, TextView enumerationsFifth, TextView enumerationsFirst,
            TextView enumerationsFourth, TextView enumerationsSecond, TextView enumerationsThird,
            View firstInstructionBackground, AppCompatImageView firstInstructionIcon,
            AppCompatTextView firstInstructionText, ImageButton ibBack, View secondInstructionBackground,
            AppCompatImageView secondInstructionIcon, AppCompatTextView secondInstructionText,
            View thirdInstructionBackground, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipInstructionImage = chipInstructionImage;
        this.continueButton = continueButton;
        this.enumerationsFifth = enumerationsFifth;
        this.enumerationsFirst = enumerationsFirst;
        this.enumerationsFourth = enumerationsFourth;
        this.enumerationsSecond = enumerationsSecond;
        this.enumerationsThird = enumerationsThird;
        this.firstInstructionBackground = firstInstructionBackground;
        this.firstInstructionIcon = firstInstructionIcon;
        this.firstInstructionText = firstInstructionText;
        this.ibBack = ibBack;
        this.secondInstructionBackground = secondInstructionBackground;
        this.secondInstructionIcon = secondInstructionIcon;
        this.secondInstructionText = secondInstructionText;
        this.thirdInstructionBackground = thirdInstructionBackground;
        this.title = title;
    }

    /**
     * Abstract here; the concrete binding decides how the model is stored and when the views
     * refresh.
     */
    public abstract void setViewModel(@Nullable ChipInstructiveViewModel viewModel);

    /**
     * Returns whatever was last stored in mViewModel, or null if no model has been set.
     */
    @Nullable
    public ChipInstructiveViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static InternetConnectionChipInstructiveFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InternetConnectionChipInstructiveFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates without a parent: the deprecated form is called with null root and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InternetConnectionChipInstructiveFragmentBinding bind(@NonNull View view) {
        // Binds a view that is already inflated; its tag must match this layout, since the module
        // mapper throws IllegalArgumentException for a wrong tag and RuntimeException for none.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InternetConnectionChipInstructiveFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<InternetConnectionChipInstructiveFragmentBinding>inflateInternal(inflater, R.layout.internet_connection_chip_instructive_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static InternetConnectionChipInstructiveFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<InternetConnectionChipInstructiveFragmentBinding>inflateInternal(inflater, R.layout.internet_connection_chip_instructive_fragment, null, false, component);
    }

    @Deprecated
    @NonNull
    public static InternetConnectionChipInstructiveFragmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (InternetConnectionChipInstructiveFragmentBinding)bind(component, view, R.layout.internet_connection_chip_instructive_fragment);
    }
}
