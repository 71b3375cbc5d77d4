/*
 * Shows a tracking order's shipping address and tracking code value, both taken from the view
 * model's observable tracking info. Replacing the view model, or a whole-value change in the
 * observed tracking info, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits, walks viewModel.trackingInfo.value.trackingPackage down to the
 * address and the code, and writes both into text views. Observed slot 0 is the tracking info, and
 * it is registered again on every pass so the listener follows whichever instance the current view
 * model returns.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import app.tracking.model.TrackingCode;
import app.tracking.model.TrackingPackage;
import app.tracking.model.TrackingPackageDetails;
import app.tracking.model.TrackingShipping;

import app.state.ObservableValue;

import tracking.TrackingCodeViewModel;

public class TrackingOrderBindingImpl extends TrackingOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array, so mapBindings puts the image, number text
        // and address text at indices 3, 4 and 5; the constructor casts from exactly those slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.trackingOrderImage, 3);
        sViewsWithIds.put(R.id.trackingOrderNumberText, 4);
        sViewsWithIds.put(R.id.trackingOrderAddressText, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * Pending work, read and written under the instance lock: 0x1 means the tracking info changed,
     * 0x2 means the view model was replaced, 0x4 means a full invalidation. Starting at -1 sets
     * every bit, so hasPendingBindings is true until the constructor's invalidateAll narrows the
     * value to 0x4.
     */
    private long mDirtyFlags = -1L;
    public TrackingOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots hold the root at 0, the two bound text views at 1 and 2, and the three
        // id-mapped views at 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TrackingOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which matches the single registration slot
        // 0 used in executeBindings.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (AppCompatImageView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.trackingOrderNumber.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings pass fill both texts even if no view model is ever set;
        // in that case both receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x4 falls inside the 0x7 mask, and that alone
                // makes executeBindings redo every step.
                mDirtyFlags = 0x4L;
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

    /**
     * Returns false for any id other than BR.viewModel, which tells the caller that this layout
     * has no variable by that id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            // Only marks a bit; the view updates wait for executeBindings, so several setter calls
            // before the next frame collapse into one pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other slot is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTrackingPackageDetails((ObservableValue<TrackingPackageDetails>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTrackingPackageDetails(ObservableValue<TrackingPackageDetails> ViewModelTrackingPackageDetails, int fieldId) {
        // Only a whole-value notification counts. A change reported under a single property id
        // returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a setter that runs during this
            // pass adds bits for the next pass and nothing is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTrackingPackageDetailsTrackingPackageShippingAddress = null;
        TrackingCode viewModelTrackingPackageDetailsTrackingPackageCode = null;
        TrackingCodeViewModel viewModel = mViewModel;
        ObservableValue<TrackingPackageDetails> viewModelTrackingPackageDetails = null;
        TrackingPackage viewModelTrackingPackageDetailsTrackingPackage = null;
        TrackingPackageDetails viewModelTrackingPackageDetailsValue = null;
        TrackingShipping viewModelTrackingPackageDetailsTrackingPackageShipping = null;
        java.lang.String viewModelTrackingPackageDetailsTrackingPackageCodeGetValue = null;

        // Mask 0x7 spans all three flags, so any change re-reads the whole chain. Both texts share
        // this one mask because both come from the same tracking info.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.trackingInfo
                    viewModelTrackingPackageDetails = viewModel.getTrackingInfo();
                }
                // Registering on every pass moves the listener to the tracking info that the
                // current view model returns. After a view-model swap (bit 0x2), the old instance
                // therefore no longer drives rebinds of this row.
                updateLiveDataRegistration(0, viewModelTrackingPackageDetails);


                // Each link in the chain is null-checked. A null at any level leaves the address
                // and the code value null, and null is what the text views then receive.
                if (viewModelTrackingPackageDetails != null) {
                    // read viewModel.trackingInfo.value
                    viewModelTrackingPackageDetailsValue = viewModelTrackingPackageDetails.getValue();
                }


                if (viewModelTrackingPackageDetailsValue != null) {
                    // read viewModel.trackingInfo.value.trackingPackage
                    viewModelTrackingPackageDetailsTrackingPackage = viewModelTrackingPackageDetailsValue.getTrackingPackage();
                }


                if (viewModelTrackingPackageDetailsTrackingPackage != null) {
                    // read viewModel.trackingInfo.value.trackingPackage.shipping
                    viewModelTrackingPackageDetailsTrackingPackageShipping = viewModelTrackingPackageDetailsTrackingPackage.getShipping();
                    // read viewModel.trackingInfo.value.trackingPackage.code
                    viewModelTrackingPackageDetailsTrackingPackageCode = viewModelTrackingPackageDetailsTrackingPackage.getCode();
                }


                if (viewModelTrackingPackageDetailsTrackingPackageShipping != null) {
                    // read viewModel.trackingInfo.value.trackingPackage.shipping.address
                    viewModelTrackingPackageDetailsTrackingPackageShippingAddress = viewModelTrackingPackageDetailsTrackingPackageShipping.getAddress();
                }


                if (viewModelTrackingPackageDetailsTrackingPackageCode != null) {
                    // read viewModel.trackingInfo.value.trackingPackage.code.value
                    viewModelTrackingPackageDetailsTrackingPackageCodeGetValue = viewModelTrackingPackageDetailsTrackingPackageCode.getValue();
                }
        }
        // Both texts are written whenever any flag was set, even if only one of the two values
        // actually differs.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTrackingPackageDetailsTrackingPackageShippingAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trackingOrderNumber, viewModelTrackingPackageDetailsTrackingPackageCodeGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.trackingInfo
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
