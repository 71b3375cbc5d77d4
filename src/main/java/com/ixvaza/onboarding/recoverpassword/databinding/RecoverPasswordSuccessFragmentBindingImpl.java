/*
 * Binds the success screen to RecoverPasswordSuccessViewModel in one direction. On each pass it
 * reads the model's email and hasEmailAccess, sets the content text in two colours around the
 * email, and shows the no-email hint only when hasEmailAccess is false. Nothing inside the model
 * is observed, so its changes appear only after setViewModel or invalidateAll. Clicks on the back
 * and continue texts reach the model through _internalCallbackOnClick, keyed by source id.
 */
package com.ixvaza.onboarding.recoverpassword.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.onboarding.recoverpassword.BR;
import com.ixvaza.onboarding.recoverpassword.R;

public class RecoverPasswordSuccessFragmentBindingImpl extends RecoverPasswordSuccessFragmentBinding implements com.ixvaza.onboarding.recoverpassword.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 and 6 are views reached only by id and get no bound values.
        sViewsWithIds.put(R.id.iv_check_mark_background, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public RecoverPasswordSuccessFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: 0 root, 1 no-email text, 2 content, 3 back, 4 continue, 5 check mark image, 6
        // title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecoverPasswordSuccessFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no model value is observed and onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.backButton.setTag(null);
        this.continueBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        this.tvNoEmailContent.setTag(null);
        setRootTag(root);
        // Ids 2 and 1 select the continue and back branches of _internalCallbackOnClick.
        mCallback8 = new com.ixvaza.onboarding.recoverpassword.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.ixvaza.onboarding.recoverpassword.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the initial-bind flag, and mask 0x3 includes it, so the first pass sets
                // the listeners and both texts.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.onboarding.recoverpassword.viewmodel.RecoverPasswordSuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.onboarding.recoverpassword.viewmodel.RecoverPasswordSuccessViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 marks only the model, so the listeners and the fixed no-email text are not set
            // again; the content text and hint visibility are.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.email
        java.lang.String viewModelEmail = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixvaza.onboarding.recoverpassword.viewmodel.RecoverPasswordSuccessViewModel viewModel = mViewModel;
        // viewModel.hasEmailAccess
        boolean viewModelHasEmailAccess = false;
        // !viewModel.hasEmailAccess
        boolean viewModelHasEmailAccessNot = false;

        // 0x3 covers a new model or the initial bind.
        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no model, email stays null and hasEmailAccess false, so the hint ends up
                // visible.
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                    // read viewModel.hasEmailAccess
                    viewModelHasEmailAccess = viewModel.getHasEmailAccess();
                }


                // read !viewModel.hasEmailAccess
                viewModelHasEmailAccessNot = !viewModelHasEmailAccess;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listeners and the two-part no-email text depend only on resources, so they are
            // set once.
            this.backButton.setOnClickListener(mCallback7);
            this.continueBtn.setOnClickListener(mCallback8);
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setText(this.tvNoEmailContent, this.tvNoEmailContent.getResources().getString(R.string.recover_password_success_no_email_on_platform_content_line_1), getColorFromResource(this.tvNoEmailContent, R.color.uikit_gray_20), this.tvNoEmailContent.getResources().getString(R.string.recover_password_success_no_email_on_platform_content_line_2), getColorFromResource(this.tvNoEmailContent, R.color.uikit_primary_40));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The email follows the fixed content text in the primary 40 colour; a null email is
            // passed to the adapter unchanged.
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setText(this.tvContent, this.tvContent.getResources().getString(R.string.recover_password_success_content), getColorFromResource(this.tvContent, R.color.uikit_gray_20), viewModelEmail, getColorFromResource(this.tvContent, R.color.uikit_primary_40));
            // Example: hasEmailAccess true gives false here, which hides tvNoEmailContent.
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.visibleOrGone(this.tvNoEmailContent, viewModelHasEmailAccessNot);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 is the back text and 2 the continue text, as set in the constructor; any
        // other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.ixvaza.onboarding.recoverpassword.viewmodel.RecoverPasswordSuccessViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click before setViewModel is ignored.
                if (viewModelJavaLangObjectNull) {


                    viewModel.backRequested();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.ixvaza.onboarding.recoverpassword.viewmodel.RecoverPasswordSuccessViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // As for back, a continue click with no model does nothing.
                if (viewModelJavaLangObjectNull) {


                    viewModel.continueRequested();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
