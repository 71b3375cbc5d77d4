/*
 * Implements the row binding: it fills four view slots, observes nothing, and on each rebind
 * formats the movement's net amount with MaterialMoneyHelper.asString into tvAmount. Bit 0x1 marks
 * a new movement and 0x2 the full initial bind. setMovement and invalidateAll set these bits under
 * the object lock and request a rebind, and executeBindings snapshots and clears them before
 * writing the text.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;

import app.account.PendingMovement;

import model.MaterialMoneyHelper;

public class DalmeRaItemLayoutBindingImpl extends DalmeRaItemLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The icon and date have ids but no expressions and take slots 2 and 3; slot 0 is the root
        // and slot 1 the amount text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.iv_icon, 2);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.tv_date, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DalmeRaItemLayoutBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // An array of 4 covers slots 0 to 3, which mapBindings fills from the root hierarchy.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DalmeRaItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, matching onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The root layout is kept in a private field because the base class exposes only the three
        // child views.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAmount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because executeBindings tests mask 0x3, which includes 0x2.
                mDirtyFlags = 0x2L;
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
        // Only the movement variable is recognised; any other id returns false and changes
        // nothing.
        if (BR.movement == variableId) {
            setMovement((PendingMovement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMovement(@Nullable PendingMovement Movement) {
        this.mMovement = Movement;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings reformat the amount from this movement.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.movement);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observables registered, a change inside an existing movement does not refresh
        // the row; setMovement must be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock so a setMovement during binding sets new
            // bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PendingMovement movement = mMovement;
        java.lang.String movementGetNetMaterialMoneyHelperAsString = null;

        // A null movement passes null to asString, so the amount shows whatever that helper
        // returns for null.
        if ((dirtyFlags & 0x3L) != 0) {



                // read model.MaterialMoneyHelper.asString(movement.getNet())
                movementGetNetMaterialMoneyHelperAsString = MaterialMoneyHelper.asString((((movement) != null) ? (movement.getNet()) : null));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, movementGetNetMaterialMoneyHelperAsString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): movement
        flag 1 (0x2L): null
    flag mapping end*/
}
