/*
 * Binds a landscape QR code screen to a QrPdfViewModel and sends taps on its print and share
 * buttons to that view model. The constructor maps the layout's views into an array and passes
 * them to the base binding. It then clears some tags, creates two click callbacks and marks the
 * binding dirty. The first executeBindings attaches both callbacks on flag 0x2. Later setViewmodel
 * calls set only flag 0x1, so the listeners stay as they are and each tap reads mViewmodel at that
 * moment.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import app.ralmevik.QrPdfViewModel;

public class SubsidiaryQrSettingsFragmentBindingLandImpl extends SubsidiaryQrSettingsFragmentBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 3 to 9 of the bindings array. Slots 0 to 2 are not listed; they
        // hold the container and the two button layouts whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.qrView, 4);
        sViewsWithIds.put(R.id.loader, 5);
        sViewsWithIds.put(R.id.imgPrint, 6);
        sViewsWithIds.put(R.id.btnPrintText, 7);
        sViewsWithIds.put(R.id.imgShare, 8);
        sViewsWithIds.put(R.id.btnShareText, 9);
    }
    // variables
    private final android.view.View.OnClickListener mCallback108;
    private final android.view.View.OnClickListener mCallback109;

    public SubsidiaryQrSettingsFragmentBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots, covering indexes 0 through 9, and the private constructor
        // unpacks it by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SubsidiaryQrSettingsFragmentBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the base constructor's order. Three slots receive null, so those
        // base fields stay null in this binding. The 0 means no observable fields are tracked,
        // which fits onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[0]
            , null
            , null
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[5]
            , null
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.btnPrint.setTag(null);
        this.btnShare.setTag(null);
        this.flContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback108 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        mCallback109 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 2);
        // Sets flag 0x2 so the first executeBindings attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it replaces any pending flags with only the
                // listener flag.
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
            setViewmodel((QrPdfViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable QrPdfViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Flag 0x1 marks the view model as changed, but executeBindings tests only 0x2, so
            // this rebind attaches nothing. Clicks still use the new value because they read
            // mViewmodel when tapped.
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
        // With no view model set, either tap does nothing instead of failing. Copying mViewmodel
        // into a local keeps the null check and the call on the same reference.
        switch(sourceId) {
            case 1: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                QrPdfViewModel viewmodel = mViewmodel;


                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.printQr();
                }
                break;
            }
            case 2: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                QrPdfViewModel viewmodel = mViewmodel;


                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.shareQr();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock. A setViewmodel that runs during this
            // pass therefore leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnPrint.setOnClickListener(mCallback108);
            this.btnShare.setOnClickListener(mCallback109);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
