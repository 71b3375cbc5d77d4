/*
 * Binds the onboarding fragment layout: it takes the layout's views by index, wires the cancel and
 * continue buttons to the view model through numbered click callbacks, loads the slider images,
 * and sets the tab strip's visibility from whether the view model reports more than one slide.
 * Changes are recorded as bits in mDirtyFlags under a lock, and executeBindings later takes and
 * clears them. Bit 0 marks a slidesCount LiveData change, bit 1 a new view model and bit 2 a full
 * pass.
 */
package com.ixvaza.onboarding.appOnboarding.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.ixvaza.onboarding.appOnboarding.BR;
import com.ixvaza.onboarding.appOnboarding.R;

public class FragmentAppOnboardingBindingImpl extends FragmentAppOnboardingBinding implements com.ixvaza.onboarding.appOnboarding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // A view found by id goes into this map with its slot in the bindings array; cl_root takes
        // slot 5, after the tagged views in slots 0 to 4.
        sViewsWithIds.put(R.id.cl_root, 5);
    }

    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback13;

    public FragmentAppOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots hold the ScrollView root at 0, the cancel button at 1, the slider at 2, the
        // tab layout at 3, the continue button at 4 and the ConstraintLayout at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAppOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single observed field is the slidesCount LiveData, registered under local id 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (com.ixvaza.view.slider.simpleSlider.SimpleSlider) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            );
        this.bContinue.setTag(null);
        this.ibCancel.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.simpleSlider.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.ixvaza.onboarding.appOnboarding.generated.callback.OnClickListener(this, 1);
        // Callback id 1 (mCallback14) goes on the cancel button and calls backRequested, and id 2
        // (this field) goes on the continue button and calls onContinue; the ids must match the
        // cases in _internalCallbackOnClick.
        mCallback13 = new com.ixvaza.onboarding.appOnboarding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value with bit 2 alone,
                // which both masks in executeBindings still catch.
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
            setViewModel((com.ixvaza.onboarding.appOnboarding.presentation.AppOnboardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.onboarding.appOnboarding.presentation.AppOnboardingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 only, so the next pass re-reads slidesCount and tab visibility but skips the
            // listener and slider setup.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSlidesCount((LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSlidesCount(LiveData<java.lang.Integer> ViewModelSlidesCount, int fieldId) {
        // Only a whole-value change (BR._all, 0) marks the count dirty; any other field id returns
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
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means bits set while bindings run
            // are kept for the next pass instead of lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.Integer> viewModelSlidesCount = null;
        java.lang.Integer viewModelSlidesCountJavaLangIntegerCompareInt1 = null;
        boolean viewModelSlidesCountJavaLangIntegerCompareInt12 = false;
        com.ixvaza.onboarding.appOnboarding.presentation.AppOnboardingViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.slidesCount
                    viewModelSlidesCount = viewModel.getSlidesCount();
                }
                // Runs on every pass, even with null, so the observer in local slot 0 follows
                // whatever LiveData the current view model returns.
                updateLiveDataRegistration(0, viewModelSlidesCount);

                if (viewModelSlidesCount != null) {
                    // read viewModel.slidesCount.getValue()
                    viewModelSlidesCountJavaLangIntegerCompareInt1 = viewModelSlidesCount.getValue();
                }


                // read viewModel.slidesCount.getValue() > 1
                viewModelSlidesCountJavaLangIntegerCompareInt12 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelSlidesCountJavaLangIntegerCompareInt1)) > (1);
        }
        // Bit 2 is set only by invalidateAll, so the listeners and slider images are applied on
        // the first pass and after each later invalidateAll, not when only the view model changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.bContinue.setOnClickListener(mCallback13);
            this.ibCancel.setOnClickListener(mCallback14);
            {
                android.content.res.TypedArray simpleSliderPrepaidCardSrcResources = this.simpleSlider.getResources().obtainTypedArray(R.array.app_onboarding);
                com.ixvaza.view.slider.simpleSlider.SimpleSliderKt.setPrepaidCardSrc(this.simpleSlider, simpleSliderPrepaidCardSrcResources);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox turns a null count into 0, so setIsVisible gets false for null, 0 or 1
            // slides, and true for a count of 3, since 3 > 1.
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisible(this.tabLayout, viewModelSlidesCountJavaLangIntegerCompareInt12);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel.backRequested()
                boolean viewModelJavaLangObjectNull = false;
                // Copying the field into a local first means the null check and the call use the
                // same reference even if setViewModel runs in between.
                com.ixvaza.onboarding.appOnboarding.presentation.AppOnboardingViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.backRequested();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel.onContinue()
                boolean viewModelJavaLangObjectNull = false;
                com.ixvaza.onboarding.appOnboarding.presentation.AppOnboardingViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onContinue();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.slidesCount
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
