/*
 * Binds the sw720dp variant of the sale fragment layout. On top of the root, content view and
 * progress bar, it adds the cart detail view, its container and the payment button. Like the
 * default binding it has no variables, so executeBindings only clears the dirty flag. It passes a
 * mapped view for all six base fields.
 */
package com.ixvaza.features.sale.classic.implementationTabsBottom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.features.sale.classic.implementationTabsBottom.R;

public class TabsBottomMaterialSaleFragmentLayoutBindingSw720dpImpl extends TabsBottomMaterialSaleFragmentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Three views are found by id into slots 3 to 5. The root, vContent and cartDetail take
        // slots 0 to 2 without an entry here.
        sViewsWithIds.put(R.id.paymentButton, 3);
        sViewsWithIds.put(R.id.pb_loading, 4);
        sViewsWithIds.put(R.id.cart_detail_container, 5);
    }

    public TabsBottomMaterialSaleFragmentLayoutBindingSw720dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 slots cover the root, the two other views without ids, and the three views found
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TabsBottomMaterialSaleFragmentLayoutBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[0]
            , (View) bindings[3]
            , (ProgressBar) bindings[4]
            , (View) bindings[1]
            );
        // These three views are not in the id table, and their tags are cleared once mapping is
        // done. Views found by id are not touched.
        this.cartDetail.setTag(null);
        this.flRoot.setTag(null);
        this.vContent.setTag(null);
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
        // Returns true for every id without storing the value, since this binding declares no
        // variables.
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
     * Follows the same dirty-flag cycle as the default binding: 1 after construction or
     * invalidateAll, 0 after a binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
