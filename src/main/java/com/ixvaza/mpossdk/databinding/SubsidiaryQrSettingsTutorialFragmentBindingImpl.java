/*
 * Binds a ten-slot QR settings tutorial layout to a QrSettingsViewModel, so a tap on the continue
 * button calls onContinueClicked. The constructor maps the views and passes them to the base
 * class. It then clears the tags on the root and the button, creates one click callback and marks
 * the binding dirty. The first executeBindings attaches that callback on flag 0x2. Later view
 * model changes set flag 0x1, which executeBindings does not test, so the tap handler reads the
 * current view model at click time instead.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import app.ralmevik.QrSettingsViewModel;

public class SubsidiaryQrSettingsTutorialFragmentBindingImpl extends SubsidiaryQrSettingsTutorialFragmentBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 9 come from this id map. Slot 0 is the root ConstraintLayout and slot 1 the
        // continue button, and the constructor clears the tags on both.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.guideline_qr_top, 3);
        sViewsWithIds.put(R.id.qrMerchant, 4);
        sViewsWithIds.put(R.id.qrMerchantTitle, 5);
        sViewsWithIds.put(R.id.qrMerchantDescription, 6);
        sViewsWithIds.put(R.id.qrScan, 7);
        sViewsWithIds.put(R.id.qrScanDescription, 8);
        sViewsWithIds.put(R.id.guideline_continue_button_top, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private final android.view.View.OnClickListener mCallback49;

    public SubsidiaryQrSettingsTutorialFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size, covering slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SubsidiaryQrSettingsTutorialFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No slot holds guidelineCenter here, so that base field is null in this binding. The
        // other arguments follow the base constructor's order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) null
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.ixvaza.viewutils.customviews.ProgressButtonView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pbContinue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x2 so the first pass attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so only the listener flag stays pending.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((QrSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable QrSettingsViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // This bit causes no work in executeBindings, which checks only 0x2; the requested
            // pass still clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel
        QrSettingsViewModel viewmodel = mViewmodel;


        // With no view model set, a tap on the continue button does nothing. The local copy keeps
        // the null check and the call on the same object.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {




            viewmodel.onContinueClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting the flags under the lock means a concurrent setViewmodel either
            // lands before this snapshot or stays pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.pbContinue.setOnClickListener(mCallback49);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
