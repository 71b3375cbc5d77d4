/*
 * Concrete binding for the transparent toolbar, with no data variables. The constructor maps the
 * root and three id-marked views into a four-slot array, passes them to the superclass in its
 * parameter order, and then marks itself dirty. One dirty bit records whether a rebind is pending;
 * executeBindings only clears it, since it has no values to apply.
 */
package com.ixvaza.commonresources.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TransparentToolbarBindingImpl extends TransparentToolbarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root FrameLayout, so the back button takes slot 1, the title slot 2 and
        // the subtitle slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixvaza.commonresources.R.id.ib_backButtom, 1);
        sViewsWithIds.put(com.ixvaza.commonresources.R.id.tv_toolbarTitle, 2);
        sViewsWithIds.put(com.ixvaza.commonresources.R.id.tv_toolbarSubtitle, 3);
    }

    public TransparentToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TransparentToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the subtitle before the title, so slot 3 goes third and slot 2
        // fourth; swapping them would put the subtitle view in tvToolbarTitle.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's mapping tag; setRootTag then attaches this binding to the root view.
        this.fakeToolbarContrainter.setTag(null);
        setRootTag(root);
        // Marks the bit dirty and requests a rebind, so the first executeBindings call clears it.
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
            // Keeps nothing; the result is true whatever id or value is passed.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
