/*
 * Binds the QR scanner layout to a QRCodeScannerViewModel: the flash button's icon follows the
 * view model's flashEnabled value, and three click stubs forward flash, help and back clicks.
 * setViewModel and onChangeViewModelFlashEnabled set bits in mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits, re-registers slot 0 on flashEnabled and picks
 * ic_flash_off when the value is true, ic_flash_on otherwise. Listeners are attached only on a
 * full invalidate.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding;

import android.view.View;

import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.BR;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.generated.callback.OnClickListener;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.scanner.QRCodeScannerViewModel;

import androidx.appcompat.content.res.AppCompatResources;

import app.state.ObservableValue;

public class FragmentQrCodeScannerBindingImpl extends FragmentQrCodeScannerBinding implements OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The camera preview, the two gradients and the title are found by id at slots 4 to 7.
        // Slots 0 to 3 hold the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_camera, 4);
        sViewsWithIds.put(R.id.view_gradient_top, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.view_gradient_bottom, 7);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Stub ids differ from the field names: mCallback3 has id 3 for flash, mCallback4 id 2 for
     * help, and mCallback5 id 1 for back.
     */
    private final android.view.View.OnClickListener mCallback5;

    public FragmentQrCodeScannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The eight slots match the eight view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentQrCodeScannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, so slot 0 is the only one and it observes flashEnabled.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.camera.view.PreviewView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            );
        this.btnFlash.setTag(null);
        this.clRoot.setTag(null);
        this.ibBack.setTag(null);
        this.ibHelp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both the 0x7 and 0x4 masks, so the first pass sets the icon and all
                // three listeners.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only viewModel is accepted. Any other id returns false and changes nothing.
            if (BR.viewModel == variableId) {
                setViewModel((QRCodeScannerViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(QRCodeScannerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 enters the 0x7 block, which re-reads flashEnabled from the new view model and
            // moves the slot 0 observer onto it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private boolean onChangeViewModelFlashEnabled(ObservableValue<Boolean> ViewModelFlashEnabled, int fieldId) {
        // Only a BR._all notification marks the icon dirty. Other field ids return false and cause
        // no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observer, so any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFlashEnabled((ObservableValue<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock keeps changes made during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.scanner.QRCodeScannerViewModel viewModel = mViewModel;
        ObservableValue<java.lang.Boolean> viewModelFlashEnabled = null;

        android.graphics.drawable.Drawable viewModelFlashEnabledBoolean = null;
        boolean viewModelFlashEnabledAndroidXDatabindingViewDataBindingSafeUnboxViewModelFlashEnabledValue = false;
        boolean viewModelFlashEnabledJavaLangBooleanFalse = false;
        java.lang.Boolean viewModelFlashEnabledValue = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.flashEnabled
                    viewModelFlashEnabled = viewModel.getFlashEnabled();
                }
                // Also runs with null, so with no view model nothing stays observed in slot 0.
                updateLiveDataRegistration(0, viewModelFlashEnabled);


                if (viewModelFlashEnabled != null) {
                    // read viewModel.flashEnabled.getValue()
                    viewModelFlashEnabledValue = viewModelFlashEnabled.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.flashEnabled.getValue())
                viewModelFlashEnabledAndroidXDatabindingViewDataBindingSafeUnboxViewModelFlashEnabledValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlashEnabledValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelFlashEnabledAndroidXDatabindingViewDataBindingSafeUnboxViewModelFlashEnabledValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.flashEnabled.getValue()
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.flashEnabled.getValue())
                viewModelFlashEnabledJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlashEnabledValue);
            // read viewModel.flashEnabled.getValue() ? @drawable/ic_flash_off : @drawable/ic_flash_on
            viewModelFlashEnabledBoolean = ((viewModelFlashEnabledJavaLangBooleanFalse) ? (AppCompatResources.getDrawable(btnFlash.getContext(), R.drawable.ic_flash_off)) : (AppCompatResources.getDrawable(btnFlash.getContext(), R.drawable.ic_flash_on)));
        }
        // Example: flashEnabled holding true gives ic_flash_off, while false, null or no view
        // model gives ic_flash_on, because safeUnbox maps null to false.
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.btnFlash, viewModelFlashEnabledBoolean);
        }
        // Listeners are attached only on a full invalidate, since the stubs are final.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnFlash.setOnClickListener(mCallback3);
            this.ibBack.setOnClickListener(mCallback5);
            this.ibHelp.setOnClickListener(mCallback4);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each branch copies mViewModel once and does nothing when it is null, so clicks before
        // setViewModel are dropped.
        switch(sourceId) {
            // Id 3 is the stub on btnFlash. Any change the view model then makes to flashEnabled
            // reaches the icon through slot 0.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.scanner.QRCodeScannerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onFlashToggleRequested();
                }
                break;
            }
            // Id 2 is the stub on ibHelp.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.scanner.QRCodeScannerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onHelpRequested();
                }
                break;
            }
            // Id 1 is the stub on ibBack.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.scanner.QRCodeScannerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.backRequested();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.flashEnabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): !viewModel.flashEnabled.getValue() -> @drawable/ic_flash_on
        flag 4 (0x10L): viewModel.flashEnabled.getValue() -> @drawable/ic_flash_off
    flag mapping end*/
}
