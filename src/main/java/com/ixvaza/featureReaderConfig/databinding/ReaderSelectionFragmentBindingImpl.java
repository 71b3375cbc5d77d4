/*
 * Concrete binding for reader_selection_fragment that locates the root ConstraintLayout and the
 * readers RecyclerView and keeps the view model reference. setViewModel only stores the reference:
 * it sets no dirty bit, sends no notifyPropertyChanged and requests no rebind. executeBindings
 * only takes and clears the flags, so no view in this layout gets values from the binding.
 * invalidateAll and hasPendingBindings still run the usual dirty-flag cycle.
 */
package com.ixvaza.featureReaderConfig.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvaza.featureReaderConfig.BR;
import com.ixvaza.featureReaderConfig.R;
import com.ixvaza.featureReaderConfig.ui.selection.ReaderSelectionViewModel;

public class ReaderSelectionFragmentBindingImpl extends ReaderSelectionFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // readers_list takes slot 1 of the two-entry array. Slot 0 is the root, which mapBindings
        // finds by its binding tag.
        sViewsWithIds.put(R.id.readers_list, 1);
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ReaderSelectionFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ReaderSelectionFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[1]
            );
        // Only the root carries a binding tag here, so it is the only view whose tag is cleared.
        this.clRoot.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class ever sets. The next executeBindings pass clears
                // it without touching any view.
                mDirtyFlags = 0x2L;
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
        // Any id other than BR.viewModel returns false. A value of the wrong type throws
        // ClassCastException on the cast, while null passes the cast and clears the reference.
        if (BR.viewModel == variableId) {
            setViewModel((ReaderSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ReaderSelectionViewModel ViewModel) {
        // This only assigns the field, so observers of BR.viewModel are not told about the change.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
