/*
 * Implements the toolbar activity binding for a layout with no variables or observed fields, so
 * its only jobs are locating the four views and tracking dirty state. The public constructor maps
 * the view hierarchy into an array, and the private one unpacks that array into the parent's
 * fields. invalidateAll then sets a single dirty bit, which executeBindings clears.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.R;
import com.google.android.material.appbar.AppBarLayout;

public class SingleFragmentActivityLayoutWithToolbarBindingImpl extends SingleFragmentActivityLayoutWithToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills: the root takes slot 0,
     * appBarLayout slot 1, toolbar slot 2 and fl_container slot 3. That is why 4 is passed as the
     * array size.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.fl_container, 3);
    }

    /**
     * Starts with all bits set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public SingleFragmentActivityLayoutWithToolbarBindingImpl(
            DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(
                bindingComponent, view, 4, sIncludes, sViewsWithIds
        ));
    }

    private SingleFragmentActivityLayoutWithToolbarBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1],
                (ConstraintLayout) bindings[0], (FrameLayout) bindings[3],
                (Toolbar) bindings[2]
        );
        // Clears the root's plain tag, which mapBindings has already read, before setRootTag
        // stores this binding on the root.
        this.clRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this guards mDirtyFlags, so a write here never interleaves with the read in
        // hasPendingBindings or the reset in executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the super call passes 0, so no field change
        // ever asks for a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
