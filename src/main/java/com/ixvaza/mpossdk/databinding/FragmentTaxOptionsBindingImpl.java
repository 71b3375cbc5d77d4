/*
 * Concrete binding for the tax options sheet, with no variables and no observed fields. The
 * constructor maps ten views, passes nine of them to the base class and keeps the
 * CoordinatorLayout root. The dirty mask has a single bit that invalidateAll sets and
 * executeBindings clears. No view values are written, so each bind pass only resets the mask.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentTaxOptionsBindingImpl extends FragmentTaxOptionsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null here.
        sIncludes = null;
        // The nine named views map to slots 1 to 9. Slot 0 is the root, located by its binding
        // tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.bottom_sheet_container, 1);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.closeIvaOptions, 2);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.optionsGroup, 3);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.iva19, 4);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.iva5, 5);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.iva8, 6);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.ivaNoAplica, 7);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.keepTaxOption, 8);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.saveTaxOption, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public FragmentTaxOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 covers slot 0 plus the nine id-mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentTaxOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, because nothing in this layout is observed, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.Button) bindings[9]
            );
        // The root is kept only here, as a CoordinatorLayout. Clearing its tag leaves room for
        // setRootTag to attach the binding.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the mask to the single full-refresh bit, so hasPendingBindings reports true
                // until the next executeBindings runs.
                mDirtyFlags = 0x1L;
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
        // Returns true for any variable id and stores nothing, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole bind pass, because no expressions in the layout write
            // to views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
