/*
 * Keeps the critical-operation OTP screen in step with a ValidateOTPViewModel. It observes seven
 * view-model values, copies them into the PIN field, description, timer, error text and resend
 * button, and sends PIN edits and clicks back to the view model. Each change handler sets one bit
 * in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock and refreshes only the views whose mask matches. Bit 0x80 marks a new view model and 0x100
 * a full refresh, and both sit in every mask.
 */
package com.ixvaza.onboarding.otp.databinding;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.ixvaza.onboarding.otp.BR;
import com.ixvaza.onboarding.otp.generated.callback.OnClickListener;
import com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel;

import app.state.ObservableValue;
import app.state.ViewModelError;

import kotlin.Unit;

import results.ApiFailure;

public class FragmentCriticalOperationOtpBindingImpl extends FragmentCriticalOperationOtpBinding implements com.ixvaza.onboarding.otp.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included. sViewsWithIds puts the state image and the title, which are found
     * by id rather than by binding tag, at slots 7 and 8 of the bindings array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixvaza.onboarding.otp.R.id.iv_state, 7);
        sViewsWithIds.put(com.ixvaza.onboarding.otp.R.id.tv_title, 8);
    }
    // listeners
    private final View.OnClickListener mCallback6;
    /**
     * mCallback5 carries source id 1 for the close button and mCallback6 carries id 2 for the
     * resend button. Both report to _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback5;
    /**
     * This is the two-way half of the PIN binding. When the text watcher installed on the full
     * refresh reports an edit, the field's current text is written into viewModel.code. If the
     * view model or its code is null, the edit is dropped. Writing code fires onChangeCode, so the
     * edit returns as a rebind of etcOtpCode.
     */
    private androidx.databinding.InverseBindingListener etcOtpCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.code.getValue()
            //         is viewModel.code.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etcOtpCode);
            // viewModel.code
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
            // viewModel
            com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCode = viewModel.getCode();

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {

                    // MutableLiveData.setValue needs the main thread, which is where text watcher
                    // callbacks run.
                    viewModelCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * These wrappers are reused across passes. executeBindings creates them lazily and points them
     * at the current view model before handing them to the PIN field.
     */
    private Function0Impl onCodeChangedAction;
    private Function0Impl1 onContinueAction;

    // Field IDs for bound fields:
    private static final int FIELD_ISOTPCRITICALOPERATIONSTILLVALID = 0;
    /**
     * Each id doubles as a bit position in mDirtyFlags: id n sets 1 << n. For example, FIELD_CODE
     * 3 maps to 0x8 and FIELD_ERROR 6 maps to 0x40. The seven ids match the local field count
     * passed to the superclass.
     */
    private static final int FIELD_ISOTPCRITICALOPERATIONSTILLVALIDVALUE = 1;
    private static final int FIELD_ISOTPRENEWENABLED = 2;
    private static final int FIELD_CODE = 3;
    private static final int FIELD_EMAIL = 4;
    private static final int FIELD_EXPIRATIONTIME = 5;
    private static final int FIELD_ERROR = 6;

    /**
     * Pending-work bitmask guarded by synchronized(this). Bits 0x1 to 0x40 follow the field ids,
     * 0x80 means a new view model and 0x100 a full refresh. The -1 start value is replaced by
     * 0x100 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public FragmentCriticalOperationOtpBindingImpl(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final View root) {
        // mapBindings walks the inflated tree and fills a nine-slot array, with tagged views at
        // their tag index and the two id-only views at 7 and 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentCriticalOperationOtpBindingImpl(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final View root, final Object[] bindings) {
        // 7 is the number of observed local fields. Slot 0 is the root ConstraintLayout, and each
        // cast picks a view out of its slot.
        super(bindingComponent,
                root,
                7
                , (android.widget.Button) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.ixvaza.viewutils.customviews.PinEditText) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
        );
        // The binding tags were only needed to locate these views, so they are cleared once the
        // views are held in fields.
        this.btnResendCode.setTag(null);
        this.clRoot.setTag(null);
        this.etcOtpCode.setTag(null);
        this.ibClose.setTag(null);
        this.tvDescription.setTag(null);
        this.tvInvalidCode.setTag(null);
        this.tvTimer.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, but 0x100 is in every mask in executeBindings, so
            // every view is refreshed.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a lone 0x80 for a new view model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and changes nothing.
        // A value of the wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in every per-value mask, so the next pass re-reads and re-registers all
            // seven values from the new view model, or clears their registrations when it is null.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when a registered observable in slot localFieldId changes; the slot decides the
        // cast and the dirty bit. A true result makes the base class schedule a rebind.
        switch (localFieldId) {
            case FIELD_ISOTPCRITICALOPERATIONSTILLVALID :
                return onChangeIsOtpCriticalOperationStillValid((ObservableValue<MutableLiveData<java.lang.Boolean>>) object, fieldId);
            case FIELD_ISOTPCRITICALOPERATIONSTILLVALIDVALUE :
                return onChangeIsOtpCriticalOperationStillValidGetValue((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case FIELD_ISOTPRENEWENABLED :
                return onChangeIsOTPRenewEnabled((ObservableValue<java.lang.Boolean>) object, fieldId);
            case FIELD_CODE :
                return onChangeCode((MutableLiveData<java.lang.String>) object, fieldId);
            case FIELD_EMAIL :
                return onChangeEmail((ObservableValue<java.lang.String>) object, fieldId);
            case FIELD_EXPIRATIONTIME :
                return onChangeExpirationTime((ObservableValue<java.lang.Long>) object, fieldId);
            case FIELD_ERROR :
                return onChangeViewModelError((ObservableValue<ViewModelError<ApiFailure>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsOtpCriticalOperationStillValid(ObservableValue<MutableLiveData<java.lang.Boolean>> ViewModelIsOtpCriticalOperationStillValid, int fieldId) {
        // Only BR._all, sent for a whole-value change, marks the value dirty. Other field ids
        // return false and cause no rebind; the handlers below follow the same pattern.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The inner LiveData of the still-valid value has its own slot and bit 0x2, so a new Boolean
     * inside it rebinds even when the outer holder is unchanged.
     */
    private boolean onChangeIsOtpCriticalOperationStillValidGetValue(MutableLiveData<java.lang.Boolean> ViewModelIsOtpCriticalOperationStillValidGetValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsOTPRenewEnabled(ObservableValue<java.lang.Boolean> ViewModelIsOTPRenewEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCode(MutableLiveData<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmail(ObservableValue<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpirationTime(ObservableValue<java.lang.Long> ViewModelExpirationTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelError(ObservableValue<ViewModelError<ApiFailure>> ViewModelError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Pending bits are taken and cleared in one locked step. Changes that arrive during this
        // pass set fresh bits and get a pass of their own.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the view model once into a local keeps the whole pass on a single view model.
        ValidateOTPViewModel viewModel = mViewModel;
        java.lang.String invalidCodeText = null;
        java.lang.Boolean viewModelIsOTPRenewEnabledGetValue = null;
        Function0Impl onCodeChangedFunction = null;
        Function0Impl1 onContinueFunction = null;
        java.lang.String viewModelCodeGetValue = null;
        java.lang.String descriptionText = null;
        long viewModelExpirationTimeGetValue = 0L;
        ViewModelError<ApiFailure> viewModelErrorValue = null;
        // 0x1ff covers 0x1 through 0x100, and each block below runs only when its own bit, 0x80 or
        // 0x100 is set. For example, an edit that sets only 0x8 skips every block but the code
        // block and rebinds only etcOtpCode.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x183 combines full refresh, new view model, the outer holder (0x1) and the inner
            // LiveData (0x2).
            if ((dirtyFlags & 0x183L) != 0) {
                ObservableValue<MutableLiveData<java.lang.Boolean>> viewModelIsOtpCriticalOperationStillValid = null;
                MutableLiveData<java.lang.Boolean> viewModelIsOtpCriticalOperationStillValidValue = null;

                if (viewModel != null) {
                    // read viewModel.isOtpCriticalOperationStillValid
                    viewModelIsOtpCriticalOperationStillValid = viewModel.isOtpCriticalOperationStillValid();
                }
                // Registering slot 0 with the current holder, or clearing it when null, makes a
                // replaced holder come back through onFieldChange as bit 0x1.
                updateLiveDataRegistration(FIELD_ISOTPCRITICALOPERATIONSTILLVALID, viewModelIsOtpCriticalOperationStillValid);

                if (viewModelIsOtpCriticalOperationStillValid != null) {
                    // read viewModel.isOtpCriticalOperationStillValid.value
                    viewModelIsOtpCriticalOperationStillValidValue = viewModelIsOtpCriticalOperationStillValid.getValue();
                }
                updateLiveDataRegistration(FIELD_ISOTPCRITICALOPERATIONSTILLVALIDVALUE, viewModelIsOtpCriticalOperationStillValidValue);

                // read safeUnbox(viewModel.isOtpCriticalOperationStillValid.value.value)
                boolean stillValid = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOtpCriticalOperationStillValidValue != null ? viewModelIsOtpCriticalOperationStillValidValue.getValue() : null);
                if((dirtyFlags & 0x183L) != 0) {
                    if(stillValid) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // safeUnbox turns a null at any level into false, so with no view model, holder or
                // value the expired-code text is chosen. Only true picks the invalid-code text.
                if(stillValid) {
                    // read @string/feature_validate_otp_invalid_code
                    invalidCodeText = tvInvalidCode.getResources().getString(com.ixvaza.onboarding.otp.R.string.feature_validate_otp_invalid_code);
                }
                else {
                    // read @string/feature_validate_otp_expired_code
                    invalidCodeText = tvInvalidCode.getResources().getString(com.ixvaza.onboarding.otp.R.string.feature_validate_otp_expired_code);
                }
            }
            // 0x184 means renew-enabled (0x4) changed or a view-model refresh is due. The Boolean
            // may stay null and is passed as is to setIsVisible.
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableValue<java.lang.Boolean> viewModelIsOTPRenewEnabled = null;

                if (viewModel != null) {
                    // read viewModel.isOTPRenewEnabled
                    viewModelIsOTPRenewEnabled = viewModel.isOTPRenewEnabled();
                }
                updateLiveDataRegistration(FIELD_ISOTPRENEWENABLED, viewModelIsOTPRenewEnabled);

                if (viewModelIsOTPRenewEnabled != null) {
                    // read viewModel.isOTPRenewEnabled.value
                    viewModelIsOTPRenewEnabledGetValue = viewModelIsOTPRenewEnabled.getValue();
                }
            }
            // Both callback wrappers are built only when a view model exists. Otherwise they stay
            // null, and the PIN field receives null callbacks.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                // read (viewModel)::onCodeChanged
                onCodeChangedFunction = (onCodeChangedAction == null) ? (onCodeChangedAction = new Function0Impl()).setValue(viewModel) : onCodeChangedAction.setValue(viewModel);
                // read (viewModel)::onContinueCriticalOperationRequested
                onContinueFunction = (onContinueAction == null) ? (onContinueAction = new Function0Impl1()).setValue(viewModel) : onContinueAction.setValue(viewModel);
            }
            if ((dirtyFlags & 0x188L) != 0) {
                MutableLiveData<java.lang.String> viewModelCode = null;

                if (viewModel != null) {
                    // read viewModel.code
                    viewModelCode = viewModel.getCode();
                }
                updateLiveDataRegistration(FIELD_CODE, viewModelCode);

                if (viewModelCode != null) {
                    // read viewModel.code.value
                    viewModelCodeGetValue = viewModelCode.getValue();
                }
            }
            // 0x190 means email changed (0x10). The email value is the format argument of the
            // description string; with no holder it is passed as null.
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableValue<java.lang.String> viewModelEmail = null;

                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                }
                updateLiveDataRegistration(FIELD_EMAIL, viewModelEmail);

                // read @string/feature_validate_otp_description_composed_critical_operation
                descriptionText = tvDescription.getResources().getString(com.ixvaza.onboarding.otp.R.string.feature_validate_otp_description_composed_critical_operation, viewModelEmail != null ? viewModelEmail.getValue() : null);
            }
            // 0x1a0 means expiration time changed (0x20). safeUnbox maps a missing value to 0L
            // before setTimer receives it.
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableValue<java.lang.Long> viewModelExpirationTime = null;

                if (viewModel != null) {
                    // read viewModel.expirationTime
                    viewModelExpirationTime = viewModel.getExpirationTime();
                }
                updateLiveDataRegistration(FIELD_EXPIRATIONTIME, viewModelExpirationTime);

                // read safeUnbox(viewModel.expirationTime.value)
                viewModelExpirationTimeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpirationTime != null ? viewModelExpirationTime.getValue() : null);
            }
            // 0x1c0 means error changed (0x40). The error value, which may be null, drives only
            // tvInvalidCode's visibility; its text comes from the still-valid block.
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableValue<ViewModelError<ApiFailure>> viewModelError = null;

                if (viewModel != null) {
                    // read viewModel.error
                    viewModelError = viewModel.getError();
                }
                updateLiveDataRegistration(FIELD_ERROR, viewModelError);

                if (viewModelError != null) {
                    // read viewModel.error.value
                    viewModelErrorValue = viewModelError.getValue();
                }
            }
        }
        // One-time setup that runs only on a full refresh: click listeners, a visible six-digit
        // PIN, and the text watcher carrying the inverse listener. A new view model needs none of
        // it rerun, since the click and inverse paths read mViewModel when they fire.
        if (((dirtyFlags & 0x100L) != 0)) {
            this.btnResendCode.setOnClickListener(mCallback6);
            com.ixvaza.viewutils.customviews.PinEditTextKt.setMaxLength(this.etcOtpCode, 6);
            com.ixvaza.viewutils.customviews.PinEditTextKt.setHideInput(this.etcOtpCode, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etcOtpCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etcOtpCodeandroidTextAttrChanged);
            this.ibClose.setOnClickListener(mCallback5);
        }
        if (((dirtyFlags & 0x184L) != 0)) {
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisible(this.btnResendCode, viewModelIsOTPRenewEnabledGetValue);
        }
        if (((dirtyFlags & 0x188L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etcOtpCode, viewModelCodeGetValue);
        }
        if (((dirtyFlags & 0x180L) != 0)) {
            // The completion and change callbacks are replaced together whenever a new view model
            // or a full refresh is pending.
            com.ixvaza.viewutils.customviews.PinEditTextKt.onPinInputCompleted(this.etcOtpCode, onContinueFunction);
            com.ixvaza.viewutils.customviews.PinEditTextKt.onPinInputChanged(this.etcOtpCode, onCodeChangedFunction);
        }
        if (((dirtyFlags & 0x190L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, descriptionText);
        }
        // The error text and its visibility use separate masks, so a still-valid flip updates the
        // text without touching visibility.
        if (((dirtyFlags & 0x183L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInvalidCode, invalidCodeText);
        }
        if (((dirtyFlags & 0x1c0L) != 0)) {
            com.ixvaza.onboarding.otp.utils.ViewBindingAdaptersKt.visibility(this.tvInvalidCode, viewModelErrorValue);
        }
        if (((dirtyFlags & 0x1a0L) != 0)) {
            com.ixvaza.onboarding.otp.utils.ViewBindingAdaptersKt.setTimer(this.tvTimer, viewModelExpirationTimeGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel viewModelOnNewCriticalOperationCodeRequested = null;
        com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel viewModelBackRequested = null;

        // sourceId comes from the listeners built in the constructor: 1 is the close button and 2
        // the resend button. A click with no view model, or an unknown id, does nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelBackRequested = viewModel;

                    viewModelBackRequested.backRequested();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelOnNewCriticalOperationCodeRequested = viewModel;

                    viewModelOnNewCriticalOperationCodeRequested.onNewCriticalOperationCodeRequested();
                }
                break;
            }
        }
    }
    /**
     * Kotlin no-argument function that calls onCodeChanged on the held view model. setValue
     * returns null for a null view model, so callers get null rather than a wrapper that would
     * fail on invoke.
     */
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel value;
        public Function0Impl setValue(com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel value) { this.value = value; return value == null ? null : this; }

        @Override
        public Unit invoke() {
            this.value.onCodeChanged();
            return null;
        }
    }
    /**
     * Same pattern for onContinueCriticalOperationRequested, which the PIN field receives as its
     * completion callback.
     */
    public static class Function0Impl1 implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel value;
        public Function0Impl1 setValue(com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel value) { this.value = value; return value == null ? null : this; }

        @Override
        public Unit invoke() {
            this.value.onContinueCriticalOperationRequested();
            return null;
        }
    }
}
