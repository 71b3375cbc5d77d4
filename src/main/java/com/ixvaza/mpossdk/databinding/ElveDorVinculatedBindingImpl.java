/*
 * Keeps the views of the linked-account layout in step with an ElveDorViewModel through the
 * data-binding library. setViewmodel stores the model, registers it in observable slot 0 and
 * raises dirty bit 0x1, while invalidateAll raises bit 0x2; each then asks for a rebind.
 * executeBindings reads and clears mDirtyFlags under the object lock and pushes values to the
 * views. Every status-dependent value follows from whether the account status equals ACTIVE, and
 * the texts come from the billing info. The status switch and the unlink button report back
 * through two callback wrappers, tagged 1 and 2, which call the two _internalCallback methods, and
 * those call the view model.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import com.model.ixvaza.settings.electronic_bill.model.BillingAccountState;

import billing.CompanyStatus;
import billing.LegalEntity;

import elvedor.ElveDorViewModel;

import app.identification.IdentificationDocument;

/**
 * Binds an ElveDorViewModel to the account screen. The status switch and the unlink button
 * pass their events back to the view model through callbacks 1 and 2.
 */
public class ElveDorVinculatedBindingImpl extends ElveDorVinculatedBinding implements com.ixvaza.mpossdk.generated.callback.OnCheckedChangeListener.Listener, com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no binding expression to their slot in the bindings array, so
     * mapBindings still finds those views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 16 is the last of the 17 slots and is the view handed to the superclass as the
        // separator.
        sViewsWithIds.put(R.id.separator, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootScrollView;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;
    /**
     * Both listeners are built once in the constructor, but they are only attached to views in
     * executeBindings when bit 0x2 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings walks the inflated tree and fills a 17-slot array, indices 0 to 16. The private
     * constructor then casts each slot into a typed view.
     */
    public ElveDorVinculatedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ElveDorVinculatedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots the superclass tracks, and setViewmodel uses
        // slot 0. Array indices must match the layout's binding order: index 0 is the ScrollView
        // root and 16 the separator.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[4]
            );
        // mapBindings finds the views through their tags, and now that the views are held in
        // fields each tag is cleared.
        this.billIcon.setTag(null);
        this.conditionDescription.setTag(null);
        this.conditionTitle.setTag(null);
        this.cuitDescription.setTag(null);
        this.cuitTitle.setTag(null);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.pointOfSaleDescription.setTag(null);
        this.pointOfSaleTitle.setTag(null);
        this.socialReasonDescription.setTag(null);
        this.socialReasonTitle.setTag(null);
        this.status.setTag(null);
        this.statusDescription.setTag(null);
        this.statusIcon.setTag(null);
        this.statusSwitch.setTag(null);
        this.statusTitle.setTag(null);
        this.unlinkButton.setTag(null);
        // Links the root view to this binding object, so the library can get the binding back from
        // the view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixvaza.mpossdk.generated.callback.OnCheckedChangeListener(this, 1);
        mCallback2 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 2);
        // Bit 0x2 makes the first executeBindings compute every view value and also attach both
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the all-ones start value of mDirtyFlags becomes
                // exactly 0x2. Bit 0x2 lies inside the 0x3 value mask, so a full invalidation
                // recomputes all view values, even with no view model set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, that is, after a variable change or invalidation
            // and before executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewmodel is accepted. Any other id changes nothing and returns false, and an
        // object of another type throws ClassCastException at the cast.
        if (com.ixvaza.mpossdk.BR.viewmodel == variableId) {
            setViewmodel((ElveDorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable ElveDorViewModel Viewmodel) {
        // Registering first moves observation from any previous model to this one in slot 0, and
        // null drops it. Bit 0x1 then makes the next pass read the new model, while the listeners
        // stay as they are.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, the one registered in setViewmodel.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((ElveDorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(ElveDorViewModel Viewmodel, int fieldId) {
        // Only a change reported as BR._all marks the bindings dirty. A notification for one named
        // property returns false, so it leaves the screen as it is.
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
        // Flags are copied and cleared under the lock. A variable set while the views are being
        // updated therefore raises fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetBillingInfoCompanyGetLegalName = null;
        java.lang.String viewModelGetBillingInfoCompanyGetFormattedLegalNumber = null;
        java.lang.String pointOfSaleDescriptionNull = null;
        java.lang.String statusAndroidStringActivatedAndroidStringDeactivated = null;
        BillingAccountState viewModelAccount = null;
        java.lang.String conditionDescriptionViewModelGetBillingInfoCompanyGetIvaTaxConditionGetDenomination = null;
        android.graphics.drawable.Drawable socialReasonTitleViewModelGetAccountStatusToColorStatusIconContextStatusSwitchAndroidBooleanTrue = null;
        LegalEntity viewModelGetBillingInfoCompany = null;
        IdentificationDocument viewModelGetBillingInfoCompanyGetIvaTaxCondition = null;
        BillingAccountState.AccountStatus viewModelGetAccountStatusToColorViewModelAccount = null;
        CompanyStatus viewModelGetBillingInfo = null;
        java.lang.String viewModelGetBillingInfoStatusLabel = null;
        int viewModelGetBillingInfoVisibilityInt = 0;
        float pointOfSaleTitleAndroidBooleanTrueFloat10Float0F = 0f;
        boolean statusSwitchAndroidBooleanTrue = false;
        ElveDorViewModel viewmodel = mViewmodel;

        // Mask 0x3 covers both a new view model (0x1) and a full invalidation (0x2), and either
        // one recomputes every value below.
        if ((dirtyFlags & 0x3L) != 0) {

                // Each read is null-guarded. A missing view model, billing info, account or
                // company leaves the matching locals at null or 0, so the views get null text and
                // visibility 0, which is View.VISIBLE.
                if (viewmodel != null) {
                    // read viewmodel.billingInfo
                    viewModelGetBillingInfo = viewmodel.getBillingInfo();
                    // read viewmodel.account
                    viewModelAccount = viewmodel.getAccount();
                }

                if (viewModelGetBillingInfo != null) {
                    // read viewmodel.getBillingInfo().afipDetails
                    viewModelGetBillingInfo.getAfipDetails();
                    // read viewmodel.getBillingInfo().statusLabel
                    viewModelGetBillingInfoStatusLabel = viewModelGetBillingInfo.getStatusLabel();
                    // read viewmodel.getBillingInfo().company
                    viewModelGetBillingInfoCompany = viewModelGetBillingInfo.getCompany();
                    // read viewmodel.getBillingInfo().getVisibility()
                    viewModelGetBillingInfoVisibilityInt = viewModelGetBillingInfo.getVisibility();
                }

                // The account status read here drives the switch state below. It is true only for
                // ACTIVE, so a null account, a null status or any other status gives false.
                if (viewModelAccount != null) {
                    // read viewmodel.account.accountStatus
                    viewModelGetAccountStatusToColorViewModelAccount = viewModelAccount.getAccountStatus();
                }

                if (viewModelGetBillingInfoCompany != null) {
                    // read viewmodel.getBillingInfo().company.formattedLegalNumber
                    viewModelGetBillingInfoCompanyGetFormattedLegalNumber = viewModelGetBillingInfoCompany.getFormattedLegalNumber();
                    // read viewmodel.getBillingInfo().company.legalName
                    viewModelGetBillingInfoCompanyGetLegalName = viewModelGetBillingInfoCompany.getLegalName();
                    // read viewmodel.getBillingInfo().company.ivaTaxCondition
                    viewModelGetBillingInfoCompanyGetIvaTaxCondition = viewModelGetBillingInfoCompany.getIvaTaxCondition();
                }
                // read viewmodel.account.accountStatus == ACTIVE
                statusSwitchAndroidBooleanTrue = viewModelGetAccountStatusToColorViewModelAccount == BillingAccountState.AccountStatus.ACTIVE;
            if((dirtyFlags & 0x3L) != 0) {
                if(statusSwitchAndroidBooleanTrue) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
            // The condition text comes from getName() of the tax condition and stays null when the
            // company or its tax condition is absent.
            if(viewModelGetBillingInfoCompanyGetIvaTaxCondition != null) {
                // read viewmodel.getBillingInfo().company.ivaTaxCondition.denomination
                conditionDescriptionViewModelGetBillingInfoCompanyGetIvaTaxConditionGetDenomination = viewModelGetBillingInfoCompanyGetIvaTaxCondition.getName();
            }
            // Example: ACTIVE gives alpha 1.0, status_drawable and R.string.activated. Any other
            // state gives alpha 0.5, status_disabled_drawable and R.string.deactivated.
            pointOfSaleTitleAndroidBooleanTrueFloat10Float0F = statusSwitchAndroidBooleanTrue ? 1.0f : 0.5f;
            // Drawables are loaded through AppCompatResources with the status icon's context,
            // which lets vector drawables resolve on older platform versions as well.
            socialReasonTitleViewModelGetAccountStatusToColorStatusIconContextStatusSwitchAndroidBooleanTrue = statusSwitchAndroidBooleanTrue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(statusIcon.getContext(), R.drawable.status_drawable) : androidx.appcompat.content.res.AppCompatResources.getDrawable(statusIcon.getContext(), R.drawable.status_disabled_drawable);
            statusAndroidStringActivatedAndroidStringDeactivated = statusSwitchAndroidBooleanTrue ? status.getResources().getString(R.string.activated) : status.getResources().getString(R.string.deactivated);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // View.setAlpha exists from API 11 on, so on older builds the twelve views keep their
            // current alpha.
            if (getBuildSdkInt() >= 11) {
                this.billIcon.setAlpha(pointOfSaleTitleAndroidBooleanTrueFloat10Float0F);
                this.conditionDescription.setAlpha(pointOfSaleTitleAndroidBooleanTrueFloat10Float0F);
                this.conditionTitle.setAlpha(pointOfSaleTitleAndroidBooleanTrueFloat10Float0F);
                this.cuitDescription.setAlpha(pointOfSaleTitleAndroidBooleanTrueFloat10Float0F);
                this.cuitTitle.setAlpha(pointOfSaleTitleAndroidBooleanTrueFloat10Float0F);
                this.pointOfSaleDescription.setAlpha(pointOfSaleTitleAndroidBooleanTrueFloat10Float0F);
                this.pointOfSaleTitle.setAlpha(pointOfSaleTitleAndroidBooleanTrueFloat10Float0F);
                this.socialReasonDescription.setAlpha(pointOfSaleTitleAndroidBooleanTrueFloat10Float0F);
                this.socialReasonTitle.setAlpha(pointOfSaleTitleAndroidBooleanTrueFloat10Float0F);
                this.statusDescription.setAlpha(pointOfSaleTitleAndroidBooleanTrueFloat10Float0F);
                this.statusIcon.setAlpha(pointOfSaleTitleAndroidBooleanTrueFloat10Float0F);
                this.statusTitle.setAlpha(pointOfSaleTitleAndroidBooleanTrueFloat10Float0F);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conditionDescription, conditionDescriptionViewModelGetBillingInfoCompanyGetIvaTaxConditionGetDenomination);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cuitDescription, viewModelGetBillingInfoCompanyGetFormattedLegalNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointOfSaleDescription, pointOfSaleDescriptionNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.socialReasonDescription, viewModelGetBillingInfoCompanyGetLegalName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, statusAndroidStringActivatedAndroidStringDeactivated);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusDescription, viewModelGetBillingInfoStatusLabel);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.statusIcon, socialReasonTitleViewModelGetAccountStatusToColorStatusIconContextStatusSwitchAndroidBooleanTrue);
            // The visibility int from the billing info is passed straight to setVisibility, so it
            // is expected to be one of the View visibility constants.
            this.statusIcon.setVisibility(viewModelGetBillingInfoVisibilityInt);
            // The checked state is applied before the listeners are attached below. On the first
            // pass, when bit 0x2 attaches them, the initial state therefore does not reach
            // changeAccountStatus.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.statusSwitch, statusSwitchAndroidBooleanTrue);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listeners depend on no variable, so they are attached only on passes with bit
            // 0x2: the first pass and any pass after invalidateAll. The null
            // InverseBindingListener means the checked state is not written back into a variable.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.statusSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback1, (androidx.databinding.InverseBindingListener)null);
            this.unlinkButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel
        ElveDorViewModel viewmodel = mViewmodel;

        // mViewmodel is read once into a local, so a setViewmodel on another thread cannot null it
        // between the check and the call. callbackArg_1 is the switch's new checked state, and a
        // toggle with no view model is ignored.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {

            viewmodel.changeAccountStatus(callbackArg_1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel
        ElveDorViewModel viewmodel = mViewmodel;

        // This uses the same local-copy guard. The clicked view and the source id go unused, and a
        // click with no view model does nothing.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {

            viewmodel.clearLinkEvent();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
