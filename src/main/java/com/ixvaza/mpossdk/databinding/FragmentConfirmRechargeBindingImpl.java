/*
 * Binds a recharge payment view model to the confirmation layout: the account id, the company
 * name, the formatted amount and a confirm button. Changes raise bits in mDirtyFlags through
 * setViewmodel, through the company LiveData observer or through invalidateAll. executeBindings
 * takes and clears those bits under the lock and refreshes only the texts whose inputs a set bit
 * covers. A click on the confirm button returns through _internalCallbackOnClick and calls
 * recharge on the current view model.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

public class FragmentConfirmRechargeBindingImpl extends FragmentConfirmRechargeBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Slots 5 to 10 are filled by id for views without expressions; slots 0 to 4 are the root
        // and the four views this class writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.accountIdLabel, 7);
        sViewsWithIds.put(R.id.companyLabel, 8);
        sViewsWithIds.put(R.id.amountLabel, 9);
        sViewsWithIds.put(R.id.description, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback3;

    public FragmentConfirmRechargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one more than the highest slot used, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentConfirmRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0 holds the company LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.ixvaza.viewutils.customviews.ProgressButtonView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // Tags on the bound views and the root are reset to null once mapping has found them.
        this.accountId.setTag(null);
        this.amount.setTag(null);
        this.company.setTag(null);
        this.confirmButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x4 so the first pass fills every text and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, rather than ORs, any pending bits; 0x4 alone passes both the 0x6 and
                // 0x7 masks, so all bindings rerun.
                mDirtyFlags = 0x4L;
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
        // Unknown variable ids return false and change nothing.
        if (BR.viewmodel == variableId) {
            setViewmodel((app.payments.RechargePaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is observed; other indices report no change.
                return onChangeViewmodelCompany((androidx.lifecycle.LiveData<com.model.ixvaza.mitaVan.model.RechargeCompany>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelCompany(androidx.lifecycle.LiveData<com.model.ixvaza.mitaVan.model.RechargeCompany> Viewmodel$Company, int fieldId) {
        // Only a whole-value change sets flag 0x1, which refreshes the company name alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewmodel(@Nullable app.payments.RechargePaymentViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Flag 0x2 passes both the 0x6 and 0x7 masks, so all three texts are read again from
            // the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing under the lock keeps flags raised during this pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.payments.RechargePaymentViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<com.model.ixvaza.mitaVan.model.RechargeCompany> viewmodelCompany = null;
        com.model.ixvaza.mitaVan.model.RechargeCompany viewmodelCompanyGetValue = null;
        com.model.ixvaza.model.MaterialMoney viewmodelAmount = null;
        java.lang.String viewmodelAmountToMonetary = null;
        java.lang.String viewmodelCompanyGetName = null;
        java.lang.String viewmodelAccountId = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // Example: if only the company LiveData changed, dirtyFlags is 0x1; 0x1 & 0x6 is 0, so
            // the account id and amount are skipped, while 0x1 & 0x7 is non-zero, so the company
            // name is refreshed.
            if ((dirtyFlags & 0x6L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.accountId
                        viewmodelAccountId = viewmodel.getAccountId();
                        // read viewmodel.amount
                        viewmodelAmount = viewmodel.getAmount();
                    }
                    // read model.MaterialMoneyHelper.asString(viewmodel.amount)
                    viewmodelAmountToMonetary = model.MaterialMoneyHelper.asString(viewmodelAmount);
            }


                if (viewmodel != null) {
                    // read viewmodel.company
                    viewmodelCompany = viewmodel.getRechargeCompany();
                }
                // Runs even when the LiveData is null, so slot 0 follows whatever the current view
                // model supplies.
                updateLiveDataRegistration(0, viewmodelCompany);


                if (viewmodelCompany != null) {
                    // read viewmodel.company.getValue()
                    viewmodelCompanyGetValue = viewmodelCompany.getValue();
                }


                // With no LiveData or no value the name stays null, and null is what reaches
                // setText for the company view.
                if (viewmodelCompanyGetValue != null) {
                    // read viewmodel.company.getValue().getName()
                    viewmodelCompanyGetName = viewmodelCompanyGetValue.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountId, viewmodelAccountId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, viewmodelAmountToMonetary);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.company, viewmodelCompanyGetName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only a full invalidation reinstalls the click listener; view model and LiveData
            // changes leave it alone.
            this.confirmButton.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        app.payments.RechargePaymentViewModel viewmodel = mViewmodel;



        // With no view model the click is ignored; otherwise recharge is called on the view model
        // held at click time.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {


            viewmodel.recharge();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.company
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
