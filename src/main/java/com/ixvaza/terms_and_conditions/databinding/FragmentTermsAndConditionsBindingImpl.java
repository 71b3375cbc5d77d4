/*
 * Implements the fragment binding. It maps the root and three child views (a TextView and two
 * Buttons) and gives each one a click listener from the callback package with its own source id.
 * Clicks come back through _internalCallbackOnClick to whichever view model is current at that
 * moment. The listeners are attached in executeBindings only when flag 0x2 is set, and only
 * invalidateAll sets that flag. setViewModel sets just 0x1, which executeBindings does not test,
 * so changing the view model does not reattach listeners, but later clicks still reach the new
 * mViewModel.
 */
package com.ixvaza.terms_and_conditions.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.terms_and_conditions.BR;
import com.ixvaza.terms_and_conditions.R;
import com.ixvaza.terms_and_conditions.presentation.TermsAndConditionsViewModel;

public class FragmentTermsAndConditionsBindingImpl extends FragmentTermsAndConditionsBinding implements com.ixvaza.terms_and_conditions.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    // variables
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers

    public FragmentTermsAndConditionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the ConstraintLayout root at index 0 and the three clickable views at indexes 1
        // to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentTermsAndConditionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            );
        this.clRoot.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixvaza.terms_and_conditions.generated.callback.OnClickListener(this, 1);
        // Like mCallback1, each listener holds this binding and a fixed source id (1, 2 or 3) that
        // returns as sourceId. They are created before invalidateAll so the first executeBindings
        // can attach them.
        mCallback2 = new com.ixvaza.terms_and_conditions.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.ixvaza.terms_and_conditions.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit that makes executeBindings attach the three click listeners.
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
        // BR.viewModel identifies the layout's viewModel variable. Any other id leaves everything
        // unchanged and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((TermsAndConditionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TermsAndConditionsViewModel ViewModel) {
        // null is accepted here, and clicks are then ignored until a view model is set.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps a still-pending 0x2 from invalidateAll, so the first rebind attaches
            // the listeners even if a view model was set before it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
            // Copying and then zeroing under the lock means a flag set during the update waits for
            // the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the constructor leaves 0x2 and setViewModel adds 0x1, giving 0x3. The mask is
        // non-zero, so the listeners are attached; a later setViewModel alone (0x1) skips this
        // block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // sourceId 1 is the see-terms link, 2 the accept button, 3 the reject button
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        TermsAndConditionsViewModel viewModel = mViewModel;
        // With no view model the click is ignored, and a source id outside 1 to 3 also does
        // nothing.
        if (viewModel != null) {
            switch(sourceId) {
                case 1: {
                    viewModel.viewTermsAndConditionsClicked();
                    break;
                }
                case 2: {
                    viewModel.acceptTermsAndConditions();
                    break;
                }
                case 3: {
                    viewModel.rejectTermsAndConditions();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
