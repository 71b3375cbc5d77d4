/*
 * Concrete binding for the floating single-fragment layout. It maps the root FrameLayout and one
 * inner FrameLayout, binds no variables, and keeps only a single full-refresh dirty bit. That bit
 * is cleared on each executeBindings pass.
 */
package com.ixvaza.commonresources.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvaza.commonresources.R;

public class SingleFragmentActivityFloatingLayoutBindingImpl extends SingleFragmentActivityFloatingLayoutBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // fl_container is given a fixed slot in the bindings array, index 1, because it is found
        // by id rather than by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 1);
    }
    // runtime
    private long dirtyFlags = -1L;

    public SingleFragmentActivityFloatingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 2 sizes the array for the root at index 0 and fl_container at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SingleFragmentActivityFloatingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 feeds flContainer and index 0 feeds mainFrame, which is the root.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[0]
            );
        // Only the root's tag is cleared, because fl_container was located through sViewsWithIds.
        this.mainFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices because there are no variables to track separately.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Stores nothing and returns true for any id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to push into the views, so the pass only clears the flag, which
            // makes hasPendingBindings false.
            this.dirtyFlags = 0;
        }
    }
}
