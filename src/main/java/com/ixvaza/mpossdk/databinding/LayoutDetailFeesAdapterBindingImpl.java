/*
 * Binds one TaxDetail to a row with a label text view and an amount text view, and the amount is
 * shown through bindNegativeAmount. Setting the variable, either directly or through setVariable,
 * records dirty bit 0x1 and schedules a rebind. executeBindings later takes and clears the dirty
 * bits under the object lock, reads the label and the amount once, and writes both views.
 * invalidateAll sets bit 0x2, so the first pass writes the views even when no TaxDetail has been
 * set.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.BR;

import app.account.TaxDetail;

public class LayoutDetailFeesAdapterBindingImpl extends LayoutDetailFeesAdapterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;


    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit 0x1 marks a new TaxDetail and bit 0x2 a full refresh. The constructor's call to
     * invalidateAll replaces the -1 start value with 0x2 before any binding runs.
     */
    private long mDirtyFlags = -1L;
    public LayoutDetailFeesAdapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three binding slots are mapped: slot 0 is the root ConstraintLayout, slot 1 the label
        // and slot 2 the amount, as the private constructor's casts show. No included layouts and
        // no id-only views take part.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutDetailFeesAdapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 =  (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these three views, so they carry no
        // leftover tag afterwards.
        this.mboundView0.setTag(null);
        this.tvAmount.setTag(null);
        this.tvLabel.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to write both views, even though no TaxDetail is set
        // yet.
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
                // The flags are assigned rather than ORed, so a pending 0x1 is dropped. Nothing is
                // lost, because the 0x3 mask in executeBindings treats 0x2 as a full refresh.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.movementTaxDetail == variableId) {
            setMovementTaxDetail((TaxDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMovementTaxDetail(@Nullable TaxDetail MovementTaxDetail) {
        // The field is written before the flag is set, and executeBindings reads the field when it
        // runs, so if this is called twice before a rebind, only the latest TaxDetail is shown.
        this.mMovementTaxDetail = MovementTaxDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.movementTaxDetail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here (the local field count is 0), so only the setter can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared in one locked step. A setter that runs during binding
            // therefore sets bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TaxDetail movementTaxDetail = mMovementTaxDetail;
        String androidTextMovementTaxDetailLabel = null;
        com.model.ixvaza.model.MaterialMoney movementTaxDetailAmount = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // movement tax detail != null
            boolean movementTaxDetailJavaLangObjectNull = false;
            // movement tax detail
            TaxDetail movementTaxDetail1 = movementTaxDetail;



            // A null TaxDetail leaves both the label and the amount null, and those nulls are
            // still pushed to the two views below.
            movementTaxDetailJavaLangObjectNull = (movementTaxDetail) != (null);
            if (movementTaxDetailJavaLangObjectNull) {


                androidTextMovementTaxDetailLabel = movementTaxDetail1.getLabel();
                movementTaxDetailAmount = movementTaxDetail1.getAmount();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are written under the same 0x3 mask, so a change to either value rewrites
            // both.
            com.ixvaza.utils.CommonBindingsAdapterKt.bindNegativeAmount(this.tvAmount, movementTaxDetailAmount, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel, androidTextMovementTaxDetailLabel);
        }
    }
    /* flag mapping
        flag 0 (0x1L): movementTaxDetail
        flag 1 (0x2L): null
    flag mapping end*/
}
