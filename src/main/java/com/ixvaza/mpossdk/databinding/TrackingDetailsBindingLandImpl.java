/*
 * Binds the variant of tracking_details that also contains a center Guideline. It shares the same
 * flow: two FrameLayouts host the tracking_order and tracking_error includes, and both receive one
 * TrackingCodeViewModel. Model changes and invalidation set bits in mDirtyFlags and request a
 * rebind. executeBindings clears the bits, passes the model down, tints the order frame only on
 * full invalidation, and then runs the includes' pending bindings. Lifecycle owner and
 * pending-work checks reach both includes.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.customviews.ViewBindingAdapterKt;

import tracking.TrackingCodeViewModel;

public class TrackingDetailsBindingLandImpl extends TrackingDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 and 2 the order and error frames, 3 and 4 their included
        // bindings, 5 the guideline, and 6 the status list.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"tracking_order"},
            new int[] {3},
            new int[] {R.layout.tracking_order});
        // The view in slot 2 hosts the tracking_error include, whose binding is stored in slot 4.
        sIncludes.setIncludes(2, 
            new String[] {"tracking_error"},
            new int[] {4},
            new int[] {R.layout.tracking_error});
        sViewsWithIds = new SparseIntArray();
        // The guideline and the list are located by ID, so they fill slots 5 and 6.
        sViewsWithIds.put(R.id.guidelineCenter, 5);
        sViewsWithIds.put(R.id.trackingStatusList, 6);
    }
    // views
    @NonNull
    private final TrackingOrderBinding mboundView1;
    @NonNull
    private final TrackingErrorBinding mboundView2;

    public TrackingDetailsBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TrackingDetailsBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (Guideline) bindings[5]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[1]
            , (RecyclerView) bindings[6]
            );
        // Clears the tag that mapBindings used to find the root.
        this.clRoot.setTag(null);
        this.mboundView1 = (TrackingOrderBinding) bindings[3];
        // Once contained, the order include forwards its rebind requests to this binding instead
        // of scheduling its own.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (TrackingErrorBinding) bindings[4];
        setContainedBinding(this.mboundView2);
        this.trackingError.setTag(null);
        this.trackingOrderData.setTag(null);
        setRootTag(root);
        // The all-ones initial flag value is overwritten here with 0x2, which schedules a complete
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidating resets this binding's flags to the full-refresh bit and also
                // invalidates both includes.
                mDirtyFlags = 0x2L;
        }
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work can sit either in this binding's flags or in an include, so all three
            // are checked.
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
        // Unknown variable IDs return false without changing anything.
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
            // Bit 0x1 marks a model change; the views update later in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together under the lock, so no bit set before the
            // reset is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrackingCodeViewModel viewModel = mViewModel;
        // Matches either bit. For example, the first pass after construction has 0x2 and still
        // passes the model, which is null until setViewModel is called.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setViewModel(viewModel);
            this.mboundView2.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Applies the fixed tracking_order_background color as a filter on the order frame.
            // Only 0x2 triggers this, so a model change alone leaves it untouched.
            ViewBindingAdapterKt.backgroundColorFilter(this.trackingOrderData, getColorFromResource(this.trackingOrderData, R.color.tracking_order_background));
        }
        // Must follow the setViewModel calls above, so the includes bind against the model just
        // passed.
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
