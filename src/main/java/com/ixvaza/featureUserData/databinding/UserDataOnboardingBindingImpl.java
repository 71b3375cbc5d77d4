/*
 * Binds the onboarding layout, a FrameLayout root holding one Button, to a
 * UserDataOnboardingViewModel. A single OnClickListener built in the constructor forwards button
 * taps, with source id 1, to _internalCallbackOnClick. That callback acts on whatever view model
 * is set at the moment of the tap. executeBindings attaches the listener only when the
 * invalidate-all bit 0x2 is dirty, so it is set on the first pass and left alone by later view
 * model changes.
 */
package com.ixvaza.featureUserData.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.featureUserData.BR;
import com.ixvaza.featureUserData.R;
import com.ixvaza.featureUserData.presentation.onboarding.UserDataOnboardingViewModel;

public class UserDataOnboardingBindingImpl extends UserDataOnboardingBinding implements com.ixvaza.featureUserData.generated.callback.OnClickListener.Listener {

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
    private final FrameLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    // variables
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers

    public UserDataOnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the Button at 1. The Button has no id entry and is found by
        // its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private UserDataOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixvaza.featureUserData.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.viewModel == variableId) {
            setViewModel((UserDataOnboardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable UserDataOnboardingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records the view model change. executeBindings tests only 0x2, because the
            // click callback reads mViewModel when tapped rather than at bind time.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under BR.viewModel before the rebind is scheduled.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the constructor's invalidateAll sets 0x2, so the first pass sees 0x2 & 0x2 as
        // nonzero and attaches mCallback1. A later setViewModel leaves only 0x1, so this step is
        // skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            // the continue button calls viewModel.onContinueRequested()
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        UserDataOnboardingViewModel viewModel = mViewModel;
        // A tap made before any view model is set does nothing.
        if (viewModel != null) {
            viewModel.onContinueRequested();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
