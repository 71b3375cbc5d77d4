/*
 * Drives the pending-card onboarding screen from an OnboardingViewModel2. It shows slide images
 * from the pending_card_onboarding resource array and shows the tab strip only when the view
 * model's slidesCount value exceeds one. The cancel, continue and later buttons are routed to the
 * view model. mDirtyFlags records what changed (0x1 slidesCount, 0x2 view model replaced, 0x4 full
 * refresh), and executeBindings consumes those bits, re-observing whichever slidesCount is
 * current.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import app.state.ObservableValue;

import app.onboarding2.OnboardingViewModel2;

public class FragmentPendingCardOnboardingBindingImpl extends FragmentPendingCardOnboardingBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map every view is found through its binding tag, so the six-slot array holds
        // exactly these views and slot 0 is the root clRoot.
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback76;
    @Nullable
    private final android.view.View.OnClickListener mCallback77;
    @Nullable
    private final android.view.View.OnClickListener mCallback75;
    // all bindings are dirty until the first executeBindings
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPendingCardOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPendingCardOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot: slot 0, used for slidesCount.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (com.ixvaza.view.slider.simpleSlider.SimpleSlider) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            );
        this.bContinue.setTag(null);
        this.bLater.setTag(null);
        this.clRoot.setTag(null);
        this.ibCancel.setTag(null);
        this.simpleSlider.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback76 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 2);
        mCallback77 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 3);
        mCallback75 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, the only one that attaches listeners and loads
                // slider images.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((OnboardingViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OnboardingViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as replaced; the slidesCount observer is swapped at the
            // next executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSlidesCount((ObservableValue<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSlidesCount(ObservableValue<Integer> ViewModelSlidesCount, int fieldId) {
        // Any notification from slidesCount sets 0x1; other property ids return false and cause no
        // rebind.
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
        boolean viewModelSlidesCountJavaLangObjectNullBoolean = false;
        OnboardingViewModel2 viewModel = mViewModel;
        ObservableValue<java.lang.Integer> viewModelSlidesCount = null;
        java.lang.Integer viewModelSlidesCountGetValue = null;
        int viewModelSlidesCountGetValueUnboxViewModelSlidesCountGetValueForTab01 = 0;
        android.content.res.TypedArray viewModelSlidesImages = null;

        // 0x7 covers all three bits, so any change re-reads slidesCount.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.slidesCount
                    viewModelSlidesCount = viewModel.getSlidesCount();
                }
                // Passing null when there is no view model drops the previous observer.
                updateLiveDataRegistration(0, viewModelSlidesCount);


                // A missing view model, LiveData or value leaves the Integer null, and safeUnbox
                // turns it into 0. Example: a value of 3 gives 3 > 1 true, so the tabs show; a
                // value of 1 or null gives false, so the tabs hide.
                if (viewModelSlidesCount != null) {
                    // read viewModel.slidesCount.getValue()
                    viewModelSlidesCountGetValue = viewModelSlidesCount.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.slidesCount.getValue())
                viewModelSlidesCountGetValueUnboxViewModelSlidesCountGetValueForTab01 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSlidesCountGetValue);


                // read ViewDataBinding.safeUnbox(viewModel.slidesCount.getValue()) > 1
                viewModelSlidesCountJavaLangObjectNullBoolean = (viewModelSlidesCountGetValueUnboxViewModelSlidesCountGetValueForTab01) > (1);
        }
        // Images come from a fixed resource array, not from the view model, so they load only on a
        // full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.bContinue.setOnClickListener(mCallback76);
            this.bLater.setOnClickListener(mCallback77);
            this.ibCancel.setOnClickListener(mCallback75);
            // read simpleSlider.getResources().obtainTypedArray(R.array.pending_card_onboarding)
            viewModelSlidesImages = this.simpleSlider.getResources().obtainTypedArray(R.array.pending_card_onboarding);
            com.ixvaza.view.slider.simpleSlider.SimpleSliderKt.setPrepaidCardSrc(this.simpleSlider, viewModelSlidesImages);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisible(this.tabLayout, viewModelSlidesCountJavaLangObjectNullBoolean);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        OnboardingViewModel2 viewModel = mViewModel;



        // Ids 1 and 3 both call backRequested, so cancel and later behave alike; id 2 continues.
        // Unknown ids and a null view model do nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.backRequested();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onContinueRequested();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.backRequested();
                }
                break;
            }
        }
    }

}
