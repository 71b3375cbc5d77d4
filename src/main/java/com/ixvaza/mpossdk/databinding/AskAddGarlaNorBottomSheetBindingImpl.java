/*
 * Binds a GarlaNorViewModel to the add-card bottom sheet. executeBindings sets the title prompt
 * from the selected card's company and the edit mode, labels the skip button by edit mode, and
 * fills in the card name. An inverse listener copies typed text back into the current
 * CardNameInput. Four observed slots feed change bits: 0x1 edit mode, 0x2 the card-name holder,
 * 0x4 the CardNameInput itself and 0x8 the selected card. Three more bits mark other events: 0x10
 * a new view model, 0x20 a formattedValue change and 0x40 a full invalidation. Masks over these
 * bits decide which views each pass refreshes, and the two buttons route clicks to onSkipRequested
 * and onSaveRequested.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import service.binding.ServiceBindingAdapters;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import com.model.ixvaza.digitalWallet.selreRen.Company;

import app.state.ObservableLiveData;
import app.state.ObservableValue;

import tordetia.GarlaNor;

import app.garlanor.ui.GarlaNorViewModel;
import app.garlanor.ui.CardNameInput;

public class AskAddGarlaNorBottomSheetBindingImpl extends AskAddGarlaNorBottomSheetBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With sViewsWithIds null, every slot comes from a binding tag. The five slots run from 0
        // (the root layout) to 4 (the continue button).
        sViewsWithIds = null;
    }

    /**
     * Carry click source ids 1 and 2, which _internalCallbackOnClick switches on.
     */
    @NonNull
    private final View.OnClickListener skipCallback, continueCallback;
    /**
     * Fetches the card-name holder from the view model on every change. If the view model, the
     * holder or its current value is null, the typed text is dropped.
     */
    private InverseBindingListener etAskAddGarlaNorNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.garlaNorNameForm.getValue().formattedValue
            String text = TextViewBindingAdapter.getTextString(etAskAddGarlaNorName);
            // localize variables for thread safety
            GarlaNorViewModel viewModel = mViewModel;
            boolean viewModelGarlaNorNameFormGetValueJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;
            CardNameInput viewModelGarlaNorNameFormGetValue = null;
            LiveData<CardNameInput> viewModelGarlaNorNameForm = null;
            boolean viewModelGarlaNorNameFormJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelGarlaNorNameForm = viewModel.getCardName();

                viewModelGarlaNorNameFormJavaLangObjectNull = (viewModelGarlaNorNameForm) != (null);
                if (viewModelGarlaNorNameFormJavaLangObjectNull) {
                    viewModelGarlaNorNameFormGetValue = viewModelGarlaNorNameForm.getValue();

                    viewModelGarlaNorNameFormGetValueJavaLangObjectNull = (viewModelGarlaNorNameFormGetValue) != (null);
                    if (viewModelGarlaNorNameFormGetValueJavaLangObjectNull) {
                        viewModelGarlaNorNameFormGetValue.setFormattedValue(((String) (text)));
                    }
                }
            }
        }
    };
    /**
     * All bits set makes the binding count as pending until the constructor's invalidateAll
     * narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public AskAddGarlaNorBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AskAddGarlaNorBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 edit mode, 1 the card-name holder, 2 its current CardNameInput,
        // 3 the selected card.
        super(bindingComponent, root, 4
                , (android.widget.Button) bindings[3]
                , (com.ixvaza.viewutils.customviews.ProgressButtonView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.EditText) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.btnAskAddGarlaNorSkip.setTag(null);
        this.btnContinue.setTag(null);
        this.clRoot.setTag(null);
        this.etAskAddGarlaNorName.setTag(null);
        this.tvAskAddGarlaNorTitle.setTag(null);
        setRootTag(root);
        skipCallback = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        continueCallback = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind, which fills every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 lies in every mask checked in executeBindings (0x7f, 0x59, 0x51, 0x40, 0x76),
            // so a full invalidation refreshes all views and attaches the listeners.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is known. Any other id returns false without changing
        // anything.
        if (BR.viewModel == variableId) {
            setViewModel((GarlaNorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GarlaNorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 lies in 0x59, 0x51 and 0x76 but not in 0x40. A new view model therefore
            // refreshes the title, label and name without re-attaching the listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The slot numbers match the ids passed to updateLiveDataRegistration and
                // updateRegistration in executeBindings. Any other slot returns false.
                return onChangeViewModelIsEditMode((ObservableValue<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelGarlaNorNameForm((ObservableLiveData<CardNameInput>) object, fieldId);
            case 2:
                return onChangeViewModelGarlaNorNameFormGetValue((CardNameInput) object, fieldId);
            case 3:
                return onChangeViewModelSelectedGarlaNor((ObservableValue<GarlaNor>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsEditMode(ObservableValue<Boolean> ViewModelIsEditMode, int fieldId) {
        // Only whole-value notifications count here; any other field id is ignored and returns
        // false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGarlaNorNameForm(ObservableLiveData<CardNameInput> ViewModelGarlaNorNameForm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Two separate bits are kept. Replacing the whole CardNameInput sets 0x4, and a change to its
     * formattedValue sets 0x20. Both lie only in mask 0x76, so either one refreshes just the name
     * field.
     */
    private boolean onChangeViewModelGarlaNorNameFormGetValue(CardNameInput ViewModelGarlaNorNameFormGetValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.formattedValue) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectedGarlaNor(ObservableValue<GarlaNor> ViewModelSelectedGarlaNor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change reported during this
            // pass sets new bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsEditModeGetValue = false;
        String viewModelGarlaNorNameFormGetValueFormattedValue = null;
        CardNameInput viewModelGarlaNorNameFormGetValue = null;
        Company serviceCompany = null;
        GarlaNorViewModel viewModel = mViewModel;
        ObservableValue<GarlaNor> viewModelSelectedGarlaNor = null;
        GarlaNor viewModelSelectedGarlaNorGetValue = null;
        LiveData<CardNameInput> viewModelGarlaNorNameForm = null;
        String viewModelIsEditModeGetValueBtnAskAddGarlaNorSkipResourcesGetStringViewModelIsEditModeGetValueR1StringCancelarBtnAskAddGarlaNorSkipResourcesGetStringR1StringOmitir = null;
        boolean viewModelGarlaNorNameFormGetValueJavaLangObjectNull = false;
        ObservableValue<Boolean> viewModelIsEditMode = null;
        Boolean viewModelIsEditModeGetValue1 = null;
        boolean viewModelSelectedGarlaNorJavaLangObjectNull = false;


        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x59 covers edit mode, selected card, a new view model and full invalidation, which
            // are the inputs of the title prompt and the skip label. Example: choosing another
            // card sets 0x8. 0x8 & 0x59 is nonzero, so the title is redone, while 0x8 & 0x51 is 0,
            // so the skip label keeps its text.
            if ((dirtyFlags & 0x59L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isEditMode
                    viewModelIsEditMode = viewModel.isEditMode();
                    // read viewModel.selectedGarlaNor
                    viewModelSelectedGarlaNor = viewModel.getSelectedCardState();
                }

                // Both slots are re-pointed even when the view model is null, which drops the
                // earlier sources.
                updateLiveDataRegistration(0, viewModelIsEditMode);
                updateLiveDataRegistration(3, viewModelSelectedGarlaNor);


                if (viewModelIsEditMode != null) {
                    // read viewModel.isEditMode.getValue()
                    viewModelIsEditModeGetValue1 = viewModelIsEditMode.getValue();
                }
                if (viewModelSelectedGarlaNor != null) {
                    // read viewModel.selectedGarlaNor.getValue()
                    viewModelSelectedGarlaNorGetValue = viewModelSelectedGarlaNor.getValue();
                }


                // safeUnbox turns a null edit-mode value into false, so a missing value gives the
                // non-edit label and prompt.
                viewModelIsEditModeGetValue = ViewDataBinding.safeUnbox(viewModelIsEditModeGetValue1);
                if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModelIsEditModeGetValue) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // With no selected card, serviceCompany stays null and is passed to the prompt
                // adapter as null.
                viewModelSelectedGarlaNorJavaLangObjectNull = (viewModelSelectedGarlaNorGetValue) != (null);
                if (viewModelSelectedGarlaNorJavaLangObjectNull) {


                    serviceCompany = viewModelSelectedGarlaNorGetValue.getCompany();
                }
                // The label is read from resources only when edit mode, the view model or
                // everything changed: cancelar in edit mode, Omitir otherwise.
                if ((dirtyFlags & 0x51L) != 0) {

                    // read viewModel.isEditMode.getValue() ? R.string.cancelar : R.string.Omitir
                    viewModelIsEditModeGetValueBtnAskAddGarlaNorSkipResourcesGetStringViewModelIsEditModeGetValueR1StringCancelarBtnAskAddGarlaNorSkipResourcesGetStringR1StringOmitir = viewModelIsEditModeGetValue
                            ? btnAskAddGarlaNorSkip.getResources().getString(R.string.cancelar)
                            : btnAskAddGarlaNorSkip.getResources().getString(R.string.Omitir);
                }
            }
            if ((dirtyFlags & 0x76L) != 0) {

                if (viewModel != null) {
                    // read viewModel.garlaNorNameForm
                    viewModelGarlaNorNameForm = viewModel.getCardName();
                }

                // The holder goes in slot 1 and its current value in slot 2. Both a replaced
                // CardNameInput and a change inside it therefore reach onFieldChange.
                updateLiveDataRegistration(1, viewModelGarlaNorNameForm);


                if (viewModelGarlaNorNameForm != null) {
                    // read viewModel.garlaNorNameForm.getValue()
                    viewModelGarlaNorNameFormGetValue = viewModelGarlaNorNameForm.getValue();
                }

                updateRegistration(2, viewModelGarlaNorNameFormGetValue);


                viewModelGarlaNorNameFormGetValueJavaLangObjectNull = (viewModelGarlaNorNameFormGetValue) != (null);
                if (viewModelGarlaNorNameFormGetValueJavaLangObjectNull) {


                    // Stays null when the holder has no value, which clears the name field.
                    viewModelGarlaNorNameFormGetValueFormattedValue = viewModelGarlaNorNameFormGetValue.getFormattedValue();
                }
            }
        }
        if ((dirtyFlags & 0x51L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnAskAddGarlaNorSkip, viewModelIsEditModeGetValueBtnAskAddGarlaNorSkipResourcesGetStringViewModelIsEditModeGetValueR1StringCancelarBtnAskAddGarlaNorSkipResourcesGetStringR1StringOmitir);
        }
        // Click listeners, cursor handling and the text watcher are set only on full invalidation.
        // The callbacks read mViewModel when they fire.
        if ((dirtyFlags & 0x40L) != 0) {
            this.btnAskAddGarlaNorSkip.setOnClickListener(skipCallback);
            this.btnContinue.setOnClickListener(continueCallback);
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.handleCursorPosition(this.etAskAddGarlaNorName, com.ixvaza.viewutils.dataBinding.CursorPosition.KEEP);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAskAddGarlaNorName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etAskAddGarlaNorNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x76L) != 0) {
            // A formattedValue change re-sets the field. If the model's formatting differs from
            // what was typed, the field shows the model's version.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAskAddGarlaNorName, viewModelGarlaNorNameFormGetValueFormattedValue);
        }
        if ((dirtyFlags & 0x59L) != 0) {
            // Gets the company, null when no card is selected, together with the unboxed edit
            // mode.
            ServiceBindingAdapters.setCompanyPrompt(this.tvAskAddGarlaNorTitle, serviceCompany, viewModelIsEditModeGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Source id 1 is the skip button and 2 the continue button. Either click does nothing
        // while no view model is set.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull = false;
                GarlaNorViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSkipRequested();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull = false;
                GarlaNorViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSaveRequested();
                }
                break;
            }
        }
    }
}
