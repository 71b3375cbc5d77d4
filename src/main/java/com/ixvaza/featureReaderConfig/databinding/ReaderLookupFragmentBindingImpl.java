/*
 * Composes the reader lookup screen from two included layouts and keeps them in step with the
 * outer binding. The included bottom sheet and toolbar bindings are observed as local fields 0 and
 * 1, and a whole-object change in either ORs in 0x4 or 0x8. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each pass through to both children. executeBindings asks each child to run its
 * own pending bindings, so the outer layout itself writes no data to views.
 */
package com.ixvaza.featureReaderConfig.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.ixvaza.commonresources.databinding.TransparentToolbarBinding;
import com.ixvaza.featureReaderConfig.BR;
import com.ixvaza.featureReaderConfig.R;
import com.ixvaza.featureReaderConfig.ui.update.lookup.ReaderLookupViewModel;

public class ReaderLookupFragmentBindingImpl extends ReaderLookupFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The includes hang off slot 0 and land in slots 1 and 2, matching the casts passed to the
        // parent constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"reader_lookup_bottomsheet", "transparent_toolbar"},
            new int[] {1, 2},
            new int[] {com.ixvaza.featureReaderConfig.R.layout.reader_lookup_bottomsheet, com.ixvaza.featureReaderConfig.R.layout.transparent_toolbar});
        sViewsWithIds = null;
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ReaderLookupFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root ConstraintLayout at 0 and the two included bindings at 1 and 2. No
        // tagged views are looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReaderLookupFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: 0 is the bottom sheet and 1 is the toolbar, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (ReaderLookupBottomsheetBinding) bindings[1]
            , (TransparentToolbarBinding) bindings[2]
            );
        this.clRoot.setTag(null);
        // Marks each included binding as contained in this one, so a rebind request from a child
        // is routed to this binding.
        setContainedBinding(this.readersBottomSheet);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. The children are then invalidated too, so their own
                // views are rebound on the same pass.
                mDirtyFlags = 0x2L;
        }
        readersBottomSheet.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in either included layout keeps the whole screen reported as pending, even
        // when this binding's own flags are zero.
        if (readersBottomSheet.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ReaderLookupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ReaderLookupViewModel ViewModel) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // does not read it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so lifecycle-aware values in the included layouts follow
        // the screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        readersBottomSheet.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast relies on field index 0 being the bottom sheet, as set up in the
                // constructor.
                return onChangeReadersBottomSheet((ReaderLookupBottomsheetBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((TransparentToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReadersBottomSheet(ReaderLookupBottomsheetBinding ReadersBottomSheet, int fieldId) {
        // Only a whole-object change marks the sheet dirty (0x4). Any other field id is ignored
        // and false is returned.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(TransparentToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x8 is the toolbar's bit, kept apart from the sheet's 0x4 so the two changes
                    // can be told apart.
                    mDirtyFlags |= 0x8L;
            }
            return true;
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
        // Both children are run whichever bits were taken, sheet first and then toolbar, and each
        // does only the work its own flags ask for.
        executeBindingsOn(readersBottomSheet);
        executeBindingsOn(toolbar);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
