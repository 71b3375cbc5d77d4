/*
 * Keeps the views of a QR payment screen in step with a RalmeVikViewModel. setViewModel, and any
 * change reported by one of the eight observed LiveData values through onFieldChange, ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under
 * the instance lock. It re-reads only the property groups whose bit is set, re-registers each
 * LiveData it read, and pushes the values into the views. Two click listeners built in the
 * constructor lead back into _internalCallbackOnClick, which calls the view model only when one is
 * set. Every access to mDirtyFlags is synchronized on this, so a change that arrives during a bind
 * is kept for the next pass.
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
 * Binds a RalmeVikViewModel to this layout. Each of the eight LiveData properties owns one dirty
 * bit, 0x1 to 0x80, equal to 1 << its localFieldId. Bit 0x100 marks a new view model and 0x200 a
 * full invalidation. Both high bits are in every mask below, so either one refreshes every view.
 */
public class QrPaymentViewBindingImpl extends QrPaymentViewBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are resolved through mapBindings. The toolbar is instead wrapped on its
     * own in the private constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry an id but no binding expression; each is mapped to its slot in the
        // bindings array. Slots 9 to 11 come from here and slots 0 to 8 from the layout's bound
        // views, which gives the 12 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.scanQrText, 10);
        sViewsWithIds.put(R.id.view_card_brand_animation, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This container's visibility follows getHasQrAlias (bit 0x80). It is not handed to the
     * superclass constructor, so this class keeps it itself.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback67;
    /**
     * Listener source ids are 2 for mCallback67 (confirmButton) and 1 for mCallback66
     * (supplementaryInfo). Both are attached only when the full-invalidation bit 0x200 is set.
     */
    private final android.view.View.OnClickListener mCallback66;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 12-slot array, indexed by binding tag or by the
     * sViewsWithIds slot. The private constructor then unpacks it into typed fields.
     */
    public QrPaymentViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private QrPaymentViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed local fields, slots 0 to 7 in onFieldChange. Views this
        // layout lacks (barrier, cancelView, counter, guideline) are passed as null. The toolbar
        // slot is wrapped in MaterialToolbarBinding only when bindings[9] exists.
        super(bindingComponent, root, 8
            , null
            , (android.widget.TextView) bindings[4]
            , null
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , null
            , null
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , bindings[9] != null ? com.ixvaza.commonresources.databinding.MaterialToolbarBinding.bind((android.view.View) bindings[9]) : null
            , (com.ixvaza.payments.branding.CardBrandAnimationView) bindings[11]
            );
        // Drops the binding-marker tags the layout put on each bound view now that they are
        // resolved to fields. setRootTag then links root to this binding.
        this.cancelText.setTag(null);
        this.confirmButton.setTag(null);
        this.loader.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.name.setTag(null);
        this.qrView.setTag(null);
        this.saleTotal.setTag(null);
        this.supplementaryInfo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback67 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 2);
        // The int is the source id handed back to _internalCallbackOnClick: 1 leads to refresh and
        // 2 to performScannedPayment.
        mCallback66 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        // mDirtyFlags starts as -1 from its initializer. invalidateAll replaces it with 0x200 and
        // schedules the first full bind, so every view and both listeners are set once before any
        // LiveData has fired.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs. That is harmless because 0x200 is in every mask of
        // executeBindings, so any pending bits it overwrites are refreshed anyway.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, for example between setViewModel and the next
        // executeBindings. The lock makes it see bits written by other threads.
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
        // Only BR.viewModel is accepted. Any other id returns false and leaves the binding and its
        // flags unchanged.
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
        // The field is written outside the lock. executeBindings and the click handlers each copy
        // it into a local once, so each works on a single reference throughout.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 makes every group in executeBindings re-read from the new view model. That
            // also moves each LiveData registration to the new instance, or clears it when
            // ViewModel is null.
            mDirtyFlags |= 0x100L;
        }
        // Observers of this binding learn that the viewModel variable changed. The rebind that
        // follows applies the 0x100 bit.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a LiveData was registered under by updateLiveDataRegistration
        // in executeBindings. Each slot maps to dirty bit 1 << slot; for example, slot 5 (loading)
        // gives 0x20. An unknown slot returns false and marks nothing.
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
                return onChangeViewModelSupplementaryInfoButtonText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelLoadingQr((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelCancelButtonVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelShowSupplementaryInfoButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSaleAmount(androidx.lifecycle.LiveData<java.lang.String> ViewModelSaleAmount, int fieldId) {
        // Only a whole-value change (BR._all) marks the bit, and returning true tells the base
        // class a rebind is needed. The seven handlers below follow the same rule with their own
        // bit.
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
    private boolean onChangeViewModelSupplementaryInfoButtonText(androidx.lifecycle.LiveData<java.lang.String> ViewModelSupplementaryInfoButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingQr(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLoadingQr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCancelButtonVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCancelButtonVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSupplementaryInfoButton(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowSupplementaryInfoButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the pending bits and clears them under the lock, so a change
        // arriving while views are being set adds a fresh bit instead of being lost. Example: only
        // the loading LiveData fired, so dirtyFlags is 0x20, only the 0x320 group reads, and only
        // loader.setVisibility runs.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once. If it is null, every LiveData below stays null and its
        // registration is dropped. Texts then become null, booleans unbox to false so the views
        // are GONE, and the loader gets 1.
        RalmeVikViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSaleAmount = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelQrImageUrl = null;
        java.lang.String viewModelSaleAmountGetValue = null;
        java.lang.String viewModelSubsidiaryNameGetValue = null;
        java.lang.String viewModelSupplementaryInfoButtonTextGetValue = null;
        java.lang.Integer viewModelLoadingQrGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubsidiaryName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSupplementaryInfoButtonText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLoadingQr = null;
        int viewModelCancelButtonVisibilityViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCancelButtonVisibility = null;
        java.lang.String viewModelQrImageUrlGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelConfirmButtonVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowSupplementaryInfoButton = null;
        java.lang.Boolean viewModelShowSupplementaryInfoButtonGetValue = null;
        boolean safeUnboxViewModelShowSupplementaryInfoButtonGetValue = false;
        int viewModelShowSupplementaryInfoButtonViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelCancelButtonVisibilityGetValue = null;
        boolean safeUnboxViewModelCancelButtonVisibilityGetValue = false;
        boolean viewModelLoadingQrGetValueJavaLangObjectNull = false;
        int viewModelLoadingQrVisibility = 0;
        java.lang.Boolean viewModelConfirmButtonVisibilityGetValue = null;
        boolean safeUnboxViewModelConfirmButtonVisibilityGetValue = false;

        // 0x3ff covers the eight property bits and the two high bits, so every read group sits
        // inside it.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each group's mask is its property bit plus 0x300; for example, 0x301 = 0x200 | 0x100
            // | 0x1. So a new view model or a full invalidation re-reads every property.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.saleAmount
                        viewModelSaleAmount = viewModel.getAmountText();
                    }
                    // Registers slot 0 on the LiveData just read, replacing any earlier one;
                    // passing null removes the observer. Later value changes arrive at
                    // onFieldChange with localFieldId 0.
                    updateLiveDataRegistration(0, viewModelSaleAmount);


                    if (viewModelSaleAmount != null) {
                        // read ViewModel.saleAmount.getValue()
                        viewModelSaleAmountGetValue = viewModelSaleAmount.getValue();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.confirmButtonVisibility
                        viewModelConfirmButtonVisibility = viewModel.getStaticQrVisible();
                    }
                    updateLiveDataRegistration(1, viewModelConfirmButtonVisibility);


                    // If there is no LiveData or no value, the Boolean stays null. safeUnbox then
                    // turns that null into false, so unboxing cannot throw.
                    if (viewModelConfirmButtonVisibility != null) {
                        // read ViewModel.confirmButtonVisibility.getValue()
                        viewModelConfirmButtonVisibilityGetValue = viewModelConfirmButtonVisibility.getValue();
                    }


                    // read safeUnbox(ViewModel.confirmButtonVisibility.getValue())
                    safeUnboxViewModelConfirmButtonVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConfirmButtonVisibilityGetValue);
            }
            if ((dirtyFlags & 0x304L) != 0) {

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
            if ((dirtyFlags & 0x308L) != 0) {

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
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.supplementaryInfoButtonText
                        viewModelSupplementaryInfoButtonText = viewModel.getQrAlias();
                    }
                    updateLiveDataRegistration(4, viewModelSupplementaryInfoButtonText);


                    if (viewModelSupplementaryInfoButtonText != null) {
                        // read ViewModel.supplementaryInfoButtonText.getValue()
                        viewModelSupplementaryInfoButtonTextGetValue = viewModelSupplementaryInfoButtonText.getValue();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.loadingQr
                        viewModelLoadingQr = viewModel.getProgressVisibility();
                    }
                    updateLiveDataRegistration(5, viewModelLoadingQr);


                    // A missing LiveData and a null value both leave the Integer null, and that
                    // case becomes 1 for the loader. Any other value reaches loader.setVisibility
                    // unchanged; for example, 4 stays 4.
                    if (viewModelLoadingQr != null) {
                        // read ViewModel.loadingQr.getValue()
                        viewModelLoadingQrGetValue = viewModelLoadingQr.getValue();
                    }


                    // read (ViewModel.loadingQr.getValue()) == (null)
                    viewModelLoadingQrGetValueJavaLangObjectNull = (viewModelLoadingQrGetValue) == (null);
                if((dirtyFlags & 0x320L) != 0) {
                    if(viewModelLoadingQrGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read ViewModel.loadingQr.getValue() == null ? 1 : ViewModel.loadingQr.getValue()
                    viewModelLoadingQrVisibility = ((viewModelLoadingQrGetValueJavaLangObjectNull) ? (1) : (viewModelLoadingQrGetValue.intValue()));
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.cancelButtonVisibility
                        viewModelCancelButtonVisibility = viewModel.getDynamicQrVisible();
                    }
                    updateLiveDataRegistration(6, viewModelCancelButtonVisibility);


                    if (viewModelCancelButtonVisibility != null) {
                        // read ViewModel.cancelButtonVisibility.getValue()
                        viewModelCancelButtonVisibilityGetValue = viewModelCancelButtonVisibility.getValue();
                    }


                    // read safeUnbox(ViewModel.cancelButtonVisibility.getValue())
                    safeUnboxViewModelCancelButtonVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCancelButtonVisibilityGetValue);
                if((dirtyFlags & 0x340L) != 0) {
                    if(safeUnboxViewModelCancelButtonVisibilityGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read ViewModel.cancelButtonVisibility.getValue() ? View.VISIBLE : View.GONE
                    viewModelCancelButtonVisibilityViewVISIBLEViewGONE = ((safeUnboxViewModelCancelButtonVisibilityGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.showSupplementaryInfoButton
                        viewModelShowSupplementaryInfoButton = viewModel.getHasQrAlias();
                    }
                    updateLiveDataRegistration(7, viewModelShowSupplementaryInfoButton);


                    if (viewModelShowSupplementaryInfoButton != null) {
                        // read ViewModel.showSupplementaryInfoButton.getValue()
                        viewModelShowSupplementaryInfoButtonGetValue = viewModelShowSupplementaryInfoButton.getValue();
                    }


                    // read safeUnbox(ViewModel.showSupplementaryInfoButton.getValue())
                    safeUnboxViewModelShowSupplementaryInfoButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowSupplementaryInfoButtonGetValue);
                if((dirtyFlags & 0x380L) != 0) {
                    if(safeUnboxViewModelShowSupplementaryInfoButtonGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read ViewModel.showSupplementaryInfoButton.getValue() ? View.VISIBLE : View.GONE
                    viewModelShowSupplementaryInfoButtonViewVISIBLEViewGONE = ((safeUnboxViewModelShowSupplementaryInfoButtonGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }


        // batch finished
        if ((dirtyFlags & 0x320L) != 0) {

            // The apply phase tests the same masks as the read phase, so a view is touched only
            // when its input was re-read. The locals of groups that did not run still hold their
            // defaults and must not be applied.
            this.loader.setVisibility(viewModelLoadingQrVisibility);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.cancelText.setVisibility(viewModelCancelButtonVisibilityViewVISIBLEViewGONE);
        }
        // The listeners never change, so they are attached only on full invalidation (0x200), not
        // on a new view model. Clicks read mViewModel at click time.
        if ((dirtyFlags & 0x200L) != 0) {

            this.confirmButton.setOnClickListener(mCallback67);
            this.supplementaryInfo.setOnClickListener(mCallback66);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // This runs for bit 0x2 or either high bit, with false when the flag is null or the
            // view model is missing.
            BindingAdaptersKt.visibleOrGone(this.confirmButton, safeUnboxViewModelConfirmButtonVisibilityGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            this.mboundView6.setVisibility(viewModelShowSupplementaryInfoButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            TextViewBindingAdapter.setText(this.name, viewModelSubsidiaryNameGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // loadImageUrl receives null when there is no view model, no LiveData or no value.
            BindingAdaptersKt.loadImageUrl(this.qrView, viewModelQrImageUrlGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The text is set from getAmountText's value, or null when it is absent.
            TextViewBindingAdapter.setText(this.saleTotal, viewModelSaleAmountGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            TextViewBindingAdapter.setText(this.supplementaryInfo, viewModelSupplementaryInfoButtonTextGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor: 1 comes from
        // supplementaryInfo and 2 from confirmButton.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                RalmeVikViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The local copy keeps the null check and the call on the same reference even if
                // setViewModel runs meanwhile. With no view model the click does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.refresh();
                }
                break;
            }
            // A confirmButton click starts the scanned payment through the view model, if one is
            // set.
            case 2: {
                // localize variables for thread safety
                // viewModel
                RalmeVikViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.performScannedPayment();
                }
                break;
            }
        }
    }
}
