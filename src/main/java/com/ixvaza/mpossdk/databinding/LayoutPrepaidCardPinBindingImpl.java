/*
 * Keeps the card-number edit field and a CardActivationViewModel in step in both directions.
 * executeBindings writes viewModel.cardNumbers into the field's text, and it disables the field
 * while viewModel.loading is true. It registers both values as observed slots 0 and 1, so later
 * changes to them set dirty bits through onFieldChange. The inverse listener, attached once
 * through a text watcher, pushes edited text back into cardNumbers. Dirty bits 0x1, 0x2, 0x4 and
 * 0x8 stand for cardNumbers, loading, the view model and a full refresh. Setters and observers OR
 * these bits in, and executeBindings consumes them under the object lock.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import app.state.ObservableValue;

import card.CardActivationViewModel;

public class LayoutPrepaidCardPinBindingImpl extends LayoutPrepaidCardPinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;


    static {
        sIncludes = null;
        // The four views with no binding expressions are mapped by id to slots 2 to 5. Slots 0 and
        // 1 are the root CardView and the edit field, as the constructor's casts show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_container, 2);
        sViewsWithIds.put(R.id.iv_card, 3);
        sViewsWithIds.put(R.id.tv_stars, 4);
        sViewsWithIds.put(R.id.flow1, 5);
    }
    // Writes the typed text back into viewModel.cardNumbers
    private InverseBindingListener etLastNumbersandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String cardNumbersText = TextViewBindingAdapter.getTextString(etLastNumbers);
            CardActivationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelCardNumbers = viewModel.getCardNumbers();
                if (viewModelCardNumbers != null) {
                    viewModelCardNumbers.setValue(cardNumbersText);
                }
            }
        }
    };

    /**
     * Starts with all bits set, but invalidateAll in the constructor replaces this value with 0x8.
     */
    private long mDirtyFlags = -1L;
    public LayoutPrepaidCardPinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six binding slots are mapped in total: the root, the edit field and the four id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutPrepaidCardPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slot 0 for cardNumbers and slot 1 for
        // loading.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // Only the views that take part in bindings have their lookup tags cleared.
        this.etLastNumbers.setTag(null);
        this.mcvRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both the 0xd and 0xe masks, so a full refresh rereads both
                // values. On its own, 0x8 also attaches the text watcher.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // 0x4 is also in both masks, so a new view model rereads both cardNumbers and loading
            // and re-registers their observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot numbers passed to updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCardNumbers((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((ObservableValue<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCardNumbers(MutableLiveData<java.lang.String> ViewModelCardNumbers, int fieldId) {
        // LiveData changes arrive with fieldId BR._all. Returning true makes the base class
        // request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableValue<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Same pattern as above, but it marks bit 0x2 so that only the enabled state is
        // recomputed.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardActivationViewModel viewModel = mViewModel;
        MutableLiveData<java.lang.String> viewModelCardNumbers = null;
        ObservableValue<java.lang.Boolean> viewModelLoading = null;
        // These defaults apply when there is no view model: the text becomes null and loading
        // counts as false, so the field stays enabled.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = false;
        java.lang.String viewModelCardNumbersGetValue = null;
        java.lang.Boolean viewModelLoadingGetValue = null;
        boolean etLastNumbersEnabled = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8 combined. For example, a change that only sets 0x2 for
            // loading skips this block, so the typed text is not overwritten.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardNumbers
                        viewModelCardNumbers = viewModel.getCardNumbers();
                    }
                    // This runs even with a null value, so the observer from an earlier view model
                    // on slot 0 is dropped when the view model is cleared or replaced.
                    updateLiveDataRegistration(0, viewModelCardNumbers);

                    if (viewModelCardNumbers != null) {
                        // read viewModel.cardNumbers.getValue()
                        viewModelCardNumbersGetValue = viewModelCardNumbers.getValue();
                    }
            }
            // 0xe is 0x2, 0x4 and 0x8 combined, so a change to cardNumbers alone does not touch
            // the enabled state.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Passing loading here requires ObservableValue to be a LiveData subtype,
                    // since updateLiveDataRegistration takes a LiveData.
                    updateLiveDataRegistration(1, viewModelLoading);

                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                    // the field is enabled while not loading
                    etLastNumbersEnabled = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue));
            }
        }
        // These masks match the ones used for reading, so each view is written only when its value
        // was actually recomputed.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLastNumbers, viewModelCardNumbersGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.etLastNumbers.setEnabled(etLastNumbersEnabled);
        }
        // Only a full refresh attaches the watcher, which means the first pass or a later
        // invalidateAll. The null before, on and after callbacks leave the inverse listener as the
        // only reaction to edits.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLastNumbers, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLastNumbersandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.cardNumbers
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
