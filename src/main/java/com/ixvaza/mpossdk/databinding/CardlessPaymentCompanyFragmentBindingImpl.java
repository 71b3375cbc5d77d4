/*
 * Captures the cardless payment company screen's views and passes them to the base class, rooted
 * at the ConstraintLayout clMain. A static table assigns each view id a fixed slot; the
 * constructor casts each slot to its widget type and hands it to super. Nothing is bound from the
 * view model. The dirty flags only record that a rebind was asked for, and executeBindings clears
 * them.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.payments.CardlessPaymentViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

/**
 * Exposes twenty views found by id, plus the root, through base-class fields.
 */
public class CardlessPaymentCompanyFragmentBindingImpl extends CardlessPaymentCompanyFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put gives a view id its index in the bindings array. Index 0 is kept for the root,
        // so the ids take 1 through 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.account_number, 1);
        sViewsWithIds.put(R.id.account_number_barrier, 2);
        sViewsWithIds.put(R.id.account_number_label, 3);
        sViewsWithIds.put(R.id.amount, 4);
        sViewsWithIds.put(R.id.amount_barrier, 5);
        sViewsWithIds.put(R.id.amountLabel, 6);
        sViewsWithIds.put(R.id.appBarLayout, 7);
        sViewsWithIds.put(R.id.continueButton, 8);
        sViewsWithIds.put(R.id.description, 9);
        sViewsWithIds.put(R.id.description_barrier, 10);
        sViewsWithIds.put(R.id.description_label, 11);
        sViewsWithIds.put(R.id.expire_date, 12);
        sViewsWithIds.put(R.id.expire_date_barrier, 13);
        sViewsWithIds.put(R.id.expire_date_label, 14);
        sViewsWithIds.put(R.id.info, 15);
        sViewsWithIds.put(R.id.name, 16);
        sViewsWithIds.put(R.id.name_barrier, 17);
        sViewsWithIds.put(R.id.name_label, 18);
        sViewsWithIds.put(R.id.separator, 19);
        sViewsWithIds.put(R.id.toolbar, 20);
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CardlessPaymentCompanyFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one root slot plus the twenty ids in sViewsWithIds; a smaller count would leave no
        // room for the last indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private CardlessPaymentCompanyFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must follow the super constructor's parameter order, not the slot order:
        // the root, bindings[0], goes eighth, after the AppBarLayout in slot 7. The 0 means no
        // observed fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (Barrier) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (Barrier) bindings[5]
            , (TextView) bindings[6]
            , (AppBarLayout) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (Button) bindings[8]
            , (TextView) bindings[9]
            , (Barrier) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (Barrier) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (Barrier) bindings[17]
            , (TextView) bindings[18]
            , (View) bindings[19]
            , (Toolbar) bindings[20]
            );
        // clMain holds the root, so its binding tag is the one cleared here.
        this.clMain.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit invalidateAll sets, and it is enough to make
                // hasPendingBindings true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings first runs.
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
        // Any id but BR.viewModel is refused with false; a wrong type throws at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((CardlessPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CardlessPaymentViewModel ViewModel) {
        // Stores the model without setting a dirty bit, so the views keep their current state.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch returns false for every id because no field was registered.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroes the flags atomically; the copy is not read afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
