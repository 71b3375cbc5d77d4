/*
 * Binds a CvvViewModel to the CVV entry layout and its included toolbar. The PIN input is two-way
 * bound to viewModel.cvv, and its length limit and character display come from the view model. The
 * next button is enabled by canContinue and calls continueRequested when clicked. The toolbar gets
 * a title and a back callback that calls backRequested. Changes set bits in mDirtyFlags: 0x1
 * canContinue, 0x2 showCurrentCharacter, 0x4 cvv, 0x8 viewModel, and 0x10 for a full pass.
 * executeBindings takes and clears those bits, then updates only the views whose bits are set.
 */
package com.ixvaza.payments.additionaldata.cvvImplementation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.payments.additionaldata.cvvImplementation.BR;
import com.ixvaza.payments.additionaldata.cvvImplementation.R;

import app.state.ObservableValue;

import kotlin.Unit;
import com.ixvaza.commonresources.databinding.CenteredTitleToolbarBinding;

/**
 * Implements the generated click Listener so that the button's OnClickListener, created with
 * source id 1, calls back into _internalCallbackOnClick.
 */
public class CvvFragmentBindingImpl extends CvvFragmentBinding implements com.ixvaza.payments.additionaldata.cvvImplementation.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 6 to match the six binding slots passed to mapBindings; slot 0 (the root) includes
        // the toolbar layout, and its binding lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[] {"centered_title_toolbar"},
                new int[] {3},
                new int[] { com.ixvaza.commonresources.R.layout.centered_title_toolbar});
        // Views that have ids but no binding expressions get slots 4 and 5, so mapBindings can
        // still hand them to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_cvv_card, 4);
        sViewsWithIds.put(R.id.tv_cvv_input_detail, 5);
    }
    // views
    @Nullable
    private final com.ixvaza.commonresources.databinding.CenteredTitleToolbarBinding mboundView3;
    /**
     * Runs on every text change once executeBindings registers it on the first full pass, pushing
     * the typed text into viewModel.cvv; if the view model or its cvv LiveData is null, the text
     * is dropped without error.
     */
    private androidx.databinding.InverseBindingListener pinInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.cvv.value
            //         is viewModel.cvv.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pinInput);
            // viewModel != null
            boolean viewModelCvvJavaLangObjectNull = false;
            // viewModel
            com.ixvaza.payments.additionaldata.cvvImplementation.viewmodel.CvvViewModel viewModel = mViewModel;
            // viewModel.cvv != null
            boolean viewModelCvvGetValueJavaLangObjectNull = false;
            // viewModel.cvv
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCvv = null;


            viewModelCvvJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCvvJavaLangObjectNull) {


                viewModelCvv = viewModel.getCvv();

                viewModelCvvGetValueJavaLangObjectNull = (viewModelCvv) != (null);
                if (viewModelCvvGetValueJavaLangObjectNull) {




                    // MutableLiveData.setValue must run on the main thread; the change sets bit
                    // 0x4 and leads to setText on pinInput, which returns early when the text is
                    // unchanged, so typing does not loop.
                    viewModelCvv.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // listener callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Created lazily in executeBindings and then reused, so a new view model only swaps the target
     * inside the same callback object.
     */
    @Nullable
    private Function0Impl backCallback;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x10
     * before the first binding pass.
     */
    private long mDirtyFlags = -1L;

    public CvvFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills six slots, using the include and id tables
        // built above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CvvFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 is the number of observed fields; it matches local field ids 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (com.ixvaza.viewutils.customviews.PinEditText) bindings[1]
                , (android.widget.TextView) bindings[5]
                );
        // Clears the tags that mapBindings used to find these views, so those tags do not stay on
        // them.
        this.bNext.setTag(null);
        this.clRoot.setTag(null);
        this.mboundView3 = (com.ixvaza.commonresources.databinding.CenteredTitleToolbarBinding) bindings[3];
        // Registers the toolbar binding as contained, so it is managed together with this binding.
        setContainedBinding(this.mboundView3);
        this.pinInput.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixvaza.payments.additionaldata.cvvImplementation.generated.callback.OnClickListener(this, 1);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed because 0x10 alone forces everything: every mask in
                // executeBindings (0x19, 0x1a, 0x18, 0x1c, 0x10) includes it.
                mDirtyFlags = 16L;
        }
        // Forwards the full invalidation to the included toolbar so its views are rebound as well.
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any local bit is set or if the included toolbar still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id leaves state untouched and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.payments.additionaldata.cvvImplementation.viewmodel.CvvViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ixvaza.payments.additionaldata.cvvImplementation.viewmodel.CvvViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 appears in masks 0x19, 0x1a, 0x18 and 0x1c, so a new view model refreshes
            // every view-model-driven view. The 0x10-only work (title, click listener, text
            // watcher) is not redone, because those read mViewModel at event time.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar needs the same owner so that its own LiveData observers follow the
        // lifecycle.
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument passed to updateLiveDataRegistration in
        // executeBindings; an unknown id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanContinue((ObservableValue<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowCurrentCharacter((ObservableValue<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCvv((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCanContinue(ObservableValue<java.lang.Boolean> ViewModelCanContinue, int fieldId) {
        // Only a whole-value change (_all) marks the field dirty, and returning true makes the
        // base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowCurrentCharacter(ObservableValue<java.lang.Boolean> ViewModelShowCurrentCharacter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCvv(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCvv, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableValue<java.lang.Boolean> viewModelCanContinue = null;
        java.lang.String activityCvvPayXComIxvazaPaymentsAdditionaldataCvvImplementationViewCvvActivityGetStringRStringCvvToolbarTitle = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowCurrentCharacterGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCanContinueGetValue = false;
        java.lang.String viewModelCvvGetValue = null;
        com.ixvaza.payments.additionaldata.cvvImplementation.viewmodel.CvvViewModel viewModel = mViewModel;
        ObservableValue<java.lang.Boolean> viewModelShowCurrentCharacter = null;
        Function0Impl viewModelObject = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCvv = null;
        int viewModelCvvLength = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: only canContinue changed, so flags are 0x1; 0x1 & 0x19 is nonzero and this
            // branch runs, while 0x1 & 0x1a is 0 and the showCurrentCharacter branch is skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canContinue
                        viewModelCanContinue = viewModel.getCanContinue();
                    }
                // Swaps the observer on field 0 to the current object; passing null removes the
                // old registration when the view model is gone.
                updateLiveDataRegistration(0, viewModelCanContinue);


                if (viewModelCanContinue != null) {
                    // read viewModel.canContinue.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCanContinueGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanContinue.getValue());
                }
            }
            // The title resource is read only on a full pass, since nothing in the view model
            // affects it.
            if ((dirtyFlags & 0x10L) != 0) {

                // read R.string.cvv_toolbar_title
                activityCvvPayXComIxvazaPaymentsAdditionaldataCvvImplementationViewCvvActivityGetStringRStringCvvToolbarTitle = getRoot().getResources().getString(R.string.cvv_toolbar_title);
            }

            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showCurrentCharacter
                        viewModelShowCurrentCharacter = viewModel.getShowCurrentCharacter();
                    }
                updateLiveDataRegistration(1, viewModelShowCurrentCharacter);


                if (viewModelShowCurrentCharacter != null) {
                    // read viewModel.showCurrentCharacter.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowCurrentCharacterGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowCurrentCharacter.getValue());
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {


                if (viewModel != null) {
                    // read viewModel.cvvLength
                    viewModelCvvLength = viewModel.getCvvLength();
                    // back callback bound to viewModel.backRequested(), created on first use
                    viewModelObject = ((backCallback == null) ? (backCallback = new Function0Impl()) : backCallback).setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cvv
                        viewModelCvv = viewModel.getCvv();
                    }
                updateLiveDataRegistration(2, viewModelCvv);


                if (viewModelCvv != null) {
                    // read viewModel.cvv.getValue()
                    viewModelCvvGetValue = viewModelCvv.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.bNext.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelCanContinueGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The click listener and the text watcher are attached once; they look up mViewModel
            // when they fire, so they need no rebinding.
            this.bNext.setOnClickListener(mCallback1);
            this.mboundView3.setToolbarTitle(activityCvvPayXComIxvazaPaymentsAdditionaldataCvvImplementationViewCvvActivityGetStringRStringCvvToolbarTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pinInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pinInputListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView3.setBackOnClick((Function0Impl) viewModelObject);
            com.ixvaza.viewutils.customviews.PinEditTextKt.setMaxLength(this.pinInput, viewModelCvvLength);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null cvv value (no view model or no LiveData) is passed through to setText as
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pinInput, viewModelCvvGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.ixvaza.viewutils.customviews.PinEditTextKt.showCurrentCharacter(this.pinInput, androidxDatabindingViewDataBindingSafeUnboxViewModelShowCurrentCharacterGetValue);
        }
        // Runs the included toolbar binding's pending work right after its title and back callback
        // were set above.
        executeBindingsOn(mboundView3);
    }
    /**
     * sourceId is not checked because only one click callback (id 1) exists; a click with no view
     * model does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.ixvaza.payments.additionaldata.cvvImplementation.viewmodel.CvvViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.continueRequested();
        }
    }
    /**
     * Adapts viewModel.backRequested to the Kotlin no-argument function type that the toolbar's
     * setBackOnClick takes.
     */
    public static class Function0Impl implements kotlin.jvm.functions.Function0<Unit>  {
            @Nullable
            private com.ixvaza.payments.additionaldata.cvvImplementation.viewmodel.CvvViewModel value;
            public Function0Impl setValue(@Nullable com.ixvaza.payments.additionaldata.cvvImplementation.viewmodel.CvvViewModel value) {
                this.value = value;
                // Returns null for a null view model, so the caller gets no callback rather than
                // one whose invoke would dereference null.
                return (this.value == null) ? null : this;
            }
            @Override
            public Unit invoke() {
                this.value.backRequested();
                return null;
            }
        }
}
