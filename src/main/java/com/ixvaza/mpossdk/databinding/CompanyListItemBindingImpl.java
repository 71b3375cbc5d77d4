/*
 * Implements the company row binding by copying Company.getName() into the name view whenever a
 * company is set or the binding is invalidated. setCompany and invalidateAll only raise bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits under
 * the object lock, then pushes the text. The logo view is located by id but never written here.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

public class CompanyListItemBindingImpl extends CompanyListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bit 0x1 marks the company as changed and 0x2 a full invalidate; starting at -1L sets every
     * bit, so the binding counts as pending from construction.
     */
    private long mDirtyFlags = -1L;

    public CompanyListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CompanyListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1 bit, but both bits fall
                // inside the 0x3 mask that executeBindings checks, so the name is still refreshed.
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
        if (BR.company == variableId) {
            setCompany((com.model.ixvaza.mitaVan.model.Company) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any variable id other than BR.company, so a generic caller can
            // tell the variable does not belong to this layout.
            return variableSet;
    }

    @Override
    public void setCompany(@Nullable com.model.ixvaza.mitaVan.model.Company Company) {
        this.mCompany = Company;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.company);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setCompany arriving while binding runs raises a
            // fresh bit and schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String companyName = null;
        com.model.ixvaza.mitaVan.model.Company company = mCompany;

        if ((dirtyFlags & 0x3L) != 0) {



                if (company != null) {
                    // read Company.name
                    companyName = company.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null company leaves companyName null, which TextViewBindingAdapter.setText applies
            // as empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, companyName);
        }
    }
}
