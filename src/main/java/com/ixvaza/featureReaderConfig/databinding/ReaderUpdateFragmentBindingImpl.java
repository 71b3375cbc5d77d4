/*
 * Concrete binding for reader_update_fragment that locates six views and holds the view model
 * without binding any value to them. mapBindings finds the root by its binding tag and the other
 * five views by id. The constructor passes them to the base class in slot order 0 to 5.
 * setViewModel only stores the reference, and executeBindings only takes and clears mDirtyFlags,
 * so a binding pass leaves every view as the layout inflated it.
 */
package com.ixvaza.featureReaderConfig.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.featureReaderConfig.BR;
import com.ixvaza.featureReaderConfig.R;
import com.ixvaza.featureReaderConfig.ui.update.configure.ReaderConfigureViewModel;

public class ReaderUpdateFragmentBindingImpl extends ReaderUpdateFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 match the constructor's casts: two ImageViews, the ProgressBar, then the
        // two TextViews. A slot whose view has another type fails its cast.
        sViewsWithIds.put(R.id.iv_gear_big, 1);
        sViewsWithIds.put(R.id.iv_gear_small, 2);
        sViewsWithIds.put(R.id.pb_loading, 3);
        sViewsWithIds.put(R.id.tv_wait_text1, 4);
        sViewsWithIds.put(R.id.tv_wait_text2, 5);
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ReaderUpdateFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the array size: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReaderUpdateFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // Clearing the root's binding tag and then storing this binding as the root tag lets
        // DataBindingUtil.getBinding(root) return it later.
        this.clRoot.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit any method here sets, and executeBindings clears it without
                // reading it.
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
        // A value of another type fails the cast here, while null is accepted.
        if (BR.viewModel == variableId) {
            setViewModel((ReaderConfigureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ReaderConfigureViewModel ViewModel) {
        // No dirty bit is set and no notifyPropertyChanged is sent, so observers of BR.viewModel
        // hear nothing from this call.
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
            // Taking and zeroing the flags under the lock keeps hasPendingBindings in step: it is
            // false right after this pass until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
