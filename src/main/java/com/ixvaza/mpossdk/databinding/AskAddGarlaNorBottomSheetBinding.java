/*
 * Declares the typed binding for the add-card bottom sheet layout. It holds the five views the
 * layout exposes, the GarlaNorViewModel variable with its getter, and static entry points that
 * either inflate the layout or bind an already inflated view. Every overload without a component
 * passes DataBindingUtil's default component to the overload that takes one, and that overload
 * hands the layout resource to ViewDataBinding. Storing a view model is left to the subclass
 * through setViewModel.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.customviews.ProgressButtonView;

import app.garlanor.ui.GarlaNorViewModel;

public abstract class AskAddGarlaNorBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAskAddGarlaNorSkip;
    @NonNull
    public final ProgressButtonView btnContinue;
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final EditText etAskAddGarlaNorName;
    @NonNull
    public final TextView tvAskAddGarlaNorTitle;
    @Bindable
    protected GarlaNorViewModel mViewModel;
    /**
     * The subclass passes in the views after locating them in the inflated layout.
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     */
    protected AskAddGarlaNorBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnAskAddGarlaNorSkip, ProgressButtonView btnContinue, ConstraintLayout clRoot, EditText etAskAddGarlaNorName, TextView tvAskAddGarlaNorTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAskAddGarlaNorSkip = btnAskAddGarlaNorSkip;
        this.btnContinue = btnContinue;
        this.clRoot = clRoot;
        this.etAskAddGarlaNorName = etAskAddGarlaNorName;
        this.tvAskAddGarlaNorTitle = tvAskAddGarlaNorTitle;
    }

    public abstract void setViewModel(@Nullable GarlaNorViewModel viewModel);

    @Nullable
    public GarlaNorViewModel getViewModel() {
        // Returns null until a view model has been set.
        return mViewModel;
    }

    @NonNull
    public static AskAddGarlaNorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when true, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static AskAddGarlaNorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path uses this same layout resource, so all of them produce the same view
        // tree.
        return ViewDataBinding.<AskAddGarlaNorBottomSheetBinding>inflateInternal(inflater, R.layout.ask_add_transport_card_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static AskAddGarlaNorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static AskAddGarlaNorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller adds the returned root view
        // itself.
        return ViewDataBinding.<AskAddGarlaNorBottomSheetBinding>inflateInternal(inflater, R.layout.ask_add_transport_card_bottom_sheet, null, false, component);
    }

    public static AskAddGarlaNorBottomSheetBinding bind(@NonNull View view) {
        // bind reuses a view that is already inflated rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static AskAddGarlaNorBottomSheetBinding bind(@NonNull View view,
                                                             @Nullable Object component) {
        // The base result is cast to this type, so the view passed in must come from this layout.
        return (AskAddGarlaNorBottomSheetBinding) bind(component, view, R.layout.ask_add_transport_card_bottom_sheet);
    }
}
