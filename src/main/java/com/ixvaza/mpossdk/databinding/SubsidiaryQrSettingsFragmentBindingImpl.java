/*
 * Connects the print and share buttons of the QR settings layout to a QrPdfViewModel. Two click
 * listeners built in the constructor carry source ids 1 and 2 and route to
 * _internalCallbackOnClick. That method reads the current view model at click time and calls
 * printQr or shareQr. executeBindings attaches the listeners only on a full rebind (bit 0x2).
 * Setting a view model sets bit 0x1, which causes a binding pass but changes no views, because
 * clicks read mViewmodel directly.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import app.ralmevik.QrPdfViewModel;

public class SubsidiaryQrSettingsFragmentBindingImpl extends SubsidiaryQrSettingsFragmentBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions fill slots 3 to 12; slots 0 to 2 hold the root
        // FrameLayout and the two buttons.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.guideline_qr_top, 4);
        sViewsWithIds.put(R.id.qrView, 5);
        sViewsWithIds.put(R.id.qrDescription, 6);
        sViewsWithIds.put(R.id.loader, 7);
        sViewsWithIds.put(R.id.guideline_buttons_top, 8);
        sViewsWithIds.put(R.id.imgPrint, 9);
        sViewsWithIds.put(R.id.btnPrintText, 10);
        sViewsWithIds.put(R.id.imgShare, 11);
        sViewsWithIds.put(R.id.btnShareText, 12);
    }
    /**
     * Each listener forwards its click with a fixed source id, 1 for print and 2 for share, which
     * _internalCallbackOnClick switches on.
     */
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;

    public SubsidiaryQrSettingsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the bindings array size, covering indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SubsidiaryQrSettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange never requests a rebind.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Clears the tags that marked the expression-bound views for mapBindings.
        this.btnPrint.setTag(null);
        this.btnShare.setTag(null);
        this.flContainer.setTag(null);
        setRootTag(root);
        // The listeners are assigned before invalidateAll so they exist when the pending binding
        // pass attaches them.
        mCallback10 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        mCallback11 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit executeBindings acts on.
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
        // Unknown variable ids return false, telling the caller the variable is not part of this
        // layout.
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
            // executeBindings ignores bit 0x1; a new view model takes effect on the next click,
            // because the callbacks read mViewmodel at that moment.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 0x2, 0x2 & 0x2 = 2, so the listeners are attached;
        // after setViewmodel alone they are 0x1, 0x1 & 0x2 = 0, and nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnPrint.setOnClickListener(mCallback10);
            this.btnShare.setOnClickListener(mCallback11);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                QrPdfViewModel viewmodel = mViewmodel;


                // Reading mViewmodel into a local makes the null check and the call use the same
                // instance; with no view model the click does nothing.
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {



                    viewmodel.shareQr();
                }
                break;
            }
            case 1: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull1 = false;
                QrPdfViewModel viewmodel1 = mViewmodel;


                viewmodelJavaLangObjectNull1 = (viewmodel1) != (null);
                if (viewmodelJavaLangObjectNull1) {



                    viewmodel1.printQr();
                }
                break;
            }
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
