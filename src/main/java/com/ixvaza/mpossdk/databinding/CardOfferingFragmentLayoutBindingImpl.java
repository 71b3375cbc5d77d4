/*
 * Connects the card offering layout to OnboardingViewModel2. It watches two observable values on
 * the model, the slide count and whether the last slide is shown, and turns them into the tab
 * strip's visibility and the continue button's text. mDirtyFlags, guarded by synchronized(this),
 * uses these bits: 0x1 slide count, 0x2 last-slide flag, 0x4 view model, 0x8 full invalidation.
 * Observer callbacks and setViewModel set bits and request a rebind; executeBindings takes a
 * snapshot of the bits, clears them, re-reads only what they require, re-registers observers and
 * updates views. Three click callbacks forward the cancel, continue and later taps to the model
 * current at tap time.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import app.state.ObservableValue;

import app.onboarding.OnboardingViewModel2;

public class CardOfferingFragmentLayoutBindingImpl extends CardOfferingFragmentLayoutBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // cl_root has no binding expression, so it is placed by id in slot 6. Slots 0 to 5 come
        // from tagged bound views.
        sViewsWithIds.put(R.id.cl_root, 6);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    // OnClickListener callbacks
    private final android.view.View.OnClickListener mCallback27;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback29;
    // General Binding Flags - Used to determine when a binding has changed
    private long mDirtyFlags = -1L;
    /**
     * Creates an instance of {@link CardOfferingFragmentLayoutBindingImpl} with given
     * {@link DataBindingComponent}.
     * @param bindingComponent DataBindingComponent used in this component
     * @param root The root View inflated from XML layout file
     */
    public CardOfferingFragmentLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 7 slots, indexes 0 through 6; bindings[0] is the root ScrollView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CardOfferingFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two local fields are slot 0 for the slide count and slot 1 for the last-slide flag.
        // These indexes match updateLiveDataRegistration and the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (com.ixvaza.view.slider.simpleSlider.SimpleSlider) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            );
        this.bContinue.setTag(null);
        this.bLater.setTag(null);
        this.ibCancel.setTag(null);
        // The root ScrollView has no public field in the parent, so it is kept here privately.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.simpleSlider.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        // Source ids 1, 2 and 3 are the cancel, continue and later buttons, as dispatched in
        // _internalCallbackOnClick.
        mCallback28 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 2);
        mCallback29 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 3);
        // Only bit 0x8 is set, but 0x8 is part of both masks 0xd and 0xe, so the first pass also
        // reads both observed values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 covers the one-time listener and slider setup and, through the masks,
                // both observed values.
                mDirtyFlags = 0x8L;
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
            setViewModel((OnboardingViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OnboardingViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new model causes the slide count and last-slide
            // flag to be re-read and the observers to move to its values. Listeners are not
            // reattached, because 0x8 stays clear.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 for the slide count, 1
        // for the last-slide flag. Any other index reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSlidesCount((ObservableValue<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLastSlide((ObservableValue<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSlidesCount(ObservableValue<java.lang.Integer> ViewModelSlidesCount, int fieldId) {
        // Only BR._all counts as a change; returning true makes the binding schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 is only in mask 0xd, so only the tab strip's visibility is
                    // recomputed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLastSlide(ObservableValue<java.lang.Boolean> ViewModelIsLastSlide, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 is only in mask 0xe, so only the continue button's text is
                    // recomputed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes made during this pass set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        OnboardingViewModel2 viewModel = mViewModel;
        // viewModel.getSlidesCount()
        ObservableValue<java.lang.Integer> viewModelSlidesCount = null;

        // viewModel.getSlidesCount() != null
        boolean viewModelSlidesCountJavaLangObjectNull = false;
        // viewModel.getSlidesCount().getValue()
        java.lang.Integer viewModelSlidesCountGetValue = null;
        // viewModel.getSlidesCount().getValue() > 1
        boolean viewModelSlidesCountGetValueInt1 = false;
        // viewModel.isLastSlide().getValue()
        java.lang.Boolean viewModelIsLastSlideGetValue = null;
        // viewModel.isLastSlide() != null
        boolean viewModelIsLastSlideJavaLangObjectNull = false;
        // viewModel.isLastSlide()
        ObservableValue<java.lang.Boolean> viewModelIsLastSlide = null;
        // viewModel.isLastSlide().getValue() ? R.string.card_offering_ask_now : R.string.action_continue
        java.lang.String viewModelIsLastSlideGetValueIViewViewDataBindingSafeUnboxViewModelIsLastSlideGetValueBContinueGetResourcesGetStringRStringCardOfferingAskNowBContinueGetResourcesGetStringRStringActionContinue = null;
        // viewModel.isLastSlide().getValue() ? R.string.card_offering_ask_now : R.string.action_continue
        boolean viewModelIsLastSlideGetValue1 = false;

        // 0xf matches any of bits 0 to 3. Bits 4 and 5 are only ever set in the local copy.
        if ((dirtyFlags & 0xfL) != 0) {


            // For example, a slide-count change leaves dirtyFlags at 0x1. Then 0x1 & 0xd is
            // nonzero and 0x1 & 0xe is zero, so only this block runs.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getSlidesCount()
                        viewModelSlidesCount = viewModel.getSlidesCount();
                    }
                    // Registering on every pass moves the observer to the current model's value,
                    // and passing null removes the registration.
                    updateLiveDataRegistration(0, viewModelSlidesCount);


                    // read viewModel.getSlidesCount() != null
                    viewModelSlidesCountJavaLangObjectNull = (viewModelSlidesCount) != (null);
                    if (viewModelSlidesCountJavaLangObjectNull) {


                        // read viewModel.getSlidesCount().getValue()
                        viewModelSlidesCountGetValue = viewModelSlidesCount.getValue();
                    }


                    // read viewModel.getSlidesCount().getValue() > 1
                    viewModelSlidesCountGetValueInt1 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelSlidesCountGetValue)) > (1);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLastSlide()
                        viewModelIsLastSlide = viewModel.isLastSlide();
                    }
                    updateLiveDataRegistration(1, viewModelIsLastSlide);


                    // read viewModel.isLastSlide() != null
                    viewModelIsLastSlideJavaLangObjectNull = (viewModelIsLastSlide) != (null);
                    if (viewModelIsLastSlideJavaLangObjectNull) {


                        // read viewModel.isLastSlide().getValue()
                        viewModelIsLastSlideGetValue = viewModelIsLastSlide.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLastSlide().getValue())
                    viewModelIsLastSlideGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLastSlideGetValue);
                    if((dirtyFlags & 0xeL) != 0) {
                        // The local copy records which label branch was chosen: 0x20 for the last
                        // slide, 0x10 otherwise.
                        if(viewModelIsLastSlideGetValue1) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read viewModel.isLastSlide().getValue() ? R.string.card_offering_ask_now : R.string.action_continue
                    viewModelIsLastSlideGetValueIViewViewDataBindingSafeUnboxViewModelIsLastSlideGetValueBContinueGetResourcesGetStringRStringCardOfferingAskNowBContinueGetResourcesGetStringRStringActionContinue = ((viewModelIsLastSlideGetValue1) ? (bContinue.getResources().getString(R.string.card_offering_ask_now)) : (bContinue.getResources().getString(R.string.action_continue)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // The text changes only when bit 1, 2 or 3 is dirty, so a slide-count change alone
            // keeps the current label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bContinue, viewModelIsLastSlideGetValueIViewViewDataBindingSafeUnboxViewModelIsLastSlideGetValueBContinueGetResourcesGetStringRStringCardOfferingAskNowBContinueGetResourcesGetStringRStringActionContinue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // This runs only on full invalidation. The cancel and later buttons both end up
            // calling backRequested.
            this.bContinue.setOnClickListener(mCallback28);
            this.bLater.setOnClickListener(mCallback29);
            this.ibCancel.setOnClickListener(mCallback27);
            // The slider's images come from the card_offering_onboarding typed array resource and
            // are set once here, not from the view model.
            com.ixvaza.view.slider.simpleSlider.SimpleSliderKt.setPrepaidCardSrc(this.simpleSlider, this.simpleSlider.getResources().obtainTypedArray(R.array.card_offering_onboarding));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // This uses the same mask as the slide-count read, so the tab strip is visible only
            // for more than one slide.
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisible(this.tabLayout, viewModelSlidesCountGetValueInt1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id the OnClickListener was created with; an unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                OnboardingViewModel2 viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Cancel button. A null model drops the tap.
                    viewModel.backRequested();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                OnboardingViewModel2 viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Continue button, whose text switches between the ask-now and continue
                    // labels.
                    viewModel.onContinue();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                OnboardingViewModel2 viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The later button performs the same action as cancel.
                    viewModel.backRequested();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.slidesCount
        flag 1 (0x2L): viewModel.isLastSlide
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isLastSlide().getValue() ? R.string.card_offering_ask_now : R.string.action_continue
        flag 5 (0x20L): viewModel.isLastSlide().getValue() ? R.string.card_offering_ask_now : R.string.action_continue
    flag mapping end*/
}
