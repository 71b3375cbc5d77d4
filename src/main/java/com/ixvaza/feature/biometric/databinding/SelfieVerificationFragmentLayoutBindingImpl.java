/*
 * Wires the selfie capture screen's two buttons to its SelfieValidationViewModel. The constructor
 * collects the layout's views into a 17-slot array through mapBindings and hands them to the
 * superclass. It then creates two click callbacks and calls invalidateAll, which sets dirty bit
 * 0x2 and asks for a rebind. The following executeBindings pass sees 0x2 and attaches the
 * callbacks. On a click, _internalCallbackOnClick routes by source id to whichever view model is
 * current. mDirtyFlags, guarded by synchronized(this), is the state shared by the setters,
 * invalidateAll and executeBindings.
 */
package com.ixvaza.feature.biometric.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.feature.biometric.BR;
import com.ixvaza.feature.biometric.R;

public class SelfieVerificationFragmentLayoutBindingImpl extends SelfieVerificationFragmentLayoutBinding implements com.ixvaza.feature.biometric.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the binding array. Slots 0 to 2 (root, back button, shoot
        // button) are not listed, so mapBindings fills them from the views' binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cameraPreviewView, 3);
        sViewsWithIds.put(R.id.overlay, 4);
        sViewsWithIds.put(R.id.v_overlayEffect, 5);
        sViewsWithIds.put(R.id.guidelineLeft, 6);
        sViewsWithIds.put(R.id.guidelineRight, 7);
        sViewsWithIds.put(R.id.guidelineBottom, 8);
        sViewsWithIds.put(R.id.s_photo, 9);
        sViewsWithIds.put(R.id.iv_cornerTL, 10);
        sViewsWithIds.put(R.id.iv_cornerTR, 11);
        sViewsWithIds.put(R.id.iv_cornerBL, 12);
        sViewsWithIds.put(R.id.iv_cornerBR, 13);
        sViewsWithIds.put(R.id.ll_info, 14);
        sViewsWithIds.put(R.id.tv_title, 15);
        sViewsWithIds.put(R.id.tv_description, 16);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public SelfieVerificationFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count: indexes 0 through 16, where 16 is the highest, for tv_description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SelfieVerificationFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order. For example, slot 1
        // becomes ibBackButtom, slot 2 becomes ivShoot and slot 8 becomes guidelineBottom.
        super(bindingComponent, root, 0
            , (androidx.camera.view.PreviewView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.ixvaza.viewutils.customviews.OverlayWithOval) bindings[4]
            , (android.widget.Space) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[5]
            );
        // Clears the binding tags on the tagged views. setRootTag then tags the root with this
        // binding so that bind() can find it again.
        this.clRoot.setTag(null);
        this.ibBackButtom.setTag(null);
        this.ivShoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.ixvaza.feature.biometric.generated.callback.OnClickListener(this, 2);
        // Source ids 1 and 2 are what _internalCallbackOnClick switches on. executeBindings puts
        // id 1 on the back button and id 2 on the shoot button.
        mCallback1 = new com.ixvaza.feature.biometric.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2, the listener bit. executeBindings reads no other
                // bit, so clearing 0x1 here has no effect.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the viewModel bit 0x1, even though
            // executeBindings does nothing for that bit alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller can tell that the variable does not
        // belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.feature.biometric.renaper.presentation.selfie.camera.SelfieValidationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.feature.biometric.renaper.presentation.selfie.camera.SelfieValidationViewModel ViewModel) {
        // The click callback reads this field at click time, so a new model takes effect without
        // reattaching the listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed. executeBindings has no expression for it, so the
            // rebind below only clears it and leaves the views as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the superclass was given a local field count of 0, so no observed field
        // can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so bits set while the bindings run are kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the 0x2 bit, set by invalidateAll, attaches the listeners. A setViewModel call
        // alone (0x1) leaves them as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            // batch finished
            this.ibBackButtom.setOnClickListener(mCallback1);
            this.ivShoot.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.ixvaza.feature.biometric.renaper.presentation.selfie.camera.SelfieValidationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Works on the local copy, so the null check and the call see the same model. A click
        // before setViewModel, or after setting null, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Id 1 is the back button and id 2 is the shoot button. Any other id does nothing.
            switch(sourceId) {
                case 1: {
                    viewModel.backRequested();
                    break;
                }
                case 2: {
                    viewModel.onTakePhoto();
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
