/*
 * Binds the onboarding screen. Two buttons forward clicks to the current OnboardingViewModel, and
 * an included onboarding_steps binding is told to show step 2. The constructor maps the layout's
 * views into slots, ties the included binding to this one, creates two click callbacks with source
 * ids 1 and 2, and calls invalidateAll. The first executeBindings pass then attaches the callbacks
 * and sets the step once; every pass also flushes the child binding. mDirtyFlags is the state
 * shared by the setters, the change handler and executeBindings, and it is guarded by the object's
 * lock.
 */
package com.ixvaza.feature.biometric.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.feature.biometric.BR;

public class OnboardingFragmentLayoutBindingImpl extends OnboardingFragmentLayoutBinding implements com.ixvaza.feature.biometric.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots in all. The include entry places the onboarding_steps layout at slot
        // 3 inside the root at index 0, so mapBindings builds its binding there.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"onboarding_steps"},
            new int[] {3},
            new int[] {com.ixvaza.feature.biometric.R.layout.onboarding_steps});
        // Views with no bound values are found by id and placed in slots 4 to 6: the image, the
        // title and the advise text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixvaza.feature.biometric.R.id.iv_onboarding_asset, 4);
        sViewsWithIds.put(com.ixvaza.feature.biometric.R.id.tv_title, 5);
        sViewsWithIds.put(com.ixvaza.feature.biometric.R.id.tv_advise, 6);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public OnboardingFragmentLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 must match the slot count given to sIncludes, so the array has room for every
        // index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OnboardingFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the only one is the included
        // onboardingSteps binding, at local field id 0 (see onFieldChange). Slots are cast by
        // position: 1 and 2 are the continue and skip buttons, and 0 is the root.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (com.ixvaza.feature.biometric.databinding.OnboardingStepsBinding) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Once the fields hold the views, the tags used to locate these slots are no longer
        // needed, so they are cleared.
        this.bContinue.setTag(null);
        this.bSkip.setTag(null);
        this.clRoot.setTag(null);
        // Makes this binding the container of the included one, so the child's rebinds are tied to
        // this binding.
        setContainedBinding(this.onboardingSteps);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixvaza.feature.biometric.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.ixvaza.feature.biometric.generated.callback.OnClickListener(this, 2);
        // The field initializer has already set mDirtyFlags to all ones by now; this call narrows
        // it to 0x4, so the first pass performs the one-time setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x4 alone is the bit executeBindings treats as the
                // full-setup request, and any earlier bits are dropped.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, because this binding's pass only flushes the child and
        // does not reset its state.
        onboardingSteps.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // flushes it.
        if (onboardingSteps.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable exists in this layout; any other id returns false and leaves
        // the binding untouched.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.feature.biometric.renaper.presentation.onboarding.OnboardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.feature.biometric.renaper.presentation.onboarding.OnboardingViewModel ViewModel) {
        // Click handlers read viewModel when a click fires, so a new view model takes effect
        // without a rebind.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Lets observers of this binding see that viewModel changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner as this one.
        onboardingSteps.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included onboardingSteps binding, the only observed field.
        switch (localFieldId) {
            case 0 :
                return onChangeOnboardingSteps((com.ixvaza.feature.biometric.databinding.OnboardingStepsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOnboardingSteps(com.ixvaza.feature.biometric.databinding.OnboardingStepsBinding OnboardingSteps, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0x1 and returns true to request a rebind;
        // other field ids return false.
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
        // Snapshot and clear under the lock, so a setter that runs during this pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll. The callbacks read viewModel at click time, so they are
        // attached once, and a later view model needs no new listeners.
        if ((dirtyFlags & 0x4L) != 0) {
            com.ixvaza.view.extensions.ViewExtensionsKt.setOnThrottledClickListener(this.bContinue, (android.widget.Button.OnClickListener)mCallback1);
            com.ixvaza.view.extensions.ViewExtensionsKt.setOnThrottledClickListener(this.bSkip, (android.widget.Button.OnClickListener)mCallback2);
            // In OnboardingStepsBindingImpl, step 2 is above 1 but not above 2. That turns the
            // first line and the account label cyan and leaves the id step in primary with the id
            // card icon.
            this.onboardingSteps.setActiveStep(2);
        }
        // Runs on every pass, so the child's pending changes, including the step set above, are
        // applied now rather than on a later pass of its own.
        executeBindingsOn(onboardingSteps);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the OnClickListener instances built in the constructor. viewModel is
        // read once into a local, and if it is null the click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixvaza.feature.biometric.renaper.presentation.onboarding.OnboardingViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onContinueRequested();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixvaza.feature.biometric.renaper.presentation.onboarding.OnboardingViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSkipRequested();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onboardingSteps
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
