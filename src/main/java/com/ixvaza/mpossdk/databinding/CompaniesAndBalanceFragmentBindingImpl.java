/*
 * Shows the account balance and its code on the company selection screen. It binds to a
 * CompanySelectionViewModel and watches the view model's balanceState. Setting the view model,
 * invalidateAll and a change in the watched balance each raise a separate dirty bit.
 * executeBindings clears the bits, re-registers the observer on the current balanceState, and
 * writes the balance amount and type into two TextViews.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.payments.CompanySelectionViewModel;
import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

/**
 * The only bound views are balance and code; the other views are exposed only through fields.
 */
public class CompaniesAndBalanceFragmentBindingImpl extends CompaniesAndBalanceFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten ids take slots 1 to 10, and slot 0 stays for the root mainFrame.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.balance, 1);
        sViewsWithIds.put(R.id.code, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.list_title, 5);
        sViewsWithIds.put(R.id.load_funds_button, 6);
        sViewsWithIds.put(R.id.no_funds_description, 7);
        sViewsWithIds.put(R.id.no_funds_layout, 8);
        sViewsWithIds.put(R.id.rv_companies, 9);
        sViewsWithIds.put(R.id.sv_search_company, 10);
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CompaniesAndBalanceFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: one for the root and one for each of the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CompaniesAndBalanceFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: 0 viewmodel.balanceState.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[4]
            , (TextView) bindings[5]
            , (AppCompatButton) bindings[6]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[8]
            , (RecyclerView) bindings[9]
            , (SearchView) bindings[10]
            );
        // Clears the root's tag once it has been captured as mainFrame.
        this.mainFrame.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 balance changed, 0x2 view model set, 0x4 full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction, and again whenever any of the three bits is raised.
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
        // Only BR.viewmodel is accepted; other ids return false.
        if (BR.viewmodel == variableId) {
            setViewmodel((CompanySelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable CompanySelectionViewModel Viewmodel) {
        // Raises 0x2 so the next pass reads balanceState from the new model and moves the observer
        // registration to it.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0x1: the balance arrived.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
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
        // Reads the field once so the whole pass uses the same model, even if setViewmodel runs in
        // the middle.
        CompanySelectionViewModel viewmodel = mViewmodel;
        app.state.ObservableValue<app.payment4.AccountBalance> balanceState = null;
        app.payment4.AccountBalance accountBalance = null;
        // The balance the companies are paid from, and the code it is kept under.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewmodel != null) {
                balanceState = viewmodel.getBalanceState();
            }
            // Registers slot 0 on the current balanceState and drops any older one; a null model
            // passes null, which leaves nothing observed. Because this call accepts only LiveData,
            // ObservableValue has to be a LiveData subtype.
            updateLiveDataRegistration(0, balanceState);
            if (balanceState != null) {
                // With no balance state, accountBalance stays null and both views get null.
                accountBalance = balanceState.getValue();
            }
            // The amount and the type come from the same snapshot, so the two views always match.
            com.ixvaza.utils.CommonBindingsAdapterKt.bindAmount(this.balance, accountBalance != null ? accountBalance.getBalance() : null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.code, accountBalance != null ? accountBalance.getType() : null);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
