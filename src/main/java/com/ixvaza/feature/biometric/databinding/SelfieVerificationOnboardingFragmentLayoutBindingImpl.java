/*
 * Connects the onboarding screen's back and continue buttons to its
 * SelfieValidationOnboardingViewModel. The constructor maps the layout into nine binding slots and
 * passes them up. It then creates callbacks with source ids 1 and 2 and calls invalidateAll, which
 * sets bit 0x4 and requests a rebind. executeBindings then attaches both callbacks.
 * _internalCallbackOnClick routes each click by source id to the model held at that moment. The
 * dirty bits in mDirtyFlags, read and written under synchronized(this), link the setters,
 * invalidateAll and executeBindings.
 */
package com.ixvaza.feature.biometric.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.feature.biometric.BR;
import com.ixvaza.feature.biometric.R;

public class SelfieVerificationOnboardingFragmentLayoutBindingImpl extends SelfieVerificationOnboardingFragmentLayoutBinding implements com.ixvaza.feature.biometric.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 8 are found by id. Slots 0, 1 and 2 (root, ibBack, bContinue) come from their
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.preview_image, 4);
        sViewsWithIds.put(R.id.iv_content1Image, 5);
        sViewsWithIds.put(R.id.tv_content1, 6);
        sViewsWithIds.put(R.id.iv_content2Image, 7);
        sViewsWithIds.put(R.id.tv_content2, 8);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public SelfieVerificationOnboardingFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indexes 0 to 8. The highest, 8, is tv_content2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SelfieVerificationOnboardingFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor: slot 2 becomes bContinue, slot 1
        // becomes ibBack and slot 0 becomes clRoot.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags. setRootTag then tags the root with this binding so bind()
        // lookups find it.
        this.bContinue.setTag(null);
        this.clRoot.setTag(null);
        this.ibBack.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.ixvaza.feature.biometric.generated.callback.OnClickListener(this, 2);
        // executeBindings puts id 2 on bContinue and id 1 on ibBack.
        mCallback1 = new com.ixvaza.feature.biometric.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the listener bit. The assignment clears 0x1 and 0x2, and executeBindings
                // reads neither of them.
                mDirtyFlags = 0x4L;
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
        // Two variables are recognised, and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.feature.biometric.renaper.presentation.selfie.onboarding.SelfieValidationOnboardingViewModel) variable);
        }
        else if (BR.hasSuccessScreen == variableId) {
            setHasSuccessScreen((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.feature.biometric.renaper.presentation.selfie.onboarding.SelfieValidationOnboardingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records the new model. No view depends on it, so the rebind only clears
            // flags, and clicks read the new model directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setHasSuccessScreen(@Nullable java.lang.Boolean HasSuccessScreen) {
        // Only stores the value. There is no dirty bit, no notifyPropertyChanged and no rebind, so
        // bit 0x1 stays clear and the layout does not react to this value.
        this.mHasSuccessScreen = HasSuccessScreen;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed local fields (a count of 0 was passed up), so this always reports
        // no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags under the lock, so bits set during this pass wait
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the 0x4 bit from invalidateAll attaches the listeners. Later model changes leave
        // them in place.
        if ((dirtyFlags & 0x4L) != 0) {
            // batch finished
            this.bContinue.setOnClickListener(mCallback2);
            this.ibBack.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixvaza.feature.biometric.renaper.presentation.selfie.onboarding.SelfieValidationOnboardingViewModel viewModel = mViewModel;



        // The local copy keeps the null check and the call on the same model. A click with no
        // model set is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Id 1 is back and id 2 is continue. Other ids do nothing.
            switch(sourceId) {
                case 1: {
                    viewModel.backRequested();
                    break;
                }
                case 2: {
                    viewModel.onGoToTakePicture();
                    break;
                }
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasSuccessScreen
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
