/*
 * Declares the typed binding for one business option row. It holds handles to the root
 * ConstraintLayout, the icon ImageView and the name TextView, plus the BusinessOptionItem the row
 * shows. The static bind and inflate factories pass the row layout id to ViewDataBinding and cast
 * the result. The concrete subclass implements setItem and copies the item's fields onto the
 * views.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;

import businessitem.BusinessOptionItem;

public abstract class BusinessOptionItemLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout clRoot;

    public final ImageView ivIcon;

    public final TextView tvName;

    /**
     * Read back through getItem; the subclass assigns it in setItem before scheduling a rebind.
     */
    @Bindable
    protected BusinessOptionItem mItem;

    protected BusinessOptionItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clRoot, ImageView ivIcon, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    /**
     * Wraps a row view that was already inflated, using the default binding component.
     */
    public static BusinessOptionItemLayoutBinding bind(View view) {
        return bind(( View) view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the row
     * view itself.
     */
    public static BusinessOptionItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public BusinessOptionItem getItem() {
        return mItem;
    }
    public abstract void setItem(BusinessOptionItem item);

    @Deprecated
    public static BusinessOptionItemLayoutBinding bind(View view, Object dataBindingComponent) {
        return ((BusinessOptionItemLayoutBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.business_option_item_layout));
    }

    @Deprecated
    public static BusinessOptionItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        return ((BusinessOptionItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.business_option_item_layout, root, attachToRoot, dataBindingComponent));
    }

    /**
     * Inflates with no parent, so the root element's layout attributes have no parent to build
     * layout parameters from.
     */
    public static BusinessOptionItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BusinessOptionItemLayoutBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return ((BusinessOptionItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.business_option_item_layout, null, false, dataBindingComponent));
    }

}
