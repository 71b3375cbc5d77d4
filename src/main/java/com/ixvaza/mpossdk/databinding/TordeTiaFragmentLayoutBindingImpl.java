/*
 * Binds the transport cards screen's views to a TordeTiaViewModel. setViewModel, observable
 * changes and invalidateAll each set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes those bits in one locked snapshot and updates only the views that the set bits
 * reach. Two of the view model's observable Booleans, the card flag and edit mode, are registered
 * again in observer slots 0 and 1 on each pass that reads them, so later value changes arrive
 * through onFieldChange. Three click listeners, built once in the constructor, route clicks by
 * source id through _internalCallbackOnClick to view model actions.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

/**
 * Binds the transport cards screen to TordeTiaViewModel. Dirty bits: 0x1 means
 * hasTordeTia changed, 0x2 means editMode changed, 0x4 means the view model was replaced,
 * and 0x8 means a full refresh including click listeners. Bits from 0x10 up only record which
 * branch a pass took.
 */
public class TordeTiaFragmentLayoutBindingImpl extends TordeTiaFragmentLayoutBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of the three empty-state views, which carry no binding expressions, to
        // slots 8 to 10 of the 11-entry bindings array; mapBindings locates the other views
        // through the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_transport_cards_empty_state_img, 8);
        sViewsWithIds.put(R.id.tv_transport_cards_empty_state_title, 9);
        sViewsWithIds.put(R.id.tv_transport_cards_empty_state_subtitle, 10);
    }
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback3;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings walks the view tree under root once and fills an 11-slot array, and the private
     * constructor then casts those slots into the typed view fields.
     */
    public TordeTiaFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TordeTiaFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observer slots: slot 0 for hasTordeTia and slot 1 for editMode.
        // These match onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the layout's binding tags once the views are mapped; setRootTag then links root
        // to this binding so the binding can be looked up from the view.
        this.btnSave.setTag(null);
        this.clRootTordeTia.setTag(null);
        this.groupEmptyStateTordeTia.setTag(null);
        this.ibBackButtom.setTag(null);
        this.rvList.setTag(null);
        this.toolbarTitleTordeTia.setTag(null);
        this.tvEditGarlaNor.setTag(null);
        this.tvSubtitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 3);
        // Each listener carries its source id and forwards clicks to _internalCallbackOnClick on
        // this binding. The setOnClickListener calls give 1 to the back button, 2 to the edit text
        // and 3 to the save button.
        mCallback1 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones starting value of the flags with the full-refresh bit, so the
        // first pass reads both observables and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x8 alone meets every mask that
                // executeBindings tests, including the listener check.
                mDirtyFlags = 8L;
        }
        // Only schedules a pass; the views change when executeBindings runs, not here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including the 0x8 from invalidateAll;
            // executeBindings resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable id, so the caller can tell that this layout has no
        // such variable.
        if (BR.viewModel == variableId) {
            setViewModel((app.transport.cards.TordeTiaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.transport.cards.TordeTiaViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the next pass, which reads
        // mViewModel after taking the bits, sees the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both the 0xd and 0xe masks. The pass therefore rereads both observables,
            // moves the observer registrations to the new model's values and refreshes every view
            // except the click listeners.
            mDirtyFlags |= 0x4L;
        }
        // Lets anything observing this binding's viewModel property hear of the change before the
        // rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the card flag and slot 1 is edit mode, matching the ids passed to
                // updateLiveDataRegistration in executeBindings; a report for any other slot
                // returns false.
                return onChangeViewModelHasTordeTia((app.state.ObservableValue<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEditMode((app.state.ObservableValue<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasTordeTia(app.state.ObservableValue<java.lang.Boolean> ViewModelHasTordeTia, int fieldId) {
        // Only a whole-object change marks the field dirty. Returning true tells the base class to
        // schedule a rebind, while false for any other field id leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditMode(app.state.ObservableValue<java.lang.Boolean> ViewModelEditMode, int fieldId) {
        // Same rule as for the card flag, but it sets bit 0x2.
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
        // Because the flags are taken and cleared under the lock, a change that arrives during
        // this pass sets fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every branch in this pass works with the same view model even if
        // setViewModel runs meanwhile.
        app.transport.cards.TordeTiaViewModel viewModel = mViewModel;
        // the edit button shows while there are cards, or else only in edit mode
        boolean editButtonVisible = true;
        // These defaults stand when a branch below is skipped. A null view model leaves both
        // Booleans null, and safeUnbox turns null into false.
        java.lang.Boolean viewModelHasTordeTiaGetValue = null;
        boolean viewModelHasTordeTiaGetValueUnboxed = false;
        boolean viewModelHasTordeTiaGetValueNot = false;
        java.lang.String viewModelHasTordeTiaGetValueBtnSave$Resources$StringTordeTiaLoadBtnSaveResourcesGetStringRTordeTiaLoadOtherViewModelHasTordeTiaGetValue = null;
        app.state.ObservableValue<java.lang.Boolean> viewModelEditMode = null;
        java.lang.Boolean viewModelEditModeGetValue = null;
        boolean viewModelEditModeGetValue_ = false;
        java.lang.String viewModelEditModeGetValueToolbarTitleTordeTiaResourcesGetStringRStringEditGarlaNorRStringAddGarlaNor = null;
        boolean viewModelEditModeGetValueNot = false;
        java.lang.String viewModelEditModeGetValueTvEditGarlaNorResourcesGetStringRStringDoneRStringEditar = null;
        boolean viewModelEditModeGetValueNotUnboxed = false;
        boolean subtitleVisible = false;
        int editButtonVisibility = 0;

        // Any dirty bit from 0x1 to 0x8 rereads the card flag, even a pure edit-mode change,
        // because the subtitle and edit-button visibility below depend on both values.
        if ((dirtyFlags & 0xfL) != 0) {
                app.state.ObservableValue<java.lang.Boolean> viewModelHasTordeTia = null;

                if (viewModel != null) {
                    // read viewModel.hasTordeTia
                    viewModelHasTordeTia = viewModel.getHasCards();
                }
                // Registering on each pass moves the slot-0 observer to whatever observable the
                // current view model returns; passing null leaves the slot with nothing to
                // observe.
                updateLiveDataRegistration(0, viewModelHasTordeTia);

                if (viewModelHasTordeTia != null) {
                    // read viewModel.hasTordeTia.getValue()
                    viewModelHasTordeTiaGetValue = viewModelHasTordeTia.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasTordeTia.getValue())
                viewModelHasTordeTiaGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasTordeTiaGetValue);
            // 0xd is 0x1|0x4|0x8: the bindings that depend only on hasTordeTia.
            if ((dirtyFlags & 0xdL) != 0) {
                // Bits 0x100 and 0x200 only record the branch taken; nothing later in this method
                // tests them.
                if (viewModelHasTordeTiaGetValueUnboxed) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // The bits set here choose the path of the 0x1800 block below: 0x800 when cards are
            // present and 0x1000 when they are not. 0x2000 and 0x400 only record the branch.
            if ((dirtyFlags & 0xfL) != 0) {
                if(viewModelHasTordeTiaGetValueUnboxed) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                // read !viewModel.hasTordeTia.getValue()
                viewModelHasTordeTiaGetValueNot = !viewModelHasTordeTiaGetValueUnboxed;
                // Example: with cards the save button reads transport_cards_load_other; with no
                // cards, or a null value, it reads transport_cards_load.
                if (viewModelHasTordeTiaGetValueUnboxed) {
                    // read btnSave.getResources()
                    viewModelHasTordeTiaGetValueBtnSave$Resources$StringTordeTiaLoadBtnSaveResourcesGetStringRTordeTiaLoadOtherViewModelHasTordeTiaGetValue = this.btnSave.getResources().getString(R.string.transport_cards_load_other);
                }
                else {
                    // read btnSave.getResources()
                    viewModelHasTordeTiaGetValueBtnSave$Resources$StringTordeTiaLoadBtnSaveResourcesGetStringRTordeTiaLoadOtherViewModelHasTordeTiaGetValue = this.btnSave.getResources().getString(R.string.transport_cards_load);
                }
            }
            // Skipped when only the card flag changed (dirty 0x1), so the edit-mode texts keep
            // their previous values.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.editMode
                    viewModelEditMode = viewModel.getEditMode();
                }
                // Slot 1 is the id that onFieldChange maps to bit 0x2.
                updateLiveDataRegistration(1, viewModelEditMode);

                if (viewModelEditMode != null) {
                    // read viewModel.editMode.getValue()
                    viewModelEditModeGetValue = viewModelEditMode.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.editMode.getValue())
                viewModelEditModeGetValue_ = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEditModeGetValue);
                if ((dirtyFlags & 0xeL) != 0) {
                    if(viewModelEditModeGetValue_) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                // Example: edit mode true gives the toolbar title edit_transport_card and the edit
                // text done; false or null gives add_transport_card and editar.
                if (viewModelEditModeGetValue_) {
                    // read toolbarTitleTordeTia.getResources()
                    viewModelEditModeGetValueToolbarTitleTordeTiaResourcesGetStringRStringEditGarlaNorRStringAddGarlaNor = this.toolbarTitleTordeTia.getResources().getString(R.string.edit_transport_card);
                }
                else {
                    // read toolbarTitleTordeTia.getResources()
                    viewModelEditModeGetValueToolbarTitleTordeTiaResourcesGetStringRStringEditGarlaNorRStringAddGarlaNor = this.toolbarTitleTordeTia.getResources().getString(R.string.add_transport_card);
                }
                // read !viewModel.editMode.getValue()
                viewModelEditModeGetValueNot = !viewModelEditModeGetValue_;
                if (viewModelEditModeGetValue_) {
                    // read tvEditGarlaNor.getResources()
                    viewModelEditModeGetValueTvEditGarlaNorResourcesGetStringRStringDoneRStringEditar = this.tvEditGarlaNor.getResources().getString(R.string.done);
                }
                else {
                    // read tvEditGarlaNor.getResources()
                    viewModelEditModeGetValueTvEditGarlaNorResourcesGetStringRStringDoneRStringEditar = this.tvEditGarlaNor.getResources().getString(R.string.editar);
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(!viewModel.editMode.getValue())
                viewModelEditModeGetValueNotUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(viewModelEditModeGetValueNot));
            }
        }
        // Either 0x800 or 0x1000 is set on every 0xf pass, so this block runs even when only
        // hasTordeTia changed. In that case the 0xe block was skipped, yet subtitle and
        // edit-button visibility still need editMode, so it is read here.
        if ((dirtyFlags & 0x1800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.editMode
                    viewModelEditMode = viewModel.getEditMode();
                }
                // When the 0xe block already registered slot 1 in this pass, this call passes the
                // same observable again.
                updateLiveDataRegistration(1, viewModelEditMode);

                if (viewModelEditMode != null) {
                    // read viewModel.editMode.getValue()
                    viewModelEditModeGetValue = viewModelEditMode.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.editMode.getValue())
                viewModelEditModeGetValue_ = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEditModeGetValue);
            if ((dirtyFlags & 0xeL) != 0) {
                if(viewModelEditModeGetValue_) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
            }
            // With no cards (bit 0x1000) the negation is not taken here, since the subtitle is
            // hidden in that case whatever the edit mode is.
            if ((dirtyFlags & 0x800L) != 0) {
                // read !viewModel.editMode.getValue()
                viewModelEditModeGetValueNot = !viewModelEditModeGetValue_;
            }
        }
        // Example: with cards and not editing, the subtitle is shown; with cards while editing, it
        // is hidden; with no cards it is hidden in both modes.
        if ((dirtyFlags & 0xfL) != 0) {
            // read viewModel.hasTordeTia.getValue() ? !viewModel.editMode.getValue() : false
            subtitleVisible = ((viewModelHasTordeTiaGetValueUnboxed) ? (viewModelEditModeGetValueNot) : (false));
            // With cards the default true stands, so the edit text shows in both modes; with no
            // cards it shows only while edit mode is true.
            if (!viewModelHasTordeTiaGetValueUnboxed) {
                editButtonVisible = viewModelEditModeGetValue_;
            }
            // 0x10 and 0x20 only record which visibility branch was taken.
            if ((dirtyFlags & 0xfL) != 0) {
                if (editButtonVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            editButtonVisibility = ((editButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        else {
            editButtonVisible = false;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs on card-flag, view-model or full-refresh bits. The list receives the boxed
            // value, null included, while the empty-state group gets the unboxed negation.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSave, viewModelHasTordeTiaGetValueBtnSave$Resources$StringTordeTiaLoadBtnSaveResourcesGetStringRTordeTiaLoadOtherViewModelHasTordeTiaGetValue);
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisible(this.groupEmptyStateTordeTia, viewModelHasTordeTiaGetValueNot);
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisible(this.rvList, viewModelHasTordeTiaGetValue);
        }
        // The listeners are final and never replaced, so they are attached only on the
        // full-refresh bit that invalidateAll sets.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnSave.setOnClickListener(mCallback3);
            this.ibBackButtom.setOnClickListener(mCallback1);
            this.tvEditGarlaNor.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The save button shows only outside edit mode, and the back button gets the same
            // negated value through setIsVisibleIfNotInvisible.
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisible(this.btnSave, viewModelEditModeGetValueNot);
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisibleIfNotInvisible(this.ibBackButtom, viewModelEditModeGetValueNotUnboxed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitleTordeTia, viewModelEditModeGetValueToolbarTitleTordeTiaResourcesGetStringRStringEditGarlaNorRStringAddGarlaNor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEditGarlaNor, viewModelEditModeGetValueTvEditGarlaNorResourcesGetStringRStringDoneRStringEditar);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // When hidden, the edit text uses GONE rather than INVISIBLE, and it is disabled at
            // the same time.
            this.tvEditGarlaNor.setVisibility(editButtonVisibility);
            this.tvEditGarlaNor.setEnabled(editButtonVisible);
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisibleIfNotInvisible(this.tvSubtitle, subtitleVisible);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match those given to the OnClickListener instances in the constructor; an
        // unknown id does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel
                app.transport.cards.TordeTiaViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Save button, id 3, opens card details. Here and in the cases below, a click
                    // made while no view model is set is dropped.
                    viewModel.showCardDetails();
                }
                return;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                app.transport.cards.TordeTiaViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Back button, id 1.
                    viewModel.backRequested();
                }
                return;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                app.transport.cards.TordeTiaViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Edit text, id 2. If the call changes the editMode value, the slot-1 observer
                    // reports it through onFieldChange, which leads to a rebind.
                    viewModel.toggleEditMode();
                }
                return;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
