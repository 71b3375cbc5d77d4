/*
 * Concrete binding for the help option layout: it locates the three views and keeps the usual
 * dirty flag, but has nothing to bind, so each rebind only clears the flag. The layout has no
 * variables and no observed fields, so setVariable, onFieldChange and executeBindings do no view
 * work.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutHelpOptionBindingImpl extends LayoutHelpOptionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The label and the icon have no binding tags and are found by id at indices 1 and 2; the
        // root at index 0 is the only tagged view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixvaza.digitalAccount.payments.withQRCodeImpl.R.id.txt_option, 1);
        sViewsWithIds.put(com.ixvaza.digitalAccount.payments.withQRCodeImpl.R.id.img_icon, 2);
    }
    /**
     * Starts at -1 so the binding counts as pending; invalidateAll in the constructor then narrows
     * it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public LayoutHelpOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutHelpOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Only the root was tagged for mapBindings, so only its tag is cleared.
        this.layoutRoot.setTag(null);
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
        // No observable slots were reserved (local field count 0), so no change ever triggers a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
