/*
 * Binds the OTP-failed screen to an OTPFailedViewModel; its only live behavior is routing taps on
 * the exit button to onExitRequested. No view-model values are observed, so the local field count
 * is zero and onFieldChange always returns false. mDirtyFlags uses 0x1 for a new view model and
 * 0x2 for a full refresh. executeBindings acts only on 0x2, attaching the click listener.
 */
package com.ixvaza.onboarding.otp.databinding;

import android.view.View;

import com.ixvaza.onboarding.otp.BR;
import com.ixvaza.onboarding.otp.R;
import com.ixvaza.onboarding.otp.generated.callback.OnClickListener;

public class FragmentOtpFailedBindingImpl extends FragmentOtpFailedBinding implements com.ixvaza.onboarding.otp.generated.callback.OnClickListener.Listener {

    /**
     * Slots 2 to 4 of the five-slot bindings array are filled by id for the title, description and
     * image. Slots 0 and 1 come from binding tags.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_description, 3);
        sViewsWithIds.put(R.id.iv_profile_image, 4);
    }
    // listeners
    private final View.OnClickListener mCallback3;

    /**
     * invalidateAll in the constructor overwrites the -1 start value with 0x2.
     */
    private long mDirtyFlags = -1;

    public FragmentOtpFailedBindingImpl(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentOtpFailedBindingImpl(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final View root, final Object[] bindings) {
        super(bindingComponent,
                root,
                0
                , (android.widget.Button) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // Only the two tagged views had binding tags to clear.
        this.btnExit.setTag(null);
        this.clRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.onboarding.otp.presentation.OTPFailedViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.ixvaza.onboarding.otp.presentation.OTPFailedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting 0x1 changes no view, because executeBindings ignores that bit. The click
            // handler reads mViewModel at tap time, so a new view model still takes effect.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Pending bits are taken and cleared in one locked step.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (((dirtyFlags & 0x2L) != 0)) {
            this.btnExit.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.ixvaza.onboarding.otp.presentation.OTPFailedViewModel viewModelOnExitRequested = null;
        // viewModel
        com.ixvaza.onboarding.otp.presentation.OTPFailedViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is ignored because mCallback3 is the only click source. A tap with no view
        // model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelOnExitRequested = viewModel;

            viewModelOnExitRequested.onExitRequested();
        }
    }
}
