/*
 * Keeps the final identity-confirmation screen in step with its view model. executeBindings copies
 * the session user's details, the form's fiscal id and validity, and the fix-data flag into the
 * views, and a text watcher writes edits of the fiscal id field back into the form. Setters and
 * observer callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings then takes
 * and clears those bits and reruns only the blocks whose masks they hit. Clicks on the back,
 * continue and fix-data buttons reach the view model through _internalCallbackOnClick, chosen by
 * source id.
 */
package com.ixvaza.feature.biometric.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.feature.biometric.BR;
import com.ixvaza.feature.biometric.R;

/**
 * Implements the click Listener interface so that every click callback built in the constructor
 * comes back here as _internalCallbackOnClick with its own source id.
 */
public class IdentityVerificationFinalConfirmFragmentLayoutBindingImpl extends IdentityVerificationFinalConfirmFragmentLayoutBinding implements com.ixvaza.feature.biometric.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions get binding-array slots 10 to 17 here.
        // Slots 0 to 9 hold the views that carry bindings, and 18 slots are allocated in total.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_root, 10);
        sViewsWithIds.put(R.id.v_bkg, 11);
        sViewsWithIds.put(R.id.iv_icon, 12);
        sViewsWithIds.put(R.id.tv_gender_label, 13);
        sViewsWithIds.put(R.id.tv_birthday_label, 14);
        sViewsWithIds.put(R.id.tv_nationality_label, 15);
        sViewsWithIds.put(R.id.tv_fiscalId_label, 16);
        sViewsWithIds.put(R.id.bottom_margin, 17);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etFiscalIdValuefiscalIdAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in etFiscalIdValue and stores the field's current text as the
        // form's fiscalId, closing the two-way binding whose forward half is set in
        // executeBindings.
        @Override
        public void onChange() {
            // Inverse of viewModel.identityVerificationForm.getValue().fiscalId
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etFiscalIdValue);
            // localize variables for thread safety
            com.ixvaza.feature.biometric.renaper.presentation.main.IdentityVerificationFinalConfirmViewModel viewModel = mViewModel;
            androidx.lifecycle.LiveData<com.ixvaza.feature.biometric.renaper.model.FinalVerificationDataForm> viewModelIdentityVerificationForm = null;
            com.ixvaza.feature.biometric.renaper.model.FinalVerificationDataForm viewModelIdentityVerificationFormGetValue = null;

            // Each link (view model, LiveData, current form value) is checked for null. If any
            // link is missing, the typed text is dropped rather than stored.
            if (viewModel != null) {
                viewModelIdentityVerificationForm = viewModel.getIdentityVerificationForm();
                if (viewModelIdentityVerificationForm != null) {
                    viewModelIdentityVerificationFormGetValue = viewModelIdentityVerificationForm.getValue();
                    if (viewModelIdentityVerificationFormGetValue != null) {
                        viewModelIdentityVerificationFormGetValue.setFiscalId(callbackArg_0);
                    }
                }
            }
        }
    };

    public IdentityVerificationFinalConfirmFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an 18-slot array, using sViewsWithIds for the
        // views without expressions.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private IdentityVerificationFinalConfirmFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields: slot 0 is the form value, slot 1 the user
        // holder and slot 2 the form LiveData, matching the ids handled in onFieldChange.
        super(bindingComponent, root, 3
            , (com.ixvaza.viewutils.customviews.ProgressButtonView) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Space) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[11]
            );
        // The bound views' tags, which mapBindings used to locate them, are reset to null once
        // each view is held in a field.
        this.bContinue.setTag(null);
        this.bFixData.setTag(null);
        this.etFiscalIdValue.setTag(null);
        this.ibBackButtom.setTag(null);
        this.scrollView.setTag(null);
        this.tvBirthdayValue.setTag(null);
        this.tvDni.setTag(null);
        this.tvGenderValue.setTag(null);
        this.tvName.setTag(null);
        this.tvNationalityValue.setTag(null);
        // Associates this binding with the root view so that DataBindingUtil lookups on the root
        // can find it.
        setRootTag(root);
        // listeners
        mCallback24 = new com.ixvaza.feature.biometric.generated.callback.OnClickListener(this, 1);
        mCallback25 = new com.ixvaza.feature.biometric.generated.callback.OnClickListener(this, 3);
        mCallback26 = new com.ixvaza.feature.biometric.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings fills every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask tested in executeBindings, so this one bit reruns
                // every block. It is also the only bit that attaches the click listeners and the
                // text watcher.
                mDirtyFlags = 0x40L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.feature.biometric.renaper.presentation.main.IdentityVerificationFinalConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.feature.biometric.renaper.presentation.main.IdentityVerificationFinalConfirmViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every mask except the listener-only 0x40. A new view model therefore
            // re-reads user, form and hasFixData but leaves the listeners as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFormData((com.ixvaza.feature.biometric.renaper.model.FinalVerificationDataForm) object, fieldId);
            case 1 :
                return onChangeViewModelUser((app.state.ObservableValue<com.model.ixvaza.model.UserSession>) object, fieldId);
            case 2 :
                return onChangeIdentityVerificationForm((app.state.ObservableLiveData<com.ixvaza.feature.biometric.renaper.model.FinalVerificationDataForm>) object, fieldId);
        }
        return false;
    }
    /**
     * A fiscalId change sets only 0x10, which is in the text mask 0x5d but not in the enabled mask
     * 0x6d, so typing redraws the field without re-reading validity. A valid change sets 0x20,
     * which hits only 0x6d, and BR._all sets 0x1, which hits both.
     */
    private boolean onChangeFormData(com.ixvaza.feature.biometric.renaper.model.FinalVerificationDataForm FormData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.fiscalId) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.valid) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * The user holder reports only whole-object changes. 0x2 falls only in mask 0x4a, which
     * redraws the five user-derived views.
     */
    private boolean onChangeViewModelUser(app.state.ObservableValue<com.model.ixvaza.model.UserSession> ViewModelUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x4 is in masks 0x7d, 0x5d and 0x6d. A new LiveData value is re-fetched, slot 0 is
     * re-registered on it, and both the fiscal id text and the continue state are redrawn.
     */
    private boolean onChangeIdentityVerificationForm(app.state.ObservableLiveData<com.ixvaza.feature.biometric.renaper.model.FinalVerificationDataForm> IdentityVerificationForm, int fieldId) {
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
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock before any reads. A change that arrives while
        // the views are being updated then sets fresh bits and triggers another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at false, 0 or null and keep those values when a link in a chain is null.
        // With no view model, for example, bContinue ends up disabled, bFixData GONE and the text
        // views get null.
        int viewModelHasFixDataViewVISIBLEViewGONE = 0;
        boolean viewModelHasFixDataGetValue = false;
        java.lang.String viewModelIdentityVerificationFormGetValueFiscalId = null;
        org.joda.time.DateTime viewModelUserGetValueBirthDate = null;
        java.lang.String birthDateFormatWithDDMMMYyyyy = null;
        identity.Gender viewModelUserGetValueIdentityType = null;
        com.ixvaza.feature.biometric.renaper.presentation.main.IdentityVerificationFinalConfirmViewModel viewModel = mViewModel;
        java.lang.String viewModelUserGetValueAvatarUrl = null;
        java.lang.String viewModelUserGetValuePhoneNumber = null;
        com.ixvaza.feature.biometric.renaper.model.FinalVerificationDataForm viewModelIdentityVerificationFormGetValue = null;
        boolean viewModelIdentityVerificationFormGetValueValid = false;
        app.state.ObservableValue<com.model.ixvaza.model.UserSession> viewModelUser = null;
        com.model.ixvaza.model.UserSession viewModelUserGetValue = null;
        androidx.lifecycle.LiveData<com.ixvaza.feature.biometric.renaper.model.FinalVerificationDataForm> viewModelIdentityVerificationForm = null;

        // 0x7f covers bits 0 to 6, i.e. any source change or a full rebind.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x4a is user 0x2, view model 0x8 and full rebind 0x40.
            if ((dirtyFlags & 0x4aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.getUser();
                    }
                // Re-registers slot 1 on whichever user holder the view model returns now, so that
                // later changes to it reach onChangeViewModelUser.
                updateLiveDataRegistration(1, viewModelUser);


                    if (viewModelUser != null) {
                        // read viewModel.user.value
                        viewModelUserGetValue = viewModelUser.getValue();
                    }


                    if (viewModelUserGetValue != null) {
                        // read viewModel.user.value.avatarUrl
                        viewModelUserGetValueAvatarUrl = viewModelUserGetValue.getAvatarUrl();
                        // read viewModel.user.value.birthDate
                        viewModelUserGetValueBirthDate = viewModelUserGetValue.getBirthDate();
                        // read viewModel.user.value.identityType
                        viewModelUserGetValueIdentityType = viewModelUserGetValue.getIdentityType();
                        // read viewModel.user.value.phoneNumber
                        viewModelUserGetValuePhoneNumber = viewModelUserGetValue.getPhoneNumber();
                    }


                    // The Joda pattern "dd MMM yyyy" gives a two-digit day, a short month name and
                    // a four-digit year. For example, 5 March 1990 becomes "05 Mar 1990" in an
                    // English locale. A null birth date leaves the text null.
                    if (viewModelUserGetValueBirthDate != null) {
                        // read viewModel.user.value.birthDate.formatWith("dd MMM yyyy")
                        birthDateFormatWithDDMMMYyyyy = viewModelUserGetValueBirthDate.toString("dd MMM yyyy");
                    }
            }
            // 0x7d is every bit except the user bit 0x2: form value, LiveData, view model,
            // fiscalId, valid and full rebind.
            if ((dirtyFlags & 0x7dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.identityVerificationForm
                        viewModelIdentityVerificationForm = viewModel.getIdentityVerificationForm();
                    }
                updateLiveDataRegistration(2, viewModelIdentityVerificationForm);


                    if (viewModelIdentityVerificationForm != null) {
                        // read viewModel.identityVerificationForm.getValue()
                        viewModelIdentityVerificationFormGetValue = viewModelIdentityVerificationForm.getValue();
                    }
                    // Slot 2 watches the LiveData itself and slot 0 watches the form object inside
                    // it. Registering the current value lets its fiscalId and valid changes come
                    // back through onChangeFormData.
                    updateRegistration(0, viewModelIdentityVerificationFormGetValue);


                    // 0x5d leaves out the valid bit 0x20, so only fiscalId-relevant changes
                    // re-read the text.
                    if ((dirtyFlags & 0x5dL) != 0) {

                            if (viewModelIdentityVerificationFormGetValue != null) {
                                // read viewModel.identityVerificationForm.getValue().fiscalId
                                viewModelIdentityVerificationFormGetValueFiscalId = viewModelIdentityVerificationFormGetValue.getFiscalId();
                            }
                    }
                    // 0x6d leaves out the fiscalId bit 0x10, so only validity-relevant changes
                    // re-read the flag.
                    if ((dirtyFlags & 0x6dL) != 0) {

                            if (viewModelIdentityVerificationFormGetValue != null) {
                                // read viewModel.identityVerificationForm.getValue().valid
                                viewModelIdentityVerificationFormGetValueValid = viewModelIdentityVerificationFormGetValue.isValid();
                            }
                    }
            }
            // Only the view model bit or a full rebind reaches this block. hasFixData is read
            // directly and not observed, so a change to it alone does not redraw bFixData until
            // the view model is set again or everything is invalidated.
            if ((dirtyFlags & 0x48L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasFixData
                        viewModelHasFixDataGetValue = viewModel.getHasFixData();
                    }
                if((dirtyFlags & 0x48L) != 0) {
                    if(viewModelHasFixDataGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.hasFixData ? View.VISIBLE : View.GONE
                    viewModelHasFixDataViewVISIBLEViewGONE = ((viewModelHasFixDataGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6dL) != 0) {

            // Continue is enabled only when the current form exists and reports valid. A missing
            // LiveData or form value leaves it disabled.
            this.bContinue.setEnabled(viewModelIdentityVerificationFormGetValueValid);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Listeners are attached only on a full rebind (0x40), so they are set once after
            // construction or invalidateAll rather than on every data change.
            this.bContinue.setOnClickListener(mCallback26);
            // The fix-data button goes through the setOnThrottledClickListener extension instead
            // of a plain listener.
            com.ixvaza.view.extensions.ViewExtensionsKt.setOnThrottledClickListener(this.bFixData, mCallback25);
            // All three TextWatcher slots are null and only the InverseBindingListener is passed,
            // so each text change calls etFiscalIdValuefiscalIdAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFiscalIdValue, null, null, null, etFiscalIdValuefiscalIdAttrChanged);
            this.ibBackButtom.setOnClickListener(mCallback24);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // GONE takes bFixData out of the layout, so its space collapses when the view model
            // reports no fix data.
            this.bFixData.setVisibility(viewModelHasFixDataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5dL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFiscalIdValue, viewModelIdentityVerificationFormGetValueFiscalId);
        }
        // The five user-derived views are refreshed together whenever the user holder, the view
        // model or a full rebind is dirty.
        if ((dirtyFlags & 0x4aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBirthdayValue, birthDateFormatWithDDMMMYyyyy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDni, viewModelUserGetValueAvatarUrl);
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.bindGender(this.tvGenderValue, viewModelUserGetValueIdentityType);
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.bindUserFullName(this.tvName, viewModelUserGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNationalityValue, viewModelUserGetValuePhoneNumber);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each callback was built with in the constructor. A click while no
        // view model is set does nothing, and an unmatched id falls through silently.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.ixvaza.feature.biometric.renaper.presentation.main.IdentityVerificationFinalConfirmViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.backRequested();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.ixvaza.feature.biometric.renaper.presentation.main.IdentityVerificationFinalConfirmViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSendData();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.ixvaza.feature.biometric.renaper.presentation.main.IdentityVerificationFinalConfirmViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onFixData();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.identityVerificationForm.getValue()
        flag 1 (0x2L): viewModel.user
        flag 2 (0x4L): viewModel.identityVerificationForm
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.identityVerificationForm.getValue().fiscalId
        flag 5 (0x20L): viewModel.identityVerificationForm.getValue().valid
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.hasFixData ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.hasFixData ? View.VISIBLE : View.GONE
    flag mapping end*/
}
