/*
 * Wires the picture confirmation screen to its PictureConfirmationViewModel: the image view shows
 * the view model's uriPath value, and three buttons forward clicks to it. executeBindings reads
 * uriPath when the view model, the observed uriPath or a full invalidate flags a change. It
 * re-registers uriPath as local field 0, so later value changes return through onFieldChange as
 * flag 0x1. The click callbacks are attached only on the full invalidate, and they read mViewModel
 * at click time.
 */
package com.ixvaza.feature.biometric.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.feature.biometric.BR;

public class PictureConfirmationFragmentLayoutBindingImpl extends PictureConfirmationFragmentLayoutBinding implements com.ixvaza.feature.biometric.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null: there are no includes, and every view is reached through one of the five
        // slots rather than by id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;

    public PictureConfirmationFragmentLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 to 4, one for each view the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PictureConfirmationFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the view model's uriPath, at id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.bConfirm.setTag(null);
        this.bRetry.setTag(null);
        this.clRoot.setTag(null);
        this.ibBackButtom.setTag(null);
        this.ivPicture.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.ixvaza.feature.biometric.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.ixvaza.feature.biometric.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.ixvaza.feature.biometric.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initializer with 0x4, so the first pass attaches the listeners and
        // loads the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.feature.biometric.renaper.presentation.confirmation.PictureConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.feature.biometric.renaper.presentation.confirmation.PictureConfirmationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies inside the 0x7 mask, so a new view model triggers a fresh read and
            // registration of its uriPath, but no new listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is only the uriPath value registered in executeBindings.
                return onChangeViewModelUriPath((app.state.ObservableValue<android.net.Uri>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUriPath(app.state.ObservableValue<android.net.Uri> ViewModelUriPath, int fieldId) {
        // Only a BR._all notification sets 0x1 and asks for a rebind; other field ids return
        // false.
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
        // Snapshot and clear under the lock, so changes during this pass set new bits and schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvaza.feature.biometric.renaper.presentation.confirmation.PictureConfirmationViewModel viewModel = mViewModel;
        app.state.ObservableValue<android.net.Uri> viewModelUriPath = null;
        android.net.Uri viewModelUriPathGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves uriPath null, so the registration below is cleared and
                // the image receives a null uri.
                if (viewModel != null) {
                    // read viewModel.uriPath
                    viewModelUriPath = viewModel.getUriPath();
                }
                // Runs on every qualifying pass, so replacing the view model swaps which uriPath
                // feeds local field 0.
                updateLiveDataRegistration(0, viewModelUriPath);
                // read viewModel.uriPath.getValue()
                viewModelUriPathGetValue = (viewModelUriPath != null) ? viewModelUriPath.getValue() : null;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on the full invalidate, because the callbacks look up mViewModel themselves
            // when clicked.
            this.bConfirm.setOnClickListener(this.mCallback7);
            this.bRetry.setOnClickListener(this.mCallback5);
            this.ibBackButtom.setOnClickListener(this.mCallback6);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: after the uriPath value changes, onFieldChange sets 0x1; 0x1 & 0x7 is
            // nonzero, so this call receives the new uri.
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.loadImageUri(this.ivPicture, viewModelUriPathGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mViewModel into a local before the null check, so the call goes to the
        // same instance that was checked.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixvaza.feature.biometric.renaper.presentation.confirmation.PictureConfirmationViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.backRequested();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixvaza.feature.biometric.renaper.presentation.confirmation.PictureConfirmationViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.backRequested();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixvaza.feature.biometric.renaper.presentation.confirmation.PictureConfirmationViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onConfirmed();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.uriPath
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
