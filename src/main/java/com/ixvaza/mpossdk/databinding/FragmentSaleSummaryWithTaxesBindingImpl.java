/*
 * Keeps the sale summary screen in step with a CheckoutViewModel using one 64-bit dirty mask. The
 * mask has bit 0 for the included toolbar, bits 1–3 for the three observed value holders, bit 4
 * for the view model and bit 5 for a full refresh. Setters and field-change callbacks only set
 * bits and request a rebind. executeBindings later takes a snapshot of the mask, clears it and
 * reads only the view model values whose bit masks match. It then registers observers on the three
 * value holders and writes amounts and the tax name into the views. A click on the confirm button
 * comes back through _internalCallbackOnClick and calls triggerFacturator.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;

import app.state.ObservableValue;
import app.vat.Vat;

import checkout.viewmodel.CheckoutViewModel;

/**
 * Implements the generated OnClickListener.Listener so the single click callback created in the
 * constructor can route into _internalCallbackOnClick.
 */
public class FragmentSaleSummaryWithTaxesBindingImpl extends FragmentSaleSummaryWithTaxesBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Uses 17 slots, indexes 0 to 16, which matches the size of the array mapBindings returns.
        // The included resumen_toolbar layout sits inside slot 0 and is stored in slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"resumen_toolbar"},
            new int[] {6},
            new int[] {com.ixvaza.mpossdk.R.layout.resumen_toolbar});
        // Slots 7 to 16 are found by view id. Slot 0 and the views whose tags the constructor
        // clears are located by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.lbSubtotal, 7);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.lbNoTaxes, 8);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.line_separator, 9);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.lbTaxes, 10);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.showIVAOptions, 11);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.downPointerIcon, 12);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.constraintLayout2, 13);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.lbTotal, 14);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.guideLeft, 15);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.guideRigth, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener onClickCallback;

    public FragmentSaleSummaryWithTaxesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSaleSummaryWithTaxesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count: id 0 for the toolbar and ids 1 to 3 for the observed
        // values used in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (com.ixvaza.features.sale.views.PaymentButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.ixvaza.mpossdk.databinding.ResumenToolbarBinding) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.btnConfirmTaxes.setTag(null);
        this.iva.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included toolbar binding as a child, so it is tied to this binding's
        // rebind and lifecycle handling.
        setContainedBinding(this.toolbar);
        this.txtSubTotalAmount.setTag(null);
        this.txtTaxesAmount.setTag(null);
        this.txtTotalAmount.setTag(null);
        // Attaches this binding to the root view, which is what lets the static bind lookups find
        // it later.
        setRootTag(root);
        // listeners
        onClickCallback = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 5, yet every branch in executeBindings still runs because each
                // mask tested there (0x3e, 0x32, 0x34, 0x30, 0x38, 0x20) contains 0x20.
                mDirtyFlags = 0x20L;
        }
        // Also invalidates the included toolbar, because its own flags are separate from this
        // mask.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either this mask is non-zero or the contained toolbar still
        // has pending bindings.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id leaves state untouched and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((CheckoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CheckoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 (0x10) appears in masks 0x32, 0x34, 0x30 and 0x38, so a new view model
            // re-reads every value. It is not in 0x20, so the click listener is not reattached.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar uses the same lifecycle for its observers as
        // this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers must match the ids used at registration: 1 is the money details holder,
        // 2 the taxes holder and 3 the selected-money holder. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.ixvaza.mpossdk.databinding.ResumenToolbarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelSubTotalAmount((ObservableValue<com.model.ixvaza.model.MaterialMoney>) object, fieldId);
            case 2 :
                return onChangeViewModelTaxSelected((ObservableValue<Vat>) object, fieldId);
            case 3 :
                return onChangeViewModelTaxAmount((ObservableValue<com.model.ixvaza.model.MaterialMoney>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.ixvaza.mpossdk.databinding.ResumenToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object change (BR._all) marks the slot dirty; any other property id is
        // ignored and returns false. The three handlers below follow the same rule with their own
        // bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubTotalAmount(ObservableValue<com.model.ixvaza.model.MaterialMoney> ViewModelSubTotalAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTaxSelected(ObservableValue<Vat> ViewModelTaxSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTaxAmount(ObservableValue<com.model.ixvaza.model.MaterialMoney> ViewModelTaxAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask inside the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTaxSelectedName = null;
        com.model.ixvaza.model.MaterialMoney viewModelTaxAmount = null;
        com.model.ixvaza.model.MaterialMoney viewModelFacturatorMoney = null;
        com.model.ixvaza.model.MaterialMoney viewModelSubTotalAmount = null;
        ObservableValue<Vat> viewModelTaxSelected = null;
        Vat viewModelTaxSelected1 = null;
        ObservableValue<com.model.ixvaza.model.MaterialMoney> viewModelSubTotalAmount1 = null;
        CheckoutViewModel viewModel = mViewModel;
        ObservableValue<com.model.ixvaza.model.MaterialMoney> viewModelTaxAmount1 = null;

        // 0x3e covers bits 1 to 5, meaning any change that needs values read from the view model.
        // A toolbar-only change (0x1) skips all of these reads.
        if ((dirtyFlags & 0x3eL) != 0) {


            // Worked example: if only the money details holder changes, the mask is 0x2. That
            // matches 0x32 and 0x3e but not 0x34, 0x30 or 0x38, so only the subtotal text is
            // rewritten.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subTotalAmount
                        viewModelSubTotalAmount1 = viewModel.getMoneyDetails();
                    }
                    // Moves the id 1 observer onto the holder read just now, so later value
                    // changes land in onChangeViewModelSubTotalAmount. A null holder leaves
                    // nothing observed on that id.
                    updateLiveDataRegistration(1, viewModelSubTotalAmount1);


                    if (viewModelSubTotalAmount1 != null) {
                        // read viewModel.subTotalAmount.value
                        viewModelSubTotalAmount = viewModelSubTotalAmount1.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.taxSelected
                        viewModelTaxSelected = viewModel.getTaxes();
                    }
                    updateLiveDataRegistration(2, viewModelTaxSelected);


                    if (viewModelTaxSelected != null) {
                        // read viewModel.taxSelected.value
                        viewModelTaxSelected1 = viewModelTaxSelected.getValue();
                    }


                    // With no view model, no holder or no selected Vat, the name stays null and
                    // the iva text view is set to null.
                    if (viewModelTaxSelected1 != null) {
                        // read viewModel.taxSelected.value.name
                        viewModelTaxSelectedName = viewModelTaxSelected1.getName();
                    }
            }
            // The facturator money is read directly and never registered. It only refreshes when
            // the view model is replaced or everything is invalidated, not when it changes on its
            // own.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.facturatorMoney
                        viewModelFacturatorMoney = viewModel.getFacturatorMoney();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.taxAmount
                        viewModelTaxAmount1 = viewModel.getSelectedMoney();
                    }
                    // Same registration step as id 1, but for the selected-money holder on id 3.
                    updateLiveDataRegistration(3, viewModelTaxAmount1);


                    if (viewModelTaxAmount1 != null) {
                        // read viewModel.taxAmount.value
                        viewModelTaxAmount = viewModelTaxAmount1.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on a full invalidation (bit 5), which is enough because the listener
            // object never changes.
            this.btnConfirmTaxes.setOnClickListener(this.onClickCallback);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.btnConfirmTaxes.setTotal(viewModelFacturatorMoney);
            // Hands the same view model to the included toolbar, which then runs its own bindings
            // in executeBindingsOn below.
            this.toolbar.setViewModel(viewModel);
            com.ixvaza.utils.BindingAdapterUtils.setTextAmount(this.txtTotalAmount, viewModelFacturatorMoney, java.lang.Boolean.valueOf(false));
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.iva.setText(viewModelTaxSelectedName);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.ixvaza.utils.BindingAdapterUtils.setTextAmount(this.txtSubTotalAmount, viewModelSubTotalAmount, java.lang.Boolean.valueOf(false));
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.ixvaza.utils.BindingAdapterUtils.setTextAmount(this.txtTaxesAmount, viewModelTaxAmount, java.lang.Boolean.valueOf(false));
        }
        // Runs the toolbar's pending bindings after this binding's own views have been updated.
        executeBindingsOn(toolbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the field once. If no view model is set yet, the click does nothing.
        CheckoutViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.triggerFacturator();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel.subTotalAmount
        flag 2 (0x4L): viewModel.taxSelected
        flag 3 (0x8L): viewModel.taxAmount
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
