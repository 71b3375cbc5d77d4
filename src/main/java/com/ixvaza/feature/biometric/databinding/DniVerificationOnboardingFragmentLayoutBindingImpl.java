/*
 * Concrete binding that keeps the onboarding layout in step with a
 * DniVerificationOnboardingViewModel. Setters and observer callbacks record what changed as bits
 * in mDirtyFlags and request a rebind. executeBindings later consumes those bits, re-registers
 * observers on the view model's tycForm LiveData and on the form value itself, then pushes
 * accepted to the checkbox and valid to the continue button's enabled state. In the other
 * direction, toggling the checkbox writes back through an inverse listener, and three click
 * callbacks route taps to view model methods. mDirtyFlags is read and written under the instance
 * lock.
 */
package com.ixvaza.feature.biometric.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.ixvaza.feature.biometric.BR;
import com.ixvaza.feature.biometric.R;

public class DniVerificationOnboardingFragmentLayoutBindingImpl extends DniVerificationOnboardingFragmentLayoutBinding implements com.ixvaza.feature.biometric.generated.callback.OnClickListener.Listener {

    /**
     * sIncludes is null because the layout has no included layouts. sViewsWithIds places seven
     * views by id into slots 5 to 11 of the bindings array; slots 0 to 4 hold the tagged views,
     * giving the 12 entries requested from mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.preview_image, 6);
        sViewsWithIds.put(R.id.iv_content1Image, 7);
        sViewsWithIds.put(R.id.tv_content1, 8);
        sViewsWithIds.put(R.id.iv_content2Image, 9);
        sViewsWithIds.put(R.id.tv_content2, 10);
        sViewsWithIds.put(R.id.iv_tycLogo, 11);
    }
    /**
     * There is one click listener per clickable view, and each carries the source id that
     * _internalCallbackOnClick switches on: 1 for ibBack, 2 for tvTyc and 3 for bContinue.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * This is the reverse side of the checkbox binding. When the checked state changes, it copies
     * that state into tycForm.accepted. If the view model, its LiveData or the current form is
     * null, the change is dropped.
     */
    private InverseBindingListener cbTycandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.tycForm.accepted
            //         is viewModel.tycForm.accepted = (boolean) callbackArg_0
            boolean callbackArg_0 = cbTyc.isChecked();
            com.ixvaza.feature.biometric.renaper.presentation.dni.onboarding.DniVerificationOnboardingViewModel viewModel = mViewModel;

            if (viewModel != null) {
                app.state.ObservableLiveData<com.ixvaza.feature.biometric.renaper.presentation.dni.model.IdentityVerificationTyCDataForm> viewModelTycForm1 = viewModel.getTycForm();
                if (viewModelTycForm1 != null) {
                    com.ixvaza.feature.biometric.renaper.presentation.dni.model.IdentityVerificationTyCDataForm viewModelTycForm = viewModelTycForm1.getValue();
                    if (viewModelTycForm != null) {
                        viewModelTycForm.setAccepted(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Holds pending changes as bits: 0x1 for a whole-form change, 0x2 for a LiveData change, 0x8
     * for a view model set, 0x10 for accepted, 0x20 for valid and 0x40 for full invalidation. It
     * starts at -1, and the constructor's invalidateAll replaces that with 0x40 before any bind
     * runs.
     */
    private long mDirtyFlags = -1L;

    public DniVerificationOnboardingFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root's view tree into a 12-slot array before delegating to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DniVerificationOnboardingFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observer slots 0 and 1, the ids onFieldChange switches on: slot 0 is the
        // form value and slot 1 is its LiveData.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4]
            , (android.widget.CheckBox) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags used during mapping on the five tagged views; setRootTag then attaches
        // this binding to root so it can be looked up from that view.
        this.bContinue.setTag(null);
        this.cbTyc.setTag(null);
        this.clRoot.setTag(null);
        this.ibBack.setTag(null);
        this.tvTyc.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixvaza.feature.biometric.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.ixvaza.feature.biometric.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.ixvaza.feature.biometric.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind; the views are not populated until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because every mask executeBindings tests includes
                // 0x40, so any other bits would add nothing.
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
        // Dispatches by BR id; an unknown id changes nothing and returns false, which tells the
        // caller the variable does not belong to this layout.
        if (BR.hasSuccessScreen == variableId) {
            setHasSuccessScreen((java.lang.Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.feature.biometric.renaper.presentation.dni.onboarding.DniVerificationOnboardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasSuccessScreen(@Nullable java.lang.Boolean HasSuccessScreen) {
        // Only stores the value: no dirty bit is raised, no rebind is requested, and
        // executeBindings does not read it.
        this.mHasSuccessScreen = HasSuccessScreen;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.feature.biometric.renaper.presentation.dni.onboarding.DniVerificationOnboardingViewModel ViewModel) {
        // Setting 0x8 makes the next pass re-read getTycForm and move the observers onto the new
        // model's form; the property change notice and rebind request follow.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an object observed in slot 0 or 1 reports a change; returning true tells the
        // base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTycForm((com.ixvaza.feature.biometric.renaper.presentation.dni.model.IdentityVerificationTyCDataForm) object, fieldId);
            case 1 :
                return onChangeViewModelTycFormLiveData((app.state.ObservableLiveData<com.ixvaza.feature.biometric.renaper.presentation.dni.model.IdentityVerificationTyCDataForm>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTycForm(com.ixvaza.feature.biometric.renaper.presentation.dni.model.IdentityVerificationTyCDataForm ViewModelTycForm, int fieldId) {
        // Maps the form's property id to a bit: BR._all sets 0x1, accepted sets 0x10 and valid
        // sets 0x20. Any other property returns false, so changes to unrelated form fields cause
        // no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.accepted) {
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
    private boolean onChangeViewModelTycFormLiveData(app.state.ObservableLiveData<com.ixvaza.feature.biometric.renaper.presentation.dni.model.IdentityVerificationTyCDataForm> ViewModelTycFormLiveData, int fieldId) {
        // A LiveData emission arrives as BR._all and sets 0x2, which every mask includes, so both
        // the checkbox and the button are refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags in one locked step, so changes raised while the views are
        // being updated go into a fresh flag set and are handled by a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.tycForm != null ? viewModel.tycForm.accepted : false
        boolean viewModelTycFormAccepted = false;
        // localize variables for thread safety
        // viewModel
        com.ixvaza.feature.biometric.renaper.presentation.dni.onboarding.DniVerificationOnboardingViewModel viewModel = mViewModel;
        // viewModel.tycForm
        com.ixvaza.feature.biometric.renaper.presentation.dni.model.IdentityVerificationTyCDataForm viewModelTycForm = null;
        // viewModel.tycForm != null ? viewModel.tycForm.valid : false
        boolean viewModelTycFormValid1 = false;
        // viewModel.tycForm
        app.state.ObservableLiveData<com.ixvaza.feature.biometric.renaper.presentation.dni.model.IdentityVerificationTyCDataForm> viewModelTycForm1 = null;

        // 0x7b covers every bit this class sets, so any tracked change re-reads the LiveData and
        // the form.
        if ((dirtyFlags & 0x7bL) != 0) {
            if (viewModel != null) {
                // viewModel.tycForm
                viewModelTycForm1 = viewModel.getTycForm();
            }
            // Re-registering on each pass keeps observation on the current LiveData and form, so
            // after a view model swap or a new form value, the observers follow the current
            // objects.
            updateLiveDataRegistration(1, viewModelTycForm1);

            // read viewModel.tycForm.getValue()
            viewModelTycForm = ((viewModelTycForm1) != null) ? viewModelTycForm1.getValue() : null;
            updateRegistration(0, viewModelTycForm);
            // 0x5b leaves out 0x20 and 0x6b leaves out 0x10. For example, if only accepted
            // changed, dirtyFlags is 0x10: 0x10 & 0x5b is nonzero but 0x10 & 0x6b is 0, so only
            // the checkbox is updated.
            if((dirtyFlags & 0x5bL) != 0) {
                    // A null form leaves accepted and valid at false, so the checkbox shows
                    // unchecked and the button is disabled.
                    if (viewModelTycForm != null) {
                        // read viewModel.tycForm.accepted
                        viewModelTycFormAccepted = viewModelTycForm.getAccepted();
                    }
            }
            if((dirtyFlags & 0x6bL) != 0) {
                    if (viewModelTycForm != null) {
                        // read viewModel.tycForm.valid
                        viewModelTycFormValid1 = viewModelTycForm.isValid();
                    }
            }
        }

        if ((dirtyFlags & 0x6bL) != 0) {
            // The continue button is enabled only while the form reports valid.
            this.bContinue.setEnabled(viewModelTycFormValid1);
        }
        // Listeners are wired only on full invalidation, so setting a new view model does not
        // re-attach them; the callbacks read mViewModel at tap time instead.
        if ((dirtyFlags & 0x40L) != 0) {
            this.bContinue.setOnClickListener(mCallback3);
            // Passes no user listener and the inverse listener as the checked-changed hook, which
            // closes the two-way checked binding.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbTyc, null, cbTycandroidCheckedAttrChanged);
            this.ibBack.setOnClickListener(mCallback1);
            this.tvTyc.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5bL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbTyc, viewModelTycFormAccepted);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.ixvaza.feature.biometric.renaper.presentation.dni.onboarding.DniVerificationOnboardingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.backRequested();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.ixvaza.feature.biometric.renaper.presentation.dni.onboarding.DniVerificationOnboardingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onGoToTakePicture();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.ixvaza.feature.biometric.renaper.presentation.dni.onboarding.DniVerificationOnboardingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTermsAndConditionsAsked();
                }
                break;
            }
        }
    }
}
