/*
 * Binds the camera layout to its view model in one direction. The title follows the photo mode
 * exposed by getPhotoMode, and the shoot and back buttons forward clicks to onTakePhoto and
 * backRequested. The photo mode is observed as local field 0, so each change reaches onFieldChange
 * and sets a bit in mDirtyFlags. executeBindings takes and clears the bits under the lock and
 * refreshes views by mask. Apart from the two clicks, nothing flows from the views back into the
 * model.
 */
package com.ixvaza.feature.biometric.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.feature.biometric.BR;

import app.state.ObservableValue;

public class DniVerificationFragmentLayoutBindingImpl extends DniVerificationFragmentLayoutBinding implements com.ixvaza.feature.biometric.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bindings go into fixed slots 4 to 19 of the 20-entry array.
        // Slots 0 to 3 are the root and the three bound views whose tags are cleared in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixvaza.feature.biometric.R.id.cameraPreviewView, 4);
        sViewsWithIds.put(com.ixvaza.feature.biometric.R.id.status_bar_overlay, 5);
        sViewsWithIds.put(com.ixvaza.feature.biometric.R.id.root_content, 6);
        sViewsWithIds.put(com.ixvaza.feature.biometric.R.id.v_overlayEffect, 7);
        sViewsWithIds.put(com.ixvaza.feature.biometric.R.id.guidelineLeft, 8);
        sViewsWithIds.put(com.ixvaza.feature.biometric.R.id.guidelineRight, 9);
        sViewsWithIds.put(com.ixvaza.feature.biometric.R.id.guidelineBottom, 10);
        sViewsWithIds.put(com.ixvaza.feature.biometric.R.id.s_photo, 11);
        sViewsWithIds.put(com.ixvaza.feature.biometric.R.id.left_overlay, 12);
        sViewsWithIds.put(com.ixvaza.feature.biometric.R.id.right_overlay, 13);
        sViewsWithIds.put(com.ixvaza.feature.biometric.R.id.top_overlay, 14);
        sViewsWithIds.put(com.ixvaza.feature.biometric.R.id.bottom_overlay, 15);
        sViewsWithIds.put(com.ixvaza.feature.biometric.R.id.iv_cornerTL, 16);
        sViewsWithIds.put(com.ixvaza.feature.biometric.R.id.iv_cornerTR, 17);
        sViewsWithIds.put(com.ixvaza.feature.biometric.R.id.iv_cornerBL, 18);
        sViewsWithIds.put(com.ixvaza.feature.biometric.R.id.iv_cornerBR, 19);
    }
    @Nullable
    private final android.view.View.OnClickListener mShootCallback;
    @Nullable
    private final android.view.View.OnClickListener mBackCallback;
    // bit set of bindings waiting to be executed
    private long mDirtyFlags = -1L;

    public DniVerificationFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 20-slot view array from the layout before the private constructor casts its
        // entries by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DniVerificationFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, the photo mode. The root constraint layout sits in
        // slot 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[15]
            , (androidx.camera.view.PreviewView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageButton) bindings[3]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.Space) bindings[11]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[7]
            );
        this.clRoot.setTag(null);
        this.ibBackButtom.setTag(null);
        this.ivShoot.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root so that a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mShootCallback = new com.ixvaza.feature.biometric.generated.callback.OnClickListener(this, 2);
        // Source ids 2 (shoot) and 1 (back) pick the branch in _internalCallbackOnClick.
        mBackCallback = new com.ixvaza.feature.biometric.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 photo mode changed, 0x2 view model set, 0x4 full refresh. Only 0x4
                // attaches the click listeners, while any of the three bits refreshes the title.
                // The constructor's call replaces the initial -1 with 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any recorded change has not yet been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable. Any other id returns false so the caller knows it was
        // not set.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.feature.biometric.renaper.presentation.dni.camera.DniVerificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.feature.biometric.renaper.presentation.dni.camera.DniVerificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings re-read getPhotoMode from the new model and
            // move the observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the photo-mode observable registered in executeBindings. Returning true
        // asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhotoMode((ObservableValue<com.ixvaza.feature.biometric.renaper.presentation.dni.model.DniPhotoMode>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhotoMode(ObservableValue<com.ixvaza.feature.biometric.renaper.presentation.dni.model.DniPhotoMode> ViewModelPhotoMode, int fieldId) {
        // Only the whole-value notification is handled. Any other field id returns false and
        // causes no refresh.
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
        // Flags are read and cleared under the lock, so a change that arrives during the update
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvaza.feature.biometric.renaper.presentation.dni.model.DniPhotoMode viewModelPhotoMode = null;
        com.ixvaza.feature.biometric.renaper.presentation.dni.camera.DniVerificationViewModel viewModel = mViewModel;
        ObservableValue<com.ixvaza.feature.biometric.renaper.presentation.dni.model.DniPhotoMode> viewModelPhotoMode_ = null;

        // Whenever any bit is set, the observer is registered again on the current photo-mode
        // object. With no model that object is null, and the old registration is dropped.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.photoMode
                    viewModelPhotoMode_ = viewModel.getPhotoMode();
                }
                updateLiveDataRegistration(0, viewModelPhotoMode_);

                if (viewModelPhotoMode_ != null) {
                    // read viewModel.photoMode.getValue()
                    viewModelPhotoMode = viewModelPhotoMode_.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Click listeners are attached only on a full refresh, once after construction.
            this.ibBackButtom.setOnClickListener(mBackCallback);
            this.ivShoot.setOnClickListener(mShootCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // bindDniTitleMode receives null when there is no model, no photo-mode object or no
            // value yet, so it must accept null. For example, setting a model whose photo mode
            // holds no value gives dirtyFlags 0x2, which meets mask 0x7 and passes null.
            com.ixvaza.feature.biometric.renaper.presentation.dni.view.DniIdentificationBindingAdaptersKt.bindDniTitleMode(this.tvTitle, viewModelPhotoMode);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 2 is the shoot button and source 1 the back button. A click made while no model
        // is set is ignored.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixvaza.feature.biometric.renaper.presentation.dni.camera.DniVerificationViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onTakePhoto();
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixvaza.feature.biometric.renaper.presentation.dni.camera.DniVerificationViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.backRequested();
                }
                break;
            }
        }
    }
}
