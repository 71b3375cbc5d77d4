/*
 * Concrete binding for service_bill_selection_fragment that keeps three views' visibility in step
 * with the BillsViewModel. The available-to-pay list follows getHasPaidBillsState, and the pending
 * list and its subtitle follow getHasUnpaidBillsState. Setters and observed value changes set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under a
 * lock, re-reads only what the set bits require, and writes the visibilities. Bit 0x1 marks the
 * paid-bills value, 0x2 the unpaid-bills value, 0x4 the model variable and 0x8 a full refresh.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import app.state.ObservableValue;

import app.payments.BillsViewModel;

public class ServiceBillSelectionFragmentBindingImpl extends ServiceBillSelectionFragmentBinding  {

    /**
     * No included layouts, so mapBindings has no includes to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view that has only an id to its slot in the bindings array; slots 0 to 3 hold the
     * root and the three views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.cl_main, 7);
        sViewsWithIds.put(R.id.availableToPaySubtitle, 8);
        sViewsWithIds.put(R.id.cl_empty, 9);
        sViewsWithIds.put(R.id.iv_icon, 10);
        sViewsWithIds.put(R.id.tv_emptyText, 11);
        sViewsWithIds.put(R.id.b_backToStart, 12);
    }
    /**
     * All bits start set, and invalidateAll in the constructor replaces them with 0x8 before the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ServiceBillSelectionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, one slot for each index from 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ServiceBillSelectionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields, slot 0 for the paid-bills state and slot 1 for the
        // unpaid-bills state, matching the cases in onFieldChange; the array indexes here must
        // match sViewsWithIds.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        // Resets the tags of the four views in slots 0 to 3 to null, and setRootTag then
        // associates the root view with this binding.
        this.clRootPendingReceipts.setTag(null);
        this.newPendingReceiptsToPaySubtitle.setTag(null);
        this.rvPendingReceiptsToPay.setTag(null);
        this.rvReceiptsAvailableToPay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is set by no setter and passes every mask in executeBindings (0xf, 0xd,
                // 0xe), so the next pass recomputes both visibilities; it overwrites the flags
                // rather than ORing them in.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters use, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewmodel is accepted; any other variable id leaves the binding unchanged and
        // returns false.
        if (BR.viewmodel == variableId) {
            setViewmodel((BillsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable BillsViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x4 passes both 0xd and 0xe, so a new model re-reads and re-registers both observed
            // values.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of the bindable viewmodel property, then schedules executeBindings.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // localFieldId is the slot given to updateLiveDataRegistration, 0 for the paid-bills
            // state and 1 for the unpaid-bills state.
            case 0 :
                return onChangeViewmodelAvailableReceiptsExist((ObservableValue<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelOldReceiptsExist((ObservableValue<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelAvailableReceiptsExist(ObservableValue<java.lang.Boolean> ViewmodelAvailableReceiptsExist, int fieldId) {
        // Only a change reported as BR._all sets the flag and returns true; any other fieldId is
        // ignored, and false means no rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelOldReceiptsExist(ObservableValue<java.lang.Boolean> ViewmodelOldReceiptsExist, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewmodelOldReceiptsExistViewVISIBLEViewGONE = 0;
        int viewmodelAvailableReceiptsExistViewVISIBLEViewGONE = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a change arriving during this pass
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewmodel.availableReceiptsExist.getValue()
        java.lang.Boolean viewmodelAvailableReceiptsExistGetValue1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelOldReceiptsExistGetValue = false;
        // viewmodel.oldReceiptsExist.getValue()
        java.lang.Boolean viewmodelOldReceiptsExistGetValue = null;
        BillsViewModel viewmodel = mViewmodel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelAvailableReceiptsExistGetValue = false;
        ObservableValue<java.lang.Boolean> viewmodelAvailableReceiptsExist = null;
        ObservableValue<java.lang.Boolean> viewmodelOldReceiptsExist = null;

        // 0xf is the union of the four request bits 0x1, 0x2, 0x4 and 0x8.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8, meaning the paid-bills value changed, the model was replaced, or
            // a full refresh was asked for; for example setViewmodel gives 0x4, and 0x4 & 0xd =
            // 0x4, so this branch runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.availableReceiptsExist
                        viewmodelAvailableReceiptsExist = viewmodel.getHasPaidBillsState();
                    }
                    // Moves slot 0 onto the current state object, so a replaced model's state no
                    // longer calls onFieldChange; passing null just unregisters the slot.
                    updateLiveDataRegistration(0, viewmodelAvailableReceiptsExist);


                    // A missing model, a null state object or a null value all become false
                    // through safeUnbox, which hides the list.
                    if (viewmodelAvailableReceiptsExist != null) {
                        // read viewmodel.availableReceiptsExist.getValue()
                        viewmodelAvailableReceiptsExistGetValue1 = viewmodelAvailableReceiptsExist.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.availableReceiptsExist.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelAvailableReceiptsExistGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelAvailableReceiptsExistGetValue1);
                if((dirtyFlags & 0xdL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelAvailableReceiptsExistGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // viewmodel.availableReceiptsExist.getValue() ? @android:visibility/view_VISIBLE : @android:visibility/view_GONE
                viewmodelAvailableReceiptsExistViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelAvailableReceiptsExistGetValue) ? (0x00000000) : (0x00000008));
            }
            // 0xe is 0x2|0x4|0x8, so a change in slot 0 alone (0x1) skips this block and leaves
            // the pending views as they were.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.oldReceiptsExist
                        viewmodelOldReceiptsExist = viewmodel.getHasUnpaidBillsState();
                    }
                    // Slot 1 registration for the unpaid-bills state, following the same rules as
                    // slot 0.
                    updateLiveDataRegistration(1, viewmodelOldReceiptsExist);


                    if (viewmodelOldReceiptsExist != null) {
                        // read viewmodel.oldReceiptsExist.getValue()
                        viewmodelOldReceiptsExistGetValue = viewmodelOldReceiptsExist.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.oldReceiptsExist.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelOldReceiptsExistGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelOldReceiptsExistGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelOldReceiptsExistGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // viewmodel.oldReceiptsExist.getValue() ? @android:visibility/view_VISIBLE : @android:visibility/view_GONE
                viewmodelOldReceiptsExistViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelOldReceiptsExistGetValue) ? (0x00000000) : (0x00000008));
            }
        }
        // The subtitle and the pending list get the same value, so they show or hide together; 0
        // is View.VISIBLE and 8 is View.GONE.
        if ((dirtyFlags & 0xeL) != 0) {

            this.newPendingReceiptsToPaySubtitle.setVisibility(viewmodelOldReceiptsExistViewVISIBLEViewGONE);
            this.rvPendingReceiptsToPay.setVisibility(viewmodelOldReceiptsExistViewVISIBLEViewGONE);
        }
        // Only the paid-bills state drives the available list; for example, with only 0x1 dirty
        // this view is updated and the pending views are untouched.
        if ((dirtyFlags & 0xdL) != 0) {

            this.rvReceiptsAvailableToPay.setVisibility(viewmodelAvailableReceiptsExistViewVISIBLEViewGONE);
        }
    }
}
