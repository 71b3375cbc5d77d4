/*
 * Binds the OTP-validation screen's views to a ValidateOTPViewModel in both directions. Setting
 * the view model, or a change in any of its five observed values, sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits and pushes only the
 * affected values into the views. PIN edits flow back through an inverse text listener that writes
 * into the view model's code LiveData. Close and resend clicks reach _internalCallbackOnClick
 * through two OnClickListener instances tagged 1 and 2. PIN completion and change events call the
 * view model through two small Function0 holders.
 */
package com.ixvaza.onboarding.otp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ixvaza.onboarding.otp.BR;
import com.ixvaza.onboarding.otp.generated.callback.OnClickListener;
import com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Implements OnClickListener.Listener so that both button listeners created in the constructor
 * route back here, each carrying its own source id.
 */
public class FragmentValidateLoginOtpBindingImpl extends FragmentValidateLoginOtpBinding implements OnClickListener.Listener {

    /**
     * Always null: this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have ids but no bound expressions to their slots in the bindings
     * array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Tagged with source id 2 and attached to btnResendCode, so a click runs case 2 of
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Tagged with source id 1 and attached to ibClose, so a click runs case 1 of
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Created lazily on the first rebind that has a view model, then kept and re-pointed at each
     * new view model rather than replaced.
     */
    private Function0Impl mPinCompletedAction;
    private Function0Impl1 mPinChangedAction;
    /**
     * Installed on the PIN field by the 0x40 branch of executeBindings; copies the field's text
     * into viewModel.code after each edit, and does nothing if either the view model or its code
     * LiveData is null.
     */
    private InverseBindingListener etcOtpCodeAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.code.value
            //         is viewModel.getCode().setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etcOtpCode);
            // Reads mViewModel when the edit happens, so the text goes to whichever view model is
            // bound at that moment.
            ValidateOTPViewModel viewModel = FragmentValidateLoginOtpBindingImpl.this.mViewModel;
            // viewModel.code
            MutableLiveData<String> viewModelCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull1 = false;
            // viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull = false;


            viewModelJavaLangObjectNull1 = (viewModel) != (null);
            if (viewModelJavaLangObjectNull1) {



                viewModelCode = viewModel.getCode();

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {




                    // This write marks bit 0x2 through onChangeViewModelCode, and the rebind that
                    // follows writes the same text back, which the androidx setText adapter skips
                    // when the text is unchanged.
                    viewModelCode.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // dirty bits: 0x1 isOTPRenewEnabled, 0x2 code, 0x4 email, 0x8 expirationTime, 0x10 error, 0x20 viewModel, 0x40 static bindings
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // iv_state goes to slot 7 and tv_title to slot 8, matching the casts of bindings[7] and
        // bindings[8] in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixvaza.onboarding.otp.R.id.iv_state, 7);
        sViewsWithIds.put(com.ixvaza.onboarding.otp.R.id.tv_title, 8);
    }

    public FragmentValidateLoginOtpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 9-slot array; slot indices 0 to 8 must match the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentValidateLoginOtpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed fields, matching localFieldIds 0 to 4 handled in
        // onFieldChange.
        super(bindingComponent, root, 5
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
        // initialize
        this.btnResendCode.setTag(null);
        // Clears each bound view's tag once mapBindings has used it to locate the view.
        this.clRoot.setTag(null);
        this.etcOtpCode.setTag(null);
        this.ibClose.setTag(null);
        this.tvDescription.setTag(null);
        this.tvInvalidCode.setTag(null);
        this.tvTimer.setTag(null);
        // Links root back to this binding object.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // Listeners are built before invalidateAll so the first pass of executeBindings has them
        // to attach.
        mCallback1 = new OnClickListener(this, 1);
        // Sets only bit 0x40; every mask tested in executeBindings includes 0x40, so the first
        // pass runs every branch.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the -1 start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing pending bits; 0x40 alone is enough because every
            // branch mask includes it.
            mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false so the caller knows the
        // variable was not handled here.
        if (BR.viewModel == variableId) {
            // A value that is not a ValidateOTPViewModel fails this cast with ClassCastException;
            // null passes.
            setViewModel((com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel ViewModel) {

        // Null is allowed; the 0x20 bit makes every observed value be re-read, so with null each
        // read yields null and each observer slot is registered to null.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings (0
        // isOTPRenewEnabled, 1 code, 2 email, 3 expirationTime, 4 error); returning true asks for
        // a rebind and unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsOTPRenewEnabled((app.state.ObservableValue<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelEmail((app.state.ObservableValue<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelExpirationTime((app.state.ObservableValue<java.lang.Long>) object, fieldId);
            case 4:
                return onChangeViewModelError((app.state.ObservableValue<app.state.ViewModelError<results.ApiFailure>>) object, fieldId);
        }
        return false;
    }

    /**
     * Each onChange method below sets its own dirty bit only when fieldId is BR._all; any other
     * fieldId leaves the flags alone and returns false.
     */
    private boolean onChangeViewModelIsOTPRenewEnabled(app.state.ObservableValue<java.lang.Boolean> ViewModelIsOTPRenewEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmail(app.state.ObservableValue<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelExpirationTime(app.state.ObservableValue<java.lang.Long> ViewModelExpirationTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelError(app.state.ObservableValue<app.state.ViewModelError<results.ApiFailure>> ViewModelError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source id 1 comes from ibClose and 2 from btnResendCode; other ids fall through and do
        // nothing.
        switch (sourceId) {
            case 1: {
                // viewModel
                com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A click with no bound view model is silently dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.backRequested();
                }
                break;
            }
            case 2: {
                // viewModel
                com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Same rule as case 1: no view model means the resend click is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onNewNonCriticalCodeRequested();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change arriving mid-pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel viewModel = mViewModel;
        // viewModel.isOTPRenewEnabled.getValue()
        java.lang.Boolean viewModelIsOTPRenewEnabledGetValue = null;
        // viewModel.error
        app.state.ObservableValue<app.state.ViewModelError<results.ApiFailure>> viewModelError = null;
        // viewModel.error.value
        app.state.ViewModelError<results.ApiFailure> viewModelErrorValue = null;
        // viewModel.code
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
        // viewModel.isOTPRenewEnabled
        app.state.ObservableValue<java.lang.Boolean> viewModelIsOTPRenewEnabled = null;
        // viewModel.code.value
        java.lang.String viewModelCodeValue = null;
        // viewModel.email
        app.state.ObservableValue<java.lang.String> viewModelEmail = null;
        // viewModel.email.value
        java.lang.String viewModelEmailValue = null;
        // description text composed with viewModel.email.value
        java.lang.String tvDescriptionText = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.expirationTime.value)
        long viewModelExpirationTimeValueLong = 0;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // viewModel.expirationTime
        app.state.ObservableValue<java.lang.Long> viewModelExpirationTime = null;
        // viewModel.expirationTime.value
        java.lang.Long viewModelExpirationTimeValue = null;
        // viewModel::onNonCriticalContinueRequested
        Function0Impl pinCompletedAction = null;
        // viewModel::onCodeChanged
        Function0Impl1 pinChangedAction = null;

        // 0x7f covers all seven bits; with none set, no view-model value is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is isOTPRenewEnabled (0x1) plus viewModel (0x20) plus static (0x40); for
            // example a change to only email (0x4) skips this block.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModelJavaLangObjectNull) {
                    // read viewModel.isOTPRenewEnabled
                    viewModelIsOTPRenewEnabled = viewModel.isOTPRenewEnabled();
                }
                // Points observer slot 0 at the current object, or at null when there is no view
                // model, so onFieldChange case 0 tracks the value read here.
                updateLiveDataRegistration(0, viewModelIsOTPRenewEnabled);


                // read viewModel.isOTPRenewEnabled.getValue()
                if (viewModelIsOTPRenewEnabled != null) {
                    viewModelIsOTPRenewEnabledGetValue = viewModelIsOTPRenewEnabled.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModelJavaLangObjectNull) {
                    // read viewModel.error
                    viewModelError = viewModel.getError();
                }
                // Slot 4, matching case 4 in onFieldChange and bit 0x10.
                updateLiveDataRegistration(4, viewModelError);


                // read viewModel.error.value
                if (viewModelError != null) {
                    viewModelErrorValue = viewModelError.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModelJavaLangObjectNull) {
                    // read viewModel.code
                    viewModelCode = viewModel.getCode();
                }
                // Slot 1, matching case 1 in onFieldChange and bit 0x2.
                updateLiveDataRegistration(1, viewModelCode);


                // read viewModel.code.value
                if (viewModelCode != null) {
                    viewModelCodeValue = viewModelCode.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModelJavaLangObjectNull) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                }
                updateLiveDataRegistration(2, viewModelEmail);


                // read viewModel.email.value
                if (viewModelEmail != null) {
                    viewModelEmailValue = viewModelEmail.getValue();
                }


                // Built on every email or view-model change; when there is no email, null is
                // passed as the format argument.
                tvDescriptionText = this.tvDescription.getResources().getString(com.ixvaza.onboarding.otp.R.string.feature_validate_otp_description_composed, viewModelEmailValue);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModelJavaLangObjectNull) {
                    // read viewModel.expirationTime
                    viewModelExpirationTime = viewModel.getExpirationTime();
                }
                // Slot 3, matching case 3 in onFieldChange and bit 0x8.
                updateLiveDataRegistration(3, viewModelExpirationTime);


                // read viewModel.expirationTime.value
                if (viewModelExpirationTime != null) {
                    viewModelExpirationTimeValue = viewModelExpirationTime.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.expirationTime.value)
                viewModelExpirationTimeValueLong = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpirationTimeValue);
            }
            // 0x60 has no field bit because these actions depend only on which view model is
            // bound, not on any observed value.
            if ((dirtyFlags & 0x60L) != 0) {

                if (viewModelJavaLangObjectNull) {
                    // read viewModel::onNonCriticalContinueRequested
                    if (mPinCompletedAction == null) {
                        mPinCompletedAction = new Function0Impl();
                    }
                    // Returns the holder, since viewModel is non-null here; with no view model
                    // both actions stay null.
                    pinCompletedAction = mPinCompletedAction.setValue(viewModel);
                    // read viewModel::onCodeChanged
                    if (mPinChangedAction == null) {
                        mPinChangedAction = new Function0Impl1();
                    }
                    pinChangedAction = mPinChangedAction.setValue(viewModel);
                }
            }
        }
        // Runs only after invalidateAll: attaches both click listeners, limits the PIN to 6
        // characters, shows its input, and installs the inverse text listener.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btnResendCode.setOnClickListener(mCallback2);
            com.ixvaza.viewutils.customviews.PinEditTextKt.setMaxLength(this.etcOtpCode, 6);
            com.ixvaza.viewutils.customviews.PinEditTextKt.setHideInput(this.etcOtpCode, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etcOtpCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etcOtpCodeAndroidTextAttrChanged);
            this.ibClose.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Shows or hides the resend button from isOTPRenewEnabled, which may be null.
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisible(this.btnResendCode, viewModelIsOTPRenewEnabledGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Pushes viewModel.code into the PIN field; this is the forward half of the two-way
            // binding completed by etcOtpCodeAndroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etcOtpCode, viewModelCodeValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            com.ixvaza.viewutils.customviews.PinEditTextKt.onPinInputCompleted(this.etcOtpCode, pinCompletedAction);
            // Both adapters receive null when there is no view model, since the holders are only
            // filled for a non-null one.
            com.ixvaza.viewutils.customviews.PinEditTextKt.onPinInputChanged(this.etcOtpCode, pinChangedAction);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, tvDescriptionText);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Drives the invalid-code label from the current error value, which may be null.
            com.ixvaza.onboarding.otp.utils.ViewBindingAdaptersKt.visibility(this.tvInvalidCode, viewModelErrorValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Receives 0 when expirationTime or its value is null, from safeUnbox above.
            com.ixvaza.onboarding.otp.utils.ViewBindingAdaptersKt.setTimer(this.tvTimer, viewModelExpirationTimeValueLong);
        }
    }

    /**
     * Holds a view model and forwards invoke to onCodeChanged; setValue returns null for a null
     * view model, so adapters get null rather than a holder whose invoke would throw.
     */
    public static class Function0Impl1 implements Function0<Unit> {

        @Nullable
        private com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel value;
        public Function0Impl1 setValue(com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel aValue) {
            this.value = aValue;
            return ((value) == null) ? null : this;
        }
        @Override
        public Unit invoke() {
            // value is non-null here as long as the holder was handed out by setValue, which
            // returns null otherwise.
            this.value.onCodeChanged();
            return null;
        }
    }
    /**
     * Same pattern as Function0Impl1 but forwards to onNonCriticalContinueRequested, bound to PIN
     * completion.
     */
    public static class Function0Impl implements Function0<Unit> {

        @Nullable
        private com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel value;
        public Function0Impl setValue(com.ixvaza.onboarding.otp.presentation.ValidateOTPViewModel aValue) {
            this.value = aValue;
            return ((value) == null) ? null : this;
        }
        @Override
        public Unit invoke() {
            this.value.onNonCriticalContinueRequested();
            return null;
        }
    }
}
