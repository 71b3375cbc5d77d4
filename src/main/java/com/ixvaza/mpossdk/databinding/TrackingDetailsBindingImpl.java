/*
 * Binds a tracking_details layout in which two FrameLayouts each host an included binding, one for
 * tracking_order and one for tracking_error, and both receive the same TrackingCodeViewModel.
 * setViewModel and invalidateAll record pending work in mDirtyFlags and schedule a rebind.
 * executeBindings then clears the flags, passes the model to both includes, tints the order frame
 * on full invalidation, and runs the includes' pending work in that same pass. Lifecycle owner
 * changes and pending-work checks are also forwarded to both includes.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.customviews.ViewBindingAdapterKt;

import tracking.TrackingCodeViewModel;

public class TrackingDetailsBindingImpl extends TrackingDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots for mapBindings: 0 is the root, 1 the order frame, 2 the error frame, 3 and 4
        // the included bindings, and 5 the status list.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The view in slot 1 hosts the tracking_order include, whose binding is stored in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"tracking_order"},
            new int[] {3},
            new int[] {R.layout.tracking_order});
        sIncludes.setIncludes(2, 
            new String[] {"tracking_error"},
            new int[] {4},
            new int[] {R.layout.tracking_error});
        sViewsWithIds = new SparseIntArray();
        // The status list is found by its ID and stored in slot 5.
        sViewsWithIds.put(R.id.trackingStatusList, 5);
    }
    // views
    @NonNull
    private final TrackingOrderBinding mboundView1;
    @NonNull
    private final TrackingErrorBinding mboundView2;

    public TrackingDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TrackingDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // guidelineCenter is null in this variant, and the shared field must be null-checked
        // before use here.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , null
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[1]
            , (RecyclerView) bindings[5]
            );
        // Clears the tag that mapBindings used to locate this view.
        this.clRoot.setTag(null);
        this.mboundView1 = (TrackingOrderBinding) bindings[3];
        // Registers the include as owned by this binding, so its rebind requests are forwarded
        // here.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (TrackingErrorBinding) bindings[4];
        setContainedBinding(this.mboundView2);
        this.trackingError.setTag(null);
        this.trackingOrderData.setTag(null);
        setRootTag(root);
        // The field initializer has already run, so this replaces the all-ones start value of
        // mDirtyFlags with 0x2 before any bindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 triggers both branches of executeBindings, because the 0x3 mask also matches
                // it.
                mDirtyFlags = 0x2L;
        }
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is recognized; any other ID returns false. A value of the
        // wrong type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((TrackingCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TrackingCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings get the same owner, so any lifecycle-aware observers they hold follow
        // this screen.
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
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
            // The flags are copied and reset under the lock, so a setViewModel that arrives during
            // the pass marks new work for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrackingCodeViewModel viewModel = mViewModel;
        // Example: after only setViewModel the flags are 0x1, so 0x1 & 0x3 passes the model to
        // both includes, while 0x1 & 0x2 is zero and the tint is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setViewModel(viewModel);
            this.mboundView2.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The tint uses a fixed color resource, so it is reapplied only on full invalidation
            // and not on model changes.
            ViewBindingAdapterKt.backgroundColorFilter(this.trackingOrderData, getColorFromResource(this.trackingOrderData, R.color.tracking_order_background));
        }
        // Runs after the model is passed down, so both includes show the new model within this
        // pass instead of waiting for their own frame.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
