/*
 * Concrete binding for select_cashback_fragment_layout with no variables or observable fields: it
 * maps the tree's views into the inherited fields once, then tracks a single dirty bit.
 * invalidateAll marks the binding dirty and asks for a rebind, and executeBindings just clears the
 * flag, so hasPendingBindings turns false after the first pass.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.features.sale.views.PaymentButton;
import com.ixvaza.mpossdk.R;

import viewUtils.saleSummary.SaleSummaryView;

public class SelectCashbackFragmentLayoutBindingImpl extends SelectCashbackFragmentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id'd child to its slot in the bindings array; slot 0 holds the root, so
        // mapBindings is asked for 4 slots: the root plus these 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.summaryView, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.paymentButton, 3);
    }

    public SelectCashbackFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SelectCashbackFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (FrameLayout) bindings[0]
            , (PaymentButton) bindings[3]
            , (SaleSummaryView) bindings[1]
            );
        // Clears the root frame's plain tag before setRootTag links this binding to the root view.
        this.mainFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Field initializers run before the constructor body, so the all-ones start value of
     * mDirtyFlags is replaced by 0x1 once the constructor calls this method.
     */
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

    /**
     * The layout declares no variables, so nothing is stored and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a pass only resets the flag to 0.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
