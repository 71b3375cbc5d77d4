/*
 * Binds the default-folder variant of the sale fragment layout, which holds only the root frame,
 * the content view and the progress bar. It declares no variables or observed fields, so its
 * binding pass has nothing to update. That pass only clears the dirty flag that invalidateAll
 * sets.
 */
package com.ixvaza.features.sale.classic.implementationTabsBottom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.features.sale.classic.implementationTabsBottom.R;

public class TabsBottomMaterialSaleFragmentLayoutBindingImpl extends TabsBottomMaterialSaleFragmentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the bindings array. Slot 0 is the root, and these two views are
        // found by id into slots 1 and 2.
        sViewsWithIds.put(R.id.v_content, 1);
        sViewsWithIds.put(R.id.pb_loading, 2);
    }

    public TabsBottomMaterialSaleFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: one for the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TabsBottomMaterialSaleFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // cartDetail, cartDetailContainer and paymentButton get null because this variant maps no
        // views for them.
        super(bindingComponent, root, 0
            , null
            , null
            , (FrameLayout) bindings[0]
            , null
            , (ProgressBar) bindings[2]
            , (View) bindings[1]
            );
        // mapBindings has already read the root's layout tag, so the tag can be cleared here.
        // setRootTag then attaches this binding to the root view.
        this.flRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but invalidateAll in the constructor resets it to 1.
     * hasPendingBindings therefore reports true until executeBindings sets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
