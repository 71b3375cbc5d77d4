/*
 * Declares the typed view fields for one item of transport_cards_item_layout and its two bindable
 * variables, edit mode and garlaNor, with the setters left abstract for the implementing binding.
 * The static inflate and bind methods hand that layout id to ViewDataBinding, which builds the
 * binding for the layout; the result is cast to this type. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

public abstract class TordeTiaItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cvRoot;

    @NonNull
    public final android.widget.ImageButton ibDelete;

    @NonNull
    public final android.widget.ImageButton ibEdit;

    @NonNull
    public final android.widget.ImageView ivIcon;

    @NonNull
    public final android.widget.TextView tvCardNumber;

    @NonNull
    public final android.widget.TextView tvName;
    /**
     * Boxed, so it can be null; a reader that needs a plain boolean has to unbox it.
     */
    @Bindable
    protected java.lang.Boolean mEditMode;
    @Bindable
    protected tordetia.GarlaNor mGarlaNor;

    /**
     * Only stores the views; _localFieldCount is the number of observer slots that the subclass
     * reserves.
     */
    protected TordeTiaItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout cvRoot
        , android.widget.ImageButton ibDelete
        , android.widget.ImageButton ibEdit
        , android.widget.ImageView ivIcon
        , android.widget.TextView tvCardNumber
        , android.widget.TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvRoot = cvRoot;
        this.ibDelete = ibDelete;
        this.ibEdit = ibEdit;
        this.ivIcon = ivIcon;
        this.tvCardNumber = tvCardNumber;
        this.tvName = tvName;
    }
    /**
     * TordeTiaItemLayoutBindingImpl stores the value and requests a rebind; getEditMode returns
     * the stored value, which stays null until it is set.
     */
    public abstract void setEditMode(@Nullable java.lang.Boolean EditMode);
    @Nullable
    public java.lang.Boolean getEditMode() {
        return mEditMode;
    }
    public abstract void setGarlaNor(@Nullable tordetia.GarlaNor GarlaNor);
    @Nullable
    public tordetia.GarlaNor getGarlaNor() {
        return mGarlaNor;
    }

    @NonNull
    public static TordeTiaItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TordeTiaItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((TordeTiaItemLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.transport_cards_item_layout, root, attachToRoot, component));
    }
    @NonNull
    public static TordeTiaItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TordeTiaItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the item view is created detached and the caller has to add it.
        return ((TordeTiaItemLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.transport_cards_item_layout, null, false, component));
    }
    /**
     * Binds a view that was already inflated from transport_cards_item_layout.
     */
    public static TordeTiaItemLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TordeTiaItemLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (TordeTiaItemLayoutBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.transport_cards_item_layout);
    }
}
