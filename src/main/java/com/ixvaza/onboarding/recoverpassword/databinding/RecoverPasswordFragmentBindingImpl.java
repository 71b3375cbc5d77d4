/*
 * Keeps the recover-password form screen in sync with RecoverPasswordViewModel in both directions.
 * setViewModel and the two LiveData observers set bits in mDirtyFlags and request a rebind.
 * executeBindings then snapshots and clears the flags, reads only the model paths whose bits are
 * set, and pushes the results to the email field, the send button and the included toolbar
 * binding. Edits in the email field flow back into form.email through an InverseBindingListener,
 * and a click on the send button reaches continueRequested. A lifecycle owner must be set for the
 * LiveData registrations to deliver updates.
 */
package com.ixvaza.onboarding.recoverpassword.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.ixvaza.onboarding.recoverpassword.BR;
import com.ixvaza.onboarding.recoverpassword.R;

import app.state.ObservableValue;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import com.ixvaza.commonresources.databinding.CenteredTitleToolbarBinding;

public class RecoverPasswordFragmentBindingImpl extends RecoverPasswordFragmentBinding implements com.ixvaza.onboarding.recoverpassword.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots in all; the root (index 0) includes centered_title_toolbar at slot 3, which
        // gets its own binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"centered_title_toolbar"},
            new int[] {3},
            new int[] {com.ixvaza.commonresources.R.layout.centered_title_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 are views reached only by id; they get no bound values.
        sViewsWithIds.put(R.id.textInsertMail, 4);
        sViewsWithIds.put(R.id.materialEditTextEmailLayout, 5);
    }
    /**
     * Binding of the included toolbar; invalidation, pending state, lifecycle owner and execution
     * are all forwarded to it from this binding.
     */
    private final com.ixvaza.commonresources.databinding.CenteredTitleToolbarBinding mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Cached adapter that turns viewModel::backRequested into a Function0 for the toolbar; it is
     * created on first need and re-pointed at each new model.
     */
    private com.ixvaza.onboarding.recoverpassword.databinding.RecoverPasswordFragmentBindingImpl.Function0Impl mViewModelBackRequestedAndroidViewViewOnClickListener;
    /**
     * Runs when the email text changes. It reads the current text and writes it into
     * viewModel.form.email, and silently does nothing if the model, the form or the LiveData is
     * null. The write fires onChangeFormEmail, which rebinds the text.
     * TextViewBindingAdapter.setText skips text equal to the current one, so the round trip stops
     * there.
     */
    private androidx.databinding.InverseBindingListener editTextEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.form.email.getValue()
            //         is viewModel.form.email.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextEmail);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelFormJavaLangObjectNull = false;
            // viewModel
            com.ixvaza.onboarding.recoverpassword.viewmodel.RecoverPasswordViewModel viewModel = mViewModel;

            viewModelFormJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFormJavaLangObjectNull) {
                // viewModel.form
                com.ixvaza.onboarding.recoverpassword.viewmodel.utils.RecoverPasswordForm form = viewModel.getForm();
                // viewModel.form != null
                boolean formJavaLangObjectNull = false;

                formJavaLangObjectNull = (form) != (null);
                if (formJavaLangObjectNull) {
                    // viewModel.form.email
                    androidx.lifecycle.MutableLiveData<java.lang.String> formEmail = form.getEmail();
                    // viewModel.form.email != null
                    boolean formEmailGetValueJavaLangObjectNull = false;

                    formEmailGetValueJavaLangObjectNull = (formEmail) != (null);
                    if (formEmailGetValueJavaLangObjectNull) {
                        // LiveData.setValue must run on the main thread, which is where text
                        // change callbacks arrive.
                        formEmail.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.canContinue
        flag 1 (0x2L): viewModel.form.email
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

    public RecoverPasswordFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 6 slots: 0 root, 1 email input, 2 send button, 3 toolbar binding, 4
        // prompt text, 5 input layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RecoverPasswordFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 watches viewModel.canContinue and slot 1 watches form.email,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.clRoot.setTag(null);
        this.editTextEmail.setTag(null);
        this.mboundView3 = (com.ixvaza.commonresources.databinding.CenteredTitleToolbarBinding) bindings[3];
        // Registers the toolbar as a child of this binding.
        setContainedBinding(this.mboundView3);
        this.sendEmail.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first executeBindings can attach it to the
        // button.
        mCallback1 = new com.ixvaza.onboarding.recoverpassword.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the initial-bind flag and lies inside every mask in executeBindings (0xf,
                // 0xd, 0xe, 0xc), so all blocks run.
                mDirtyFlags = 0x8L;
        }
        // The toolbar is invalidated too, so it rebinds in the same pass.
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A toolbar with pending work counts as pending for this binding.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the toolbar's own observers use the same owner.
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and is ignored. A value of
        // another type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.onboarding.recoverpassword.viewmodel.RecoverPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.onboarding.recoverpassword.viewmodel.RecoverPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks the model. Masks 0xd, 0xc and 0xe all contain it, so a new model re-reads
            // canContinue, the back action, the toolbar state and the email.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of the viewModel property before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings.
        // Returning true makes ViewDataBinding request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanContinue((ObservableValue<Boolean>) object, fieldId);
            case 1 :
                return onChangeFormEmail((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCanContinue(ObservableValue<Boolean> ViewModelCanContinue, int fieldId) {
        // LiveData changes arrive with BR._all; only then is flag 0x1 set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormEmail(MutableLiveData<String> FormEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 falls only under mask 0xe, so just the email path is re-read.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives while views
            // are updated sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.form
        com.ixvaza.onboarding.recoverpassword.viewmodel.utils.RecoverPasswordForm viewModelForm = null;
        // viewModel.canContinue
        ObservableValue<java.lang.Boolean> viewModelCanContinue = null;
        // viewModel.form.email.getValue()
        java.lang.String viewModelFormEmailGetValue = null;
        // viewModel.form != null
        boolean viewModelFormJavaLangObjectNull = false;
        // viewModel.toolbarInverted
        boolean viewModelToolbarInverted = false;
        // viewModel.form.email
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFormEmail = null;
        // viewModel.canContinue.getValue()
        boolean viewModelCanContinueGetValue = false;
        // viewModel
        com.ixvaza.onboarding.recoverpassword.viewmodel.RecoverPasswordViewModel viewModel = mViewModel;
        // viewModel::backRequested
        com.ixvaza.onboarding.recoverpassword.databinding.RecoverPasswordFragmentBindingImpl.Function0Impl viewModelBackRequestedAndroidViewViewOnClickListener = null;

        // 0xf covers all four flags; with no bit set, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means canContinue, model or initial bind. Example: flags 0x1 from a canContinue
            // change enter this block and skip the 0xc and 0xe blocks.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.canContinue
                    viewModelCanContinue = null;
                    if (viewModel != null) {
                        viewModelCanContinue = viewModel.getCanContinue();
                    }
                    // Moves the slot 0 observer to the current canContinue, or drops it when that
                    // is null, so a replaced model's LiveData stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelCanContinue);


                    // read viewModel.canContinue.getValue()
                    viewModelCanContinueGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanContinue != null ? viewModelCanContinue.getValue() : null);
            }
            // Skipped when the model is null, which leaves the back action null and
            // toolbarInverted false.
            if (((dirtyFlags & 0xcL) != 0) && (viewModel != null)) {

                    // read viewModel::backRequested
                    viewModelBackRequestedAndroidViewViewOnClickListener = (((mViewModelBackRequestedAndroidViewViewOnClickListener == null) ? (mViewModelBackRequestedAndroidViewViewOnClickListener = new com.ixvaza.onboarding.recoverpassword.databinding.RecoverPasswordFragmentBindingImpl.Function0Impl()) : mViewModelBackRequestedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.toolbarInverted
                    viewModelToolbarInverted = viewModel.getToolbarInverted();
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.form
                    viewModelForm = null;
                    if (viewModel != null) {
                        viewModelForm = viewModel.getForm();
                    }

                    // read viewModel.form != null
                    viewModelFormJavaLangObjectNull = (viewModelForm) != (null);

                    // read viewModel.form.email
                    viewModelFormEmail = null;
                    if (viewModelFormJavaLangObjectNull) {
                        viewModelFormEmail = viewModelForm.getEmail();
                    }
                    // Slot 1 follows form.email; a null form or email unregisters it.
                    updateLiveDataRegistration(1, viewModelFormEmail);


                    // read viewModel.form.email.getValue()
                    viewModelFormEmailGetValue = viewModelFormEmail != null ? viewModelFormEmail.getValue() : null;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs for 0xe: an email change, a new model or the initial bind. A null value leaves
            // the field empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextEmail, viewModelFormEmailGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on the initial pass; from then on every edit calls
            // editTextEmailandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextEmailandroidTextAttrChanged);
            // The title and the click listener do not depend on the model, so they are set only on
            // the first pass.
            this.mboundView3.setToolbarTitle(getRoot().getResources().getString(R.string.recover_password_title));
            this.sendEmail.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null model gives the toolbar a null back action.
            this.mboundView3.setBackOnClick(viewModelBackRequestedAndroidViewViewOnClickListener);
            this.mboundView3.setInverted(viewModelToolbarInverted);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Enabled state follows canContinue; it runs for 0xd.
            this.sendEmail.setEnabled(viewModelCanContinueGetValue);
        }
        // Runs the toolbar binding's pending work in this pass, after its values are set above.
        executeBindingsOn(mboundView3);
    }

    /**
     * Only one click source exists here, so sourceId is not checked; a click with no model does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.ixvaza.onboarding.recoverpassword.viewmodel.RecoverPasswordViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.continueRequested();
        }
    }

    /**
     * Exposes a model's backRequested as a Kotlin Function0; invoke returns null where Unit is
     * expected.
     */
    public static class Function0Impl implements Function0<Unit> {
        private com.ixvaza.onboarding.recoverpassword.viewmodel.RecoverPasswordViewModel value;
        public Function0Impl setValue(com.ixvaza.onboarding.recoverpassword.viewmodel.RecoverPasswordViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller gets no action rather than one bound to
            // nothing.
            return (value == null) ? null : this;
        }

        @Override
        public Unit invoke() {
                value.backRequested(); return null;
        }
    }
}
