/*
 * Keeps the tap-on-phone views in step with a TapOnPhoneViewModel by watching three observable
 * values (subsidiary, supported brands, operation in progress) and the model itself. Each change
 * sets a bit in mDirtyFlags under the object's lock, and requestRebind schedules executeBindings.
 * That pass snapshots and clears the bits, re-reads only the affected values, re-registers
 * observers, and pushes text, visibility and amounts to the views. A click on cancel goes through
 * OnClickListener back into _internalCallbackOnClick, which calls backRequestedByUser on the model
 * when one is set.
 */
package com.ixvaza.taponphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.taponphone.BR;
import com.ixvaza.taponphone.R;
import com.model.ixvaza.checkout.OperationRequest;
import com.model.ixvaza.model.CardBrand2;
import com.model.ixvaza.model.IdentifiedName;

import app.state.ObservableValue;

import java.util.Set;

public class TapOnPhoneFragmentLayoutBindingImpl extends TapOnPhoneFragmentLayoutBinding implements com.ixvaza.taponphone.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here are found by id and placed at slots 8 to 12 of the bindings array; the
        // views in slots 0 to 7 are located by mapBindings without an entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainView, 8);
        sViewsWithIds.put(R.id.peakContainer, 9);
        sViewsWithIds.put(R.id.nfcAsset, 10);
        sViewsWithIds.put(R.id.fragmentContainer, 11);
        sViewsWithIds.put(R.id.view_card_brand_animation, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public TapOnPhoneFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 13 must exceed the highest slot used (12), or mapBindings would have
        // nowhere to put the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TapOnPhoneFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 3 matches the three registration slots used in executeBindings; each cast
        // index must match the slot mapBindings assigned to that view.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (com.ixvaza.viewutils.customviews.RepeatDrawablePatternLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.ixvaza.payments.branding.CardBrandAnimationView) bindings[12]
            );
        // Tags are cleared only on the slot 0 to 7 views; the five views mapped through
        // sViewsWithIds keep theirs.
        this.cancel.setTag(null);
        this.descriptionText.setTag(null);
        this.ivMasterLogo.setTag(null);
        this.ivVisaLogo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.refundDetail.setTag(null);
        this.saleTotal.setTag(null);
        // setRootTag stores this binding on the root view so a later lookup on the same view finds
        // the existing binding.
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixvaza.taponphone.generated.callback.OnClickListener(this, 1);
        // Only bit 0x10 is set here, but every mask in executeBindings includes 0x10, so the first
        // pass fills every view and attaches the cancel listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: pending bits are replaced by 0x10, which loses nothing
                // because every mask covers it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false so the caller knows the
        // variable is not part of this layout, and a wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.taponphone.ui.viewModel.TapOnPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is in all three masks, so a new model, or null, makes the next pass re-read and
     * re-register all three observables; with null every view receives null or GONE.
     */
    public void setViewModel(@Nullable com.ixvaza.taponphone.ui.viewModel.TapOnPhoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; returning true tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubsidiary((ObservableValue<IdentifiedName>) object, fieldId);
            case 1 :
                return onChangeViewModelSupportedBrands((ObservableValue<Set<CardBrand2>>) object, fieldId);
            case 2 :
                return onChangeViewModelOperationInProgress((ObservableValue<OperationRequest>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSubsidiary(ObservableValue<IdentifiedName> ViewModelSubsidiary, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1; any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSupportedBrands(ObservableValue<Set<CardBrand2>> ViewModelSupportedBrands, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOperationInProgress(ObservableValue<OperationRequest> ViewModelOperationInProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits for
        // the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelSubsidiaryName = null;
        IdentifiedName viewModelSubsidiaryValue = null;
        Set<CardBrand2> viewModelSupportedBrandsValue = null;
        ObservableValue<IdentifiedName> viewModelSubsidiary = null;
        ObservableValue<Set<CardBrand2>> viewModelSupportedBrands = null;
        ObservableValue<OperationRequest> viewModelOperationInProgress = null;
        com.ixvaza.taponphone.ui.viewModel.TapOnPhoneViewModel viewModel = mViewModel;
        int ivMasterLogoViewVISIBLEViewViewGONE = 0;
        int ivVisaLogoViewVISIBLEViewViewGONE = 0;
        boolean supportedBrandsValueCONTAINSMASTER = false;
        boolean supportedBrandsValueCONTAINSVISA = false;
        OperationRequest viewModelOperationInProgressValue = null;

        // 0x1f covers bits 0 to 4: any of the three observables, the model, or the full
        // invalidate.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is subsidiary (0x1), model (0x8) and invalidate (0x10); a change to brands
            // alone (0x2) skips this block.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.subsidiary
                    viewModelSubsidiary = (((viewModel) != null) ? (viewModel).getSubsidiary() : null);
                    // Registering slot 0 on the current ObservableValue routes its later changes
                    // to onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelSubsidiary);

                    // read viewModel.subsidiary.value
                    viewModelSubsidiaryValue = (viewModelSubsidiary != null) ? viewModelSubsidiary.getValue() : null;

                    if (viewModelSubsidiaryValue != null) {
                        // read viewModel.subsidiary.value.name
                        viewModelSubsidiaryName = viewModelSubsidiaryValue.getName();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel.supportedBrands
                    viewModelSupportedBrands = (((viewModel) != null) ? (viewModel).getSupportedBrands() : null);
                    updateLiveDataRegistration(1, viewModelSupportedBrands);

                    // read viewModel.supportedBrands.value
                    viewModelSupportedBrandsValue = (viewModelSupportedBrands != null) ? viewModelSupportedBrands.getValue() : null;

                    // A null set leaves both booleans false, so both logos become GONE and the
                    // description adapter receives null.
                    if (viewModelSupportedBrandsValue != null) {
                        // read viewModel.supportedBrands.value.contains(MASTER)
                        supportedBrandsValueCONTAINSMASTER = viewModelSupportedBrandsValue.contains(CardBrand2.MASTER);
                        // read viewModel.supportedBrands.value.contains(VISA)
                        supportedBrandsValueCONTAINSVISA = viewModelSupportedBrandsValue.contains(CardBrand2.VISA);
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    // Example: with supported brands {VISA}, MASTER is absent, so bit 0x20 is set
                    // and the Mastercard logo resolves to GONE.
                    if(supportedBrandsValueCONTAINSMASTER) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(supportedBrandsValueCONTAINSVISA) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read viewModel.supportedBrands.value.contains(MASTER) ? View.VISIBLE : View.GONE
                    ivMasterLogoViewVISIBLEViewViewGONE = ((supportedBrandsValueCONTAINSMASTER) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.supportedBrands.value.contains(VISA) ? View.VISIBLE : View.GONE
                    ivVisaLogoViewVISIBLEViewViewGONE = ((supportedBrandsValueCONTAINSVISA) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c is operation in progress (0x4), model and invalidate.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.operationInProgress
                    viewModelOperationInProgress = (((viewModel) != null) ? (viewModel).getOperationInProgress() : null);
                    updateLiveDataRegistration(2, viewModelOperationInProgress);

                    // read viewModel.operationInProgress.value
                    viewModelOperationInProgressValue = (viewModelOperationInProgress != null) ? viewModelOperationInProgress.getValue() : null;
            }
        }
        // The callback object never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x10L) != 0) {

            this.cancel.setOnClickListener(mCallback1);
        }
        // The description and both logos update together from the same set, so they cannot
        // disagree.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.ixvaza.taponphone.ui.view.TapOnPhoneBindingAdapterKt.tapOnPhoneDescription(this.descriptionText, viewModelSupportedBrandsValue);
            this.ivMasterLogo.setVisibility(ivMasterLogoViewVISIBLEViewViewGONE);
            this.ivVisaLogo.setVisibility(ivVisaLogoViewVISIBLEViewViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A missing subsidiary or name passes null, which leaves the name view empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelSubsidiaryName);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Both views read the same OperationRequest snapshot, which may be null when none is
            // in progress.
            com.ixvaza.taponphone.ui.view.TxBindingAdapterKt.setReverseOperationInfo(this.refundDetail, viewModelOperationInProgressValue);
            com.ixvaza.taponphone.ui.view.TxBindingAdapterKt.setOperationTotal(this.saleTotal, viewModelOperationInProgressValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.ixvaza.taponphone.ui.viewModel.TapOnPhoneViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because this binding creates only one callback (id 1); a click
        // with no model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.backRequestedByUser();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.subsidiary
        flag 1 (0x2L): viewModel.supportedBrands
        flag 2 (0x4L): viewModel.operationInProgress
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.supportedBrands.value.contains(MASTER) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.supportedBrands.value.contains(MASTER) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.supportedBrands.value.contains(VISA) ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.supportedBrands.value.contains(VISA) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
