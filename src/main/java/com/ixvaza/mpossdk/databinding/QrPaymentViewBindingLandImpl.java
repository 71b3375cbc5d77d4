/*
 * Keeps the views of a landscape QR payment screen in step with a RalmeVikViewModel, using the
 * same dirty-bit scheme as QrPaymentViewBindingImpl. setViewModel and onFieldChange OR bits into
 * mDirtyFlags and request a rebind; executeBindings takes and clears them under the lock and
 * refreshes only the views whose inputs changed. The confirm button's visibility is set directly,
 * and the cancel text and cancel view share one computed visibility. Clicks on the cancel text and
 * confirm button return through _internalCallbackOnClick, which calls the view model only when one
 * is set.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.dataBinding.BindingAdaptersKt;

import app.ralmevik.RalmeVikViewModel;
import com.ixvaza.commonresources.databinding.MaterialToolbarBinding;

/**
 * Binds a RalmeVikViewModel to the Land layout. Six LiveData properties own bits 0x1 to 0x20, 0x40
 * marks a new view model and 0x80 a full invalidation, and both high bits are in every mask. There
 * is no supplementary info property here, so loading uses slot 4 and cancel visibility slot 5,
 * unlike QrPaymentViewBindingImpl.
 */
public class QrPaymentViewBindingLandImpl extends QrPaymentViewBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression fill slots 8 to 12 of the 13-slot bindings
        // array. The barrier, guideline and counter are reached only through these ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.guideline_center, 9);
        sViewsWithIds.put(R.id.scanQrText, 10);
        sViewsWithIds.put(R.id.barrier, 11);
        sViewsWithIds.put(R.id.counter, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback57;
    /**
     * Source ids are 1 for mCallback56 (confirmButton, performScannedPayment) and 2 for
     * mCallback57 (cancelText, requestClose). Id 1 therefore means something different here than
     * in the portrait binding, where it leads to refresh.
     */
    private final android.view.View.OnClickListener mCallback56;
    // dirty flag
    private long mDirtyFlags = -1L;

    public QrPaymentViewBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 13 slots, one more than the portrait layout, because of the extra
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private QrPaymentViewBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local fields, slots 0 to 5 in onFieldChange. This layout
        // has no supplementaryInfo or CardBrandAnimationView, so those superclass slots get null.
        // The toolbar is wrapped only when bindings[8] exists.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , null
            , bindings[8] != null ? com.ixvaza.commonresources.databinding.MaterialToolbarBinding.bind((android.view.View) bindings[8]) : null
            , null
            );
        // Drops the binding-marker tags on the bound views, including cancelView (bindings[6]),
        // which this layout passes to the superclass. setRootTag then links root to this binding.
        this.cancelText.setTag(null);
        this.cancelView.setTag(null);
        this.confirmButton.setTag(null);
        this.loader.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.qrView.setTag(null);
        this.saleTotal.setTag(null);
        setRootTag(root);
        // listeners
        mCallback57 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 2);
        mCallback56 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        // Replaces the -1 initial flags with 0x80, so the first pass refreshes every view and
        // attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing loses nothing, because every mask in executeBindings
                // contains 0x80.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any property, view-model or invalidation bit is still waiting for
        // executeBindings.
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
        // Any id other than BR.viewModel returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((RalmeVikViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RalmeVikViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 makes every group re-read from the new view model and move or clear its
            // LiveData registration.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots map to bits as 1 << slot: loading is slot 4 (0x10) and cancel visibility is slot 5
        // (0x20). These are the same slots passed to updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSaleAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelConfirmButtonVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelQrImageUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSubsidiaryName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelLoadingQr((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelCancelButtonVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSaleAmount(androidx.lifecycle.LiveData<java.lang.String> ViewModelSaleAmount, int fieldId) {
        // A change counts only when it covers the whole value (BR._all), and returning true asks
        // the base class to rebind. The handlers below differ only in their bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmButtonVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelConfirmButtonVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQrImageUrl(androidx.lifecycle.LiveData<java.lang.String> ViewModelQrImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubsidiaryName(androidx.lifecycle.LiveData<java.lang.String> ViewModelSubsidiaryName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingQr(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLoadingQr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCancelButtonVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCancelButtonVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the bits and clears them under the lock. Example: cancel visibility
        // fires, so dirtyFlags is 0x20, only the 0xe0 group reads, and both cancelText and
        // cancelView are updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once. If it is null, every LiveData stays null and is unregistered,
        // texts become null, both buttons are GONE, and the loader gets 1.
        RalmeVikViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSaleAmount = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelQrImageUrl = null;
        java.lang.String viewModelSaleAmountGetValue = null;
        java.lang.String viewModelSubsidiaryNameGetValue = null;
        java.lang.Integer viewModelLoadingQrGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubsidiaryName = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLoadingQr = null;
        int viewModelConfirmButtonVisibilityViewVISIBLEViewGONE = 0;
        int viewModelCancelButtonVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String viewModelQrImageUrlGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelConfirmButtonVisibility = null;
        java.lang.Boolean viewModelCancelButtonVisibilityGetValue = null;
        boolean safeUnboxViewModelCancelButtonVisibilityGetValue = false;
        boolean viewModelLoadingQrGetValueJavaLangObjectNull = false;
        int viewModelLoadingQrVisibility = 0;
        java.lang.Boolean viewModelConfirmButtonVisibilityGetValue = null;
        boolean safeUnboxViewModelConfirmButtonVisibilityGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCancelButtonVisibility = null;

        // 0xff spans the six property bits plus 0x40 and 0x80.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each mask is the property bit plus 0xc0; for example, 0xc1 = 0x80 | 0x40 | 0x1. So a
            // new view model or a full invalidation re-reads every group.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.saleAmount
                        viewModelSaleAmount = viewModel.getAmountText();
                    }
                    // Registers slot 0 on the LiveData just read, or drops the observer when it is
                    // null. Later changes to that LiveData reach onFieldChange as slot 0.
                    updateLiveDataRegistration(0, viewModelSaleAmount);


                    if (viewModelSaleAmount != null) {
                        // read ViewModel.saleAmount.getValue()
                        viewModelSaleAmountGetValue = viewModelSaleAmount.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.confirmButtonVisibility
                        viewModelConfirmButtonVisibility = viewModel.getStaticQrVisible();
                    }
                    updateLiveDataRegistration(1, viewModelConfirmButtonVisibility);


                    // A null LiveData or null value unboxes to false, so the confirm button is
                    // GONE; true gives VISIBLE.
                    if (viewModelConfirmButtonVisibility != null) {
                        // read ViewModel.confirmButtonVisibility.getValue()
                        viewModelConfirmButtonVisibilityGetValue = viewModelConfirmButtonVisibility.getValue();
                    }


                    // read safeUnbox(ViewModel.confirmButtonVisibility.getValue())
                    safeUnboxViewModelConfirmButtonVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConfirmButtonVisibilityGetValue);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(safeUnboxViewModelConfirmButtonVisibilityGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read ViewModel.confirmButtonVisibility.getValue() ? View.VISIBLE : View.GONE
                    viewModelConfirmButtonVisibilityViewVISIBLEViewGONE = ((safeUnboxViewModelConfirmButtonVisibilityGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.qrImageUrl
                        viewModelQrImageUrl = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(2, viewModelQrImageUrl);


                    if (viewModelQrImageUrl != null) {
                        // read ViewModel.qrImageUrl.getValue()
                        viewModelQrImageUrlGetValue = viewModelQrImageUrl.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.subsidiaryName
                        viewModelSubsidiaryName = viewModel.getSubsidiaryName();
                    }
                    updateLiveDataRegistration(3, viewModelSubsidiaryName);


                    if (viewModelSubsidiaryName != null) {
                        // read ViewModel.subsidiaryName.getValue()
                        viewModelSubsidiaryNameGetValue = viewModelSubsidiaryName.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.loadingQr
                        viewModelLoadingQr = viewModel.getProgressVisibility();
                    }
                    // The loading value is observed under slot 4 here, not slot 5 as in the
                    // portrait binding.
                    updateLiveDataRegistration(4, viewModelLoadingQr);


                    // A null Integer, whether from a missing LiveData or a null value, becomes 1
                    // for the loader. Any other value goes to loader.setVisibility as is.
                    if (viewModelLoadingQr != null) {
                        // read ViewModel.loadingQr.getValue()
                        viewModelLoadingQrGetValue = viewModelLoadingQr.getValue();
                    }


                    // read (ViewModel.loadingQr.getValue()) == (null)
                    viewModelLoadingQrGetValueJavaLangObjectNull = (viewModelLoadingQrGetValue) == (null);
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelLoadingQrGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read ViewModel.loadingQr.getValue() == null ? 1 : ViewModel.loadingQr.getValue()
                    viewModelLoadingQrVisibility = ((viewModelLoadingQrGetValueJavaLangObjectNull) ? (1) : (viewModelLoadingQrGetValue.intValue()));
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.cancelButtonVisibility
                        viewModelCancelButtonVisibility = viewModel.getDynamicQrVisible();
                    }
                    updateLiveDataRegistration(5, viewModelCancelButtonVisibility);


                    // The getDynamicQrVisible value is unboxed with null treated as false, so the
                    // cancel views are GONE until it is true.
                    if (viewModelCancelButtonVisibility != null) {
                        // read ViewModel.cancelButtonVisibility.getValue()
                        viewModelCancelButtonVisibilityGetValue = viewModelCancelButtonVisibility.getValue();
                    }


                    // read safeUnbox(ViewModel.cancelButtonVisibility.getValue())
                    safeUnboxViewModelCancelButtonVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCancelButtonVisibilityGetValue);
                if((dirtyFlags & 0xe0L) != 0) {
                    if(safeUnboxViewModelCancelButtonVisibilityGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read ViewModel.cancelButtonVisibility.getValue() ? View.VISIBLE : View.GONE
                    viewModelCancelButtonVisibilityViewVISIBLEViewGONE = ((safeUnboxViewModelCancelButtonVisibilityGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }


        // batch finished
        if ((dirtyFlags & 0xd0L) != 0) {

            // The apply phase reuses the read masks, so the default values of groups that did not
            // run are never written to views.
            this.loader.setVisibility(viewModelLoadingQrVisibility);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Both cancel views take the one computed visibility, so they always appear and
            // disappear together.
            this.cancelText.setVisibility(viewModelCancelButtonVisibilityViewVISIBLEViewGONE);
            this.cancelView.setVisibility(viewModelCancelButtonVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Listeners are attached only on full invalidation (0x80). A new view model alone does
            // not reattach them, since the handlers read mViewModel at click time.
            this.cancelText.setOnClickListener(mCallback57);
            this.confirmButton.setOnClickListener(mCallback56);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Unlike the portrait binding, which uses visibleOrGone, the VISIBLE or GONE value is
            // applied with setVisibility.
            this.confirmButton.setVisibility(viewModelConfirmButtonVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.name, viewModelSubsidiaryNameGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            BindingAdaptersKt.loadImageUrl(this.qrView, viewModelQrImageUrlGetValue);
        }
        // saleTotal shows getAmountText's value, or null when there is no view model or value.
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.saleTotal, viewModelSaleAmountGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 comes from confirmButton and 2 from cancelText.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                RalmeVikViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Copying mViewModel once keeps the null check and the call on the same reference.
                // Without a view model the click is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.performScannedPayment();
                }
                break;
            }
            // A cancelText click asks the view model to close, if one is set.
            case 2: {
                // localize variables for thread safety
                // viewModel
                RalmeVikViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.requestClose();
                }
                break;
            }
        }
    }
}
