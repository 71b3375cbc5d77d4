package com.ixvaza.featureServicespayment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.featureServicespayment.BR;
import com.ixvaza.featureServicespayment.R;

import app.state.t0_2;

import org.joda.time.base.AbstractDateTime;

/**
 * Concrete binding for the confirmation screen. mDirtyFlags records which inputs changed, and
 * executeBindings pushes only the affected values to the views. Click listeners forward to the
 * view model only when one is set.
 */
public class FragmentPayServiceConfirmationBindingImpl extends FragmentPayServiceConfirmationBinding implements com.ixvaza.featureServicespayment.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no binding expressions get fixed slots 12..20. Slots 0..11 are the
        // views that carry expressions and are found through their binding tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_root, 12);
        sViewsWithIds.put(R.id.cl_card, 13);
        sViewsWithIds.put(R.id.voucher_image_view, 14);
        sViewsWithIds.put(R.id.guideline2, 15);
        sViewsWithIds.put(R.id.cl_whiteBkg, 16);
        sViewsWithIds.put(R.id.v_blank, 17);
        sViewsWithIds.put(R.id.guideline, 18);
        sViewsWithIds.put(R.id.expriation_title, 19);
        sViewsWithIds.put(R.id.payment_value, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallbackCancelPayment;
    @Nullable
    private final android.view.View.OnClickListener mCallbackBack;
    @Nullable
    private final android.view.View.OnClickListener mCallbackAdvance;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L:   viewModel.canPayService
        0x2L:   viewModel.currentBalance
        0x4L:   viewModel.hasEnoughMoney
        0x8L:   viewModel.serviceDetail
        0x10L:  viewModel.serviceAmount
        0x20L:  viewModel.service
        0x40L:  agreementId
        0x80L:  viewModel
        0x100L: full rebind
        0x200L and above: branch results of canPayService and hasEnoughMoney
    */

    public FragmentPayServiceConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the total number of view slots, 0..20. It must stay above the highest index used
        // in sViewsWithIds and in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentPayServiceConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed fields, ids 0..5 in onFieldChange. Each cast index must
        // match the slot of that view in the layout.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.ixvaza.viewutils.customviews.ProgressButtonView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[14]
            );
        // Clears the binding tags used to locate these views, so they are not mistaken for binding
        // roots later.
        this.availableCashTv.setTag(null);
        this.cancelPaymentTv.setTag(null);
        this.continueButton.setTag(null);
        this.dontHaveEnoughTv.setTag(null);
        this.expriationDateTv.setTag(null);
        this.ibBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.paymentValueTv.setTag(null);
        this.serviceIconIv.setTag(null);
        this.servicePaymentCode.setTag(null);
        this.servicePaymentCodeTitleTv.setTag(null);
        this.serviceTitleTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackCancelPayment = new com.ixvaza.featureServicespayment.generated.callback.OnClickListener(this, 2);
        mCallbackBack = new com.ixvaza.featureServicespayment.generated.callback.OnClickListener(this, 1);
        mCallbackAdvance = new com.ixvaza.featureServicespayment.generated.callback.OnClickListener(this, 3);
        // Marks everything dirty so the first executeBindings sets listeners and every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs. 0x100 alone satisfies every mask below, because each
                // mask includes 0x100.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means views are out of date with their inputs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare, so callers can tell the
        // variable was ignored.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.featureServicespayment.presentation.services.PayServiceConfirmationViewModel) variable);
        }
        else if (BR.agreementId == variableId) {
            setAgreementId((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ixvaza.featureServicespayment.presentation.services.PayServiceConfirmationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in every view-model mask (0x181, 0x182 and so on), so a new view model
            // rereads all six fields and re-registers their observers.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setAgreementId(@Nullable java.lang.String AgreementId) {
        this.mAgreementId = AgreementId;
        synchronized(this) {
            // 0x40 is only in mask 0x140, so changing the agreement id updates servicePaymentCode
            // alone. 0x40 & 0x1bf is 0, so no view-model field is reread.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.agreementId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings.
        // The case numbers and those slots must stay in step.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanPayService((t0_2<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentBalance((t0_2<com.model.ixvaza.model.MaterialMoney>) object, fieldId);
            case 2 :
                return onChangeViewModelHasEnoughMoney((t0_2<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelServiceDetail((t0_2<com.ixvaza.featureServicespayment.model.ServiceDetail>) object, fieldId);
            case 4 :
                return onChangeViewModelServiceAmount((t0_2<com.model.ixvaza.model.MaterialMoney>) object, fieldId);
            case 5 :
                return onChangeViewModelService((t0_2<com.ixvaza.featureServicespayment.model.Service>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCanPayService(t0_2<java.lang.Boolean> ViewModelCanPayService, int fieldId) {
        // Only a whole-value change (BR._all) marks the field dirty. Any other fieldId returns
        // false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentBalance(t0_2<com.model.ixvaza.model.MaterialMoney> ViewModelCurrentBalance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasEnoughMoney(t0_2<java.lang.Boolean> ViewModelHasEnoughMoney, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelServiceDetail(t0_2<com.ixvaza.featureServicespayment.model.ServiceDetail> ViewModelServiceDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelServiceAmount(t0_2<com.model.ixvaza.model.MaterialMoney> ViewModelServiceAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelService(t0_2<com.ixvaza.featureServicespayment.model.Service> ViewModelService, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock. A change that arrives while binding
            // sets fresh bits and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelServiceDetailExpirationDateFormatDdMMyyyy = null;
        android.graphics.drawable.Drawable availableCashTvAndroidDrawableRounded16WhiteBackgroundGrayStrokeAvailableCashTvAndroidDrawableRounded16WhiteBackgroundRedStroke = null;
        java.lang.String viewModelServiceName = null;
        int availableCashTvAndroidX7BandroidXConstraintlayoutWidgetConstraintLayoutX20VisibilityDontHaveEnoughTvAndroidX7BandroidXConstraintlayoutWidgetConstraintLayoutX20GONEDontHaveEnoughTvAndroidX7BandroidXConstraintlayoutWidgetConstraintLayoutX20VISIBLE = 0;
        t0_2<com.model.ixvaza.model.MaterialMoney> viewModelCurrentBalance = null;
        com.model.ixvaza.model.MaterialMoney viewModelCurrentBalanceGetValue = null;
        int continueButtonAndroidX7BandroidXConstraintlayoutWidgetConstraintLayoutX20VisibilityViewModelCanPayServiceAndroidX7BandroidXConstraintlayoutWidgetConstraintLayoutX20GONEViewModelCanPayServiceAndroidX7BandroidXConstraintlayoutWidgetConstraintLayoutX20VISIBLE = 0;
        t0_2<com.ixvaza.featureServicespayment.model.ServiceDetail> viewModelServiceDetail = null;
        com.ixvaza.featureServicespayment.model.ServiceDetail viewModelServiceDetailGetValue = null;
        java.lang.Boolean viewModelCanPayServiceGet = null;
        t0_2<java.lang.Boolean> viewModelCanPayService = null;
        t0_2<com.model.ixvaza.model.MaterialMoney> viewModelServiceAmount = null;
        java.lang.Boolean viewModelHasEnoughMoneyGet = null;
        java.lang.String viewModelServiceIdentifier = null;
        t0_2<java.lang.Boolean> viewModelHasEnoughMoney = null;
        java.lang.String agreementId = mAgreementId;
        boolean viewModelCanPayServiceGet2 = false;
        com.model.ixvaza.model.MaterialMoney viewModelServiceAmount2 = null;
        com.ixvaza.featureServicespayment.presentation.services.PayServiceConfirmationViewModel viewModel = mViewModel;
        t0_2<com.ixvaza.featureServicespayment.model.Service> viewModelService = null;
        com.ixvaza.featureServicespayment.model.Service viewModelServiceGetValue = null;
        java.lang.String viewModelServiceImage = null;
        boolean viewModelHasEnoughMoneyGet3 = false;
        AbstractDateTime viewModelServiceDetailExpirationDate = null;

        // 0x1bf covers the six field bits, viewModel and full rebind. An agreementId-only change
        // (0x40) skips all view-model reads.
        if ((dirtyFlags & 0x1bfL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.canPayService
                        viewModelCanPayService = viewModel.getCanPayService();
                    }
                    // Re-registers slot 0 on every pass here. If the view model or its field was
                    // replaced, the old source stops notifying; null unregisters it.
                    updateLiveDataRegistration(0, viewModelCanPayService);

                    if (viewModelCanPayService != null) {
                        // read viewModel.canPayService.getValue()
                        viewModelCanPayServiceGet = viewModelCanPayService.getValue();
                    }

                    // read safeUnbox(viewModel.canPayService.getValue())
                    viewModelCanPayServiceGet2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanPayServiceGet);
                    // Records which branch was taken in bits 0x200..0x1000. These bits are not
                    // read again below.
                    if ((dirtyFlags & 0x181L) != 0) {
                        // safeUnbox turns a null Boolean into false. With no view model or no
                        // value, the continue button is disabled and cancelPaymentTv is visible.
                        if(viewModelCanPayServiceGet2) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                    }
                if((dirtyFlags & 0x181L) != 0) {
                    if(viewModelCanPayServiceGet2) {
                            // When payment is possible, cancelPaymentTv is hidden. Despite the
                            // variable name, this visibility is applied to cancelPaymentTv, not
                            // continueButton.
                            continueButtonAndroidX7BandroidXConstraintlayoutWidgetConstraintLayoutX20VisibilityViewModelCanPayServiceAndroidX7BandroidXConstraintlayoutWidgetConstraintLayoutX20GONEViewModelCanPayServiceAndroidX7BandroidXConstraintlayoutWidgetConstraintLayoutX20VISIBLE = android.view.View.GONE;
                    }
                    else {
                            continueButtonAndroidX7BandroidXConstraintlayoutWidgetConstraintLayoutX20VisibilityViewModelCanPayServiceAndroidX7BandroidXConstraintlayoutWidgetConstraintLayoutX20GONEViewModelCanPayServiceAndroidX7BandroidXConstraintlayoutWidgetConstraintLayoutX20VISIBLE = android.view.View.VISIBLE;
                    }
                }
            }

            if ((dirtyFlags & 0x182L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.currentBalance
                        viewModelCurrentBalance = viewModel.getCurrentBalance();
                    }
                    updateLiveDataRegistration(1, viewModelCurrentBalance);

                    if (viewModelCurrentBalance != null) {
                        // read viewModel.currentBalance.getValue()
                        viewModelCurrentBalanceGetValue = viewModelCurrentBalance.getValue();
                    }
            }

            // Mask 0x184 is hasEnoughMoney, viewModel or full rebind. A null or false value takes
            // the not-enough branch.
            if ((dirtyFlags & 0x184L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.hasEnoughMoney
                        viewModelHasEnoughMoney = viewModel.getHasEnoughMoney();
                    }
                    updateLiveDataRegistration(2, viewModelHasEnoughMoney);

                    if (viewModelHasEnoughMoney != null) {
                        // read viewModel.hasEnoughMoney.getValue()
                        viewModelHasEnoughMoneyGet = viewModelHasEnoughMoney.getValue();
                    }

                    // read safeUnbox(viewModel.hasEnoughMoney.getValue())
                    viewModelHasEnoughMoneyGet3 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasEnoughMoneyGet);
                    if ((dirtyFlags & 0x184L) != 0) {
                        if(viewModelHasEnoughMoneyGet3) {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                        }
                    }
                if((dirtyFlags & 0x184L) != 0) {
                    // Enough money gives a gray-stroke background and hides dontHaveEnoughTv.
                    // Otherwise the background has a red stroke and the warning is shown.
                    if(viewModelHasEnoughMoneyGet3) {
                            availableCashTvAndroidDrawableRounded16WhiteBackgroundGrayStrokeAvailableCashTvAndroidDrawableRounded16WhiteBackgroundRedStroke = androidx.appcompat.content.res.AppCompatResources.getDrawable(availableCashTv.getContext(), R.drawable.rounded_16_white_background_gray_stroke);
                            availableCashTvAndroidX7BandroidXConstraintlayoutWidgetConstraintLayoutX20VisibilityDontHaveEnoughTvAndroidX7BandroidXConstraintlayoutWidgetConstraintLayoutX20GONEDontHaveEnoughTvAndroidX7BandroidXConstraintlayoutWidgetConstraintLayoutX20VISIBLE = android.view.View.GONE;
                    }
                    else {
                            availableCashTvAndroidDrawableRounded16WhiteBackgroundGrayStrokeAvailableCashTvAndroidDrawableRounded16WhiteBackgroundRedStroke = androidx.appcompat.content.res.AppCompatResources.getDrawable(availableCashTv.getContext(), R.drawable.rounded_16_white_background_red_stroke);
                            availableCashTvAndroidX7BandroidXConstraintlayoutWidgetConstraintLayoutX20VisibilityDontHaveEnoughTvAndroidX7BandroidXConstraintlayoutWidgetConstraintLayoutX20GONEDontHaveEnoughTvAndroidX7BandroidXConstraintlayoutWidgetConstraintLayoutX20VISIBLE = android.view.View.VISIBLE;
                    }
                }
            }

            if ((dirtyFlags & 0x188L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.serviceDetail
                        viewModelServiceDetail = viewModel.getServiceDetail();
                    }
                    updateLiveDataRegistration(3, viewModelServiceDetail);

                    if (viewModelServiceDetail != null) {
                        // read viewModel.serviceDetail.getValue()
                        viewModelServiceDetailGetValue = viewModelServiceDetail.getValue();
                    }
                // Each step of the chain may be null. Any null leaves the formatted date null,
                // which clears expriationDateTv.
                if (viewModelServiceDetailGetValue != null) {
                    // read viewModel.serviceDetail.getValue().expirationDate
                    viewModelServiceDetailExpirationDate = viewModelServiceDetailGetValue.getExpirationDate();
                }


                if (viewModelServiceDetailExpirationDate != null) {
                    // read viewModel.serviceDetail.getValue().expirationDate formatted as dd/MM/yyyy
                    viewModelServiceDetailExpirationDateFormatDdMMyyyy = viewModelServiceDetailExpirationDate.toString("dd/MM/yyyy");
                }
            }

            if ((dirtyFlags & 0x190L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.serviceAmount
                        viewModelServiceAmount = viewModel.getServiceAmount();
                    }
                    updateLiveDataRegistration(4, viewModelServiceAmount);

                    if (viewModelServiceAmount != null) {
                        // read viewModel.serviceAmount.getValue()
                        viewModelServiceAmount2 = viewModelServiceAmount.getValue();
                    }
            }

            if ((dirtyFlags & 0x1a0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.service
                        viewModelService = viewModel.getService();
                    }
                    updateLiveDataRegistration(5, viewModelService);

                    if (viewModelService != null) {
                        // read viewModel.service.getValue()
                        viewModelServiceGetValue = viewModelService.getValue();
                    }
                // A null service leaves image, name and identifier null. The icon then relies on
                // the ic_service_icon fallback passed below.
                if (viewModelServiceGetValue != null) {
                    // read viewModel.service.getValue().image
                    viewModelServiceImage = viewModelServiceGetValue.getImage();
                    // read viewModel.service.getValue().name
                    viewModelServiceName = viewModelServiceGetValue.getName();
                    // read viewModel.service.getValue().identifier
                    viewModelServiceIdentifier = viewModelServiceGetValue.getIdentifier();
                }
            }
        }

        // Views are written only after all reads, each guarded by the same mask used to compute
        // its value. A value outside its mask is never applied while still at its null default.
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.availableCashTv, availableCashTvAndroidDrawableRounded16WhiteBackgroundGrayStrokeAvailableCashTvAndroidDrawableRounded16WhiteBackgroundRedStroke);
            this.dontHaveEnoughTv.setVisibility(availableCashTvAndroidX7BandroidXConstraintlayoutWidgetConstraintLayoutX20VisibilityDontHaveEnoughTvAndroidX7BandroidXConstraintlayoutWidgetConstraintLayoutX20GONEDontHaveEnoughTvAndroidX7BandroidXConstraintlayoutWidgetConstraintLayoutX20VISIBLE);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The false argument is passed through to ServiceBindingAdaptersKt.setText.
            // paymentValueTv below uses the same value.
            com.ixvaza.featureServicespayment.utils.ServiceBindingAdaptersKt.setText(this.availableCashTv, viewModelCurrentBalanceGetValue, false);
        }
        // The listeners are final and never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x100L) != 0) {

            this.cancelPaymentTv.setOnClickListener(mCallbackCancelPayment);
            this.continueButton.setOnClickListener(mCallbackAdvance);
            this.ibBack.setOnClickListener(mCallbackBack);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.cancelPaymentTv.setVisibility(continueButtonAndroidX7BandroidXConstraintlayoutWidgetConstraintLayoutX20VisibilityViewModelCanPayServiceAndroidX7BandroidXConstraintlayoutWidgetConstraintLayoutX20GONEViewModelCanPayServiceAndroidX7BandroidXConstraintlayoutWidgetConstraintLayoutX20VISIBLE);
            // The button is enabled exactly when canPayService unboxes to true. A null value
            // leaves it disabled.
            this.continueButton.setEnabled(viewModelCanPayServiceGet2);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.expriationDateTv.setText(viewModelServiceDetailExpirationDateFormatDdMMyyyy);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            com.ixvaza.featureServicespayment.utils.ServiceBindingAdaptersKt.setText(this.paymentValueTv, viewModelServiceAmount2, false);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // The fallback drawable is resolved on every service change and passed to loadImageUrl
            // along with the image URL.
            com.ixvaza.featureServicespayment.utils.ServiceBindingAdaptersKt.loadImageUrl(this.serviceIconIv, viewModelServiceImage, androidx.appcompat.content.res.AppCompatResources.getDrawable(serviceIconIv.getContext(), R.drawable.ic_service_icon));
            com.ixvaza.featureServicespayment.utils.ServiceBindingAdaptersKt.serviceIdentifier(this.servicePaymentCodeTitleTv, viewModelServiceIdentifier);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceTitleTv, viewModelServiceName);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            // Shows mAgreementId as read at the start of this pass. Null is passed straight to
            // setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.servicePaymentCode, agreementId);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mViewModel once into a local, so a concurrent setViewModel cannot swap it between
        // the null check and the call. With no view model, the click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.ixvaza.featureServicespayment.presentation.services.PayServiceConfirmationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.backRequested();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.ixvaza.featureServicespayment.presentation.services.PayServiceConfirmationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCancelPayment();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.ixvaza.featureServicespayment.presentation.services.PayServiceConfirmationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAdvance();
                }
                break;
            }
        }
    }
}
