/*
 * Binds the landscape card-activation layout to a CardActivationViewModel. The next button is
 * enabled from the view model's canAdvance value, clicks on the next and back buttons go to the
 * view model, and the view model is passed on to the included PIN layout binding. Setters and
 * change callbacks set bits in mDirtyFlags under a lock on this and request a rebind.
 * executeBindings then takes and clears those bits and updates only the views they select.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.BR;

import app.state.ObservableValue;

import cardactivation.CardActivationViewModel;

/**
 * Also serves as the click target: each generated OnClickListener built in the constructor calls
 * _internalCallbackOnClick with its own source id.
 */
public class CardActivationFragmentLayoutBindingLandImpl extends CardActivationFragmentLayoutBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: 0 is the root, 1 the back button, 2 the next button, 3 the included
        // PIN layout, 4 the title and 5 the content; slot 0 includes layout_prepaid_card_pin into
        // slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_prepaid_card_pin"},
            new int[] {3},
            new int[] {com.ixvaza.mpossdk.R.layout.layout_prepaid_card_pin});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.tv_title, 4);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.tv_content, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public CardActivationFragmentLayoutBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardActivationFragmentLayoutBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 covers the two observed sources handled in onFieldChange; the casts
        // follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 2
            , (com.ixvaza.viewutils.customviews.ProgressButtonView) bindings[2]
            , (com.ixvaza.mpossdk.databinding.LayoutPrepaidCardPinBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.bNext.setTag(null);
        setContainedBinding(this.clCard);
        this.ibBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 2);
        // Source id 2 (mCallback5) belongs to the next button and id 1 (mCallback4) to the back
        // button; _internalCallbackOnClick switches on these ids.
        mCallback4 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 3 alone selects every update block in
                // executeBindings, because the masks 0xe, 0x8 and 0xc all contain it.
                mDirtyFlags = 0x8L;
        }
        clCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (clCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.viewModel; any other id is ignored and reported as not set.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CardActivationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CardActivationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 makes executeBindings re-read canAdvance (0x4 & 0xe) and forward the model to
            // the PIN layout (0x4 & 0xc), but leaves the click listeners alone (0x4 & 0x8 = 0).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so LiveData observed by the included layout follows the same
        // lifecycle.
        clCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included PIN binding and 1 is viewModel.canAdvance; only a BR._all
        // notification marks a field dirty, and other ids return false so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeClCard((com.ixvaza.mpossdk.databinding.LayoutPrepaidCardPinBinding) object, fieldId);
            case 1 :
                return onChangeViewModelCanAdvance((ObservableValue<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClCard(com.ixvaza.mpossdk.databinding.LayoutPrepaidCardPinBinding ClCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanAdvance(ObservableValue<java.lang.Boolean> ViewModelCanAdvance, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set while views are being updated start a
            // later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults to false, so a null view model or null canAdvance leaves the next button
        // disabled.
        java.lang.Boolean viewModelCanAdvanceGet = false;
        CardActivationViewModel viewModel = mViewModel;
        ObservableValue<java.lang.Boolean> viewModelCanAdvance = null;

        if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.canAdvance
                        viewModelCanAdvance = viewModel.getCanAdvance();
                    }
                    // Points the observation at local field 1 to the current canAdvance, or drops
                    // it when null, so later value changes return through onFieldChange case 1 as
                    // bit 1.
                    updateLiveDataRegistration(1, viewModelCanAdvance);


                    if (viewModelCanAdvance != null) {
                        // read viewModel.canAdvance.value
                        viewModelCanAdvanceGet = viewModelCanAdvance.getValue();
                    }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // safeUnbox turns a null Boolean from getValue into false.
            this.bNext.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanAdvanceGet));
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only on full invalidation: the listeners never change, because each one reads
            // mViewModel at click time.
            this.bNext.setOnClickListener(mCallback5);
            this.ibBack.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.clCard.setViewModel(viewModel);
        }
        // Runs the included layout's pending bindings on every pass; bit 0 from onChangeClCard is
        // tested by no mask above and only forces a pass.
        executeBindingsOn(clCard);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                CardActivationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Reading mViewModel into a local keeps a concurrent setViewModel from nulling it
                // between the check and the call; a click without a view model does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.backRequestedByUser();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                CardActivationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAdvance();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clCard
        flag 1 (0x2L): viewModel.canAdvance
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
