/*
 * Binds the success screen. Its skip button calls onContinueRequested on the SuccessViewModel, and
 * its included onboarding_steps layout is shown with step 2 active. The constructor maps six
 * slots, registers onboardingSteps as a contained binding and calls invalidateAll, which sets bit
 * 0x4 and also invalidates the child. On 0x4, executeBindings installs the click callback and sets
 * the active step. On every pass, it also runs the child's pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each cover the child as well as this binding.
 */
package com.ixvaza.feature.biometric.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.feature.biometric.BR;
import com.ixvaza.feature.biometric.R;
import com.ixvaza.view.extensions.ViewExtensionsKt;

public class SuccessFragmentLayoutBindingImpl extends SuccessFragmentLayoutBinding implements com.ixvaza.feature.biometric.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The six entries match the six binding slots. The include at the root (slot 0), named
        // onboarding_steps, is bound to slot 2 using layout onboarding_steps.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"onboarding_steps"},
            new int[] {2},
            new int[] {com.ixvaza.feature.biometric.R.layout.onboarding_steps});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 5 are found by id. Slot 1 (bSkip) comes from its binding tag, and slot 2
        // comes from the include above.
        sViewsWithIds.put(R.id.iv_onboarding_asset, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_advise, 5);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public SuccessFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 is bSkip, 2 is onboardingSteps, and 3 to 5 are the id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SuccessFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1: onboardingSteps is observed as local field 0, which
        // onFieldChange switches on.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (com.ixvaza.feature.biometric.databinding.OnboardingStepsBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.bSkip.setTag(null);
        this.clRoot.setTag(null);
        // Makes the child binding send its rebind requests through this binding.
        setContainedBinding(this.onboardingSteps);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixvaza.feature.biometric.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks the one-time setup. The child is invalidated as well so that its own
                // bindings run again.
                mDirtyFlags = 0x4L;
        }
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
        // Pending work in the child counts as pending here too.
        if (onboardingSteps.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.feature.biometric.renaper.presentation.success.SuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.feature.biometric.renaper.presentation.success.SuccessViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records the model. executeBindings reads nothing from it, and the click
            // callback picks up the new model at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so any lifecycle-bound observation in it follows this
        // screen.
        onboardingSteps.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is onboardingSteps, and any other id reports no change.
            case 0 :
                return onChangeOnboardingSteps((com.ixvaza.feature.biometric.databinding.OnboardingStepsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOnboardingSteps(com.ixvaza.feature.biometric.databinding.OnboardingStepsBinding OnboardingSteps, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1 and returns true. Other field ids are
        // ignored.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Setup on the 0x4 bit. The click listener is installed through
        // ViewExtensionsKt.setOnThrottledClickListener instead of setOnClickListener, and the
        // child's active step is fixed at 2.
        if ((dirtyFlags & 0x4L) != 0) {
            // batch finished
            ViewExtensionsKt.setOnThrottledClickListener(this.bSkip, mCallback1);
            this.onboardingSteps.setActiveStep(2);
        }
        // Runs outside the 0x4 check, so the child's pending bindings execute on every pass of
        // this binding.
        executeBindingsOn(onboardingSteps);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixvaza.feature.biometric.renaper.presentation.success.SuccessViewModel viewModel = mViewModel;


        // There is only one callback, so the source id is not checked. A click before
        // setViewModel, or after it is set to null, is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onContinueRequested();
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
