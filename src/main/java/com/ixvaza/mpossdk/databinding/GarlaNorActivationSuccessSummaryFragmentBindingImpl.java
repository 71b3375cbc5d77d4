/*
 * Keeps the activation success summary views in step with a GarlaNorViewModel through a bitmask of
 * dirty flags. Setting the model, or a change in one of its three LiveData values (company, the
 * amount from getMaterialMoney, card data), sets a bit and requests a rebind; executeBindings
 * later takes and clears the bits under the object lock and refreshes only the views those bits
 * touch. While binding it re-registers each LiveData under a fixed local id (0, 1, 2) so later
 * emissions come back through onFieldChange. The finish button gets one listener that forwards
 * clicks to signalFinish on whatever model is current at click time.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.dataBinding.BindingAdaptersKt;
import com.model.ixvaza.mitaVan.model.Company;
import com.model.ixvaza.mitaVan.model.RechargeCompany;
import com.model.ixvaza.mitaVan.model.GarlaNorData;
import com.model.ixvaza.model.MaterialMoney;

import model.MaterialMoneyHelper;

import app.payments.GarlaNorViewModel;

public class GarlaNorActivationSuccessSummaryFragmentBindingImpl extends GarlaNorActivationSuccessSummaryFragmentBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression, mapped to slots 5 to 8 of the bindings
        // array; slots 0 to 4 hold the root and the views this class writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_icon, 5);
        sViewsWithIds.put(R.id.tv_description, 6);
        sViewsWithIds.put(R.id.v_balanceRectagle, 7);
        sViewsWithIds.put(R.id.tv_rechargeBalanceAmountLabel, 8);
    }
    /**
     * Single click listener built once in the constructor; its id 1 is what comes back as sourceId
     * in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback103;

    public GarlaNorActivationSuccessSummaryFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the size of the bindings array, one slot for each index the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GarlaNorActivationSuccessSummaryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves one observable slot for each LiveData tracked in executeBindings,
        // matching local ids 0 to 2.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[7]
            );
        // Clears the tags of the root and the four bound views, exactly the slots 0 to 4 that
        // sViewsWithIds does not cover.
        this.bFinish.setTag(null);
        this.flContainer.setTag(null);
        this.ivCompanyIcon.setTag(null);
        this.tvRechargeBalanceAmount.setTag(null);
        this.tvRechargestartingBalanceAmount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback103 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        // Runs last, after the listener exists, so the first binding pass (flag 0x10) can attach
        // it to bFinish.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the bits: 0x10 alone already selects every branch in
                // executeBindings, since each mask there includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included layouts, so the dirty bits are the only source of pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so a caller setting variables generically can tell this
        // layout has no such variable.
        if (BR.viewmodel == variableId) {
            setViewmodel((GarlaNorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable GarlaNorViewModel Viewmodel) {
        // The field is written before the flag so the next pass reads the new model; bit 0x8 is in
        // every LiveData mask, so a new model re-reads all three values and moves all three
        // registrations.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 company, 1 amount, 2
        // card data; any other id is not handled and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelCompany((androidx.lifecycle.LiveData<com.model.ixvaza.mitaVan.model.RechargeCompany>) object, fieldId);
            case 1 :
                return onChangeViewmodelInitialAmount((androidx.lifecycle.LiveData<com.model.ixvaza.model.MaterialMoney>) object, fieldId);
            case 2 :
                return onChangeViewmodelCardData((androidx.lifecycle.LiveData<com.model.ixvaza.mitaVan.model.GarlaNorData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelCompany(androidx.lifecycle.LiveData<com.model.ixvaza.mitaVan.model.RechargeCompany> ViewmodelCompany, int fieldId) {
        // Only BR._all is accepted, the id a LiveData change is reported with; returning true lets
        // the base class schedule a rebind that will see bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelInitialAmount(androidx.lifecycle.LiveData<com.model.ixvaza.model.MaterialMoney> ViewmodelInitialAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCardData(androidx.lifecycle.LiveData<com.model.ixvaza.mitaVan.model.GarlaNorData> ViewmodelCardData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a flag set while this pass runs survives for
            // the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelCompanyLogoUrl = null;
        Company viewmodelCompanyGetValue = null;
        GarlaNorViewModel viewmodel = mViewmodel;
        java.lang.String tvRechargestartingBalanceAmountText = null;
        java.lang.String viewmodelInitialAmountAsString = null;
        GarlaNorData viewmodelCardDataGetValue = null;
        LiveData<MaterialMoney> viewmodelInitialAmount = null;
        MaterialMoney viewmodelInitialAmountValue = null;
        LiveData<RechargeCompany> viewmodelCompany = null;
        java.lang.String viewmodelCardDataAmountAsString = null;
        LiveData<GarlaNorData> viewmodelCardData = null;
        MaterialMoney viewmodelCardDataGetValueAmount = null;

        // 0x1f is the union of all bits, and each sub-mask adds 0x8 and 0x10 to one LiveData bit.
        // Example: the company LiveData emits alone, so dirtyFlags is 0x1; 0x1 & 0x19 is nonzero
        // while 0x1 & 0x1a and 0x1 & 0x1c are zero, so only the logo is reloaded and both text
        // views keep their text.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.company
                    viewmodelCompany = viewmodel.getCompany();
                }
                // Called even when the model or its LiveData is null, so slot 0 always follows the
                // current model's company LiveData.
                updateLiveDataRegistration(0, viewmodelCompany);

                if (viewmodelCompany != null) {
                    // read viewmodel.company.getValue()
                    viewmodelCompanyGetValue = viewmodelCompany.getValue();
                }

                if (viewmodelCompanyGetValue != null) {
                    // read viewmodel.company.getValue().logoUrl
                    viewmodelCompanyLogoUrl = viewmodelCompanyGetValue.getLogoUrl();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.initialAmount
                    viewmodelInitialAmount = viewmodel.getMaterialMoney();
                }
                updateLiveDataRegistration(1, viewmodelInitialAmount);

                if (viewmodelInitialAmount != null) {
                    // read viewmodel.initialAmount.getValue()
                    viewmodelInitialAmountValue = viewmodelInitialAmount.getValue();
                }

                // read MaterialMoneyHelper.asString(viewmodel.initialAmount.getValue(), "-")
                viewmodelInitialAmountAsString = MaterialMoneyHelper.asString(viewmodelInitialAmountValue, "-");
                // The formatted amount string is inserted into the recharge_summary_initial_amount
                // resource as a getString format argument.
                tvRechargestartingBalanceAmountText = getRoot().getContext().getString(R.string.recharge_summary_initial_amount, viewmodelInitialAmountAsString);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.cardData
                    viewmodelCardData = viewmodel.getCardData();
                }
                updateLiveDataRegistration(2, viewmodelCardData);

                if (viewmodelCardData != null) {
                    // read viewmodel.cardData.getValue()
                    viewmodelCardDataGetValue = viewmodelCardData.getValue();
                }

                if (viewmodelCardDataGetValue != null) {
                    // read viewmodel.cardData.getValue().amount
                    viewmodelCardDataGetValueAmount = viewmodelCardDataGetValue.getAmount();
                }

                // read MaterialMoneyHelper.asString(viewmodel.cardData.getValue().amount, "-")
                viewmodelCardDataAmountAsString = MaterialMoneyHelper.asString(viewmodelCardDataGetValueAmount, "-");
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only bit 0x10 reaches this, so the listener is attached on invalidateAll passes and
            // not on model or data changes; it needs no refresh because it reads mViewmodel at
            // click time.
            this.bFinish.setOnClickListener(mCallback103);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // logoUrl is null whenever the model, its company LiveData or the company value is
            // null, and that null is passed on to loadImageUrl as is.
            BindingAdaptersKt.loadImageUrl(this.ivCompanyIcon, viewmodelCompanyLogoUrl);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Each text write uses the string computed under the same mask above, so a view is
            // written only when its source was recomputed in this pass.
            TextViewBindingAdapter.setText(this.tvRechargeBalanceAmount, viewmodelCardDataAmountAsString);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.tvRechargestartingBalanceAmount, tvRechargestartingBalanceAmountText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel
        GarlaNorViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;

        // The model is read once into a local; a click before any model is set, or after it is set
        // to null, does nothing.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {

            viewmodel.signalFinish();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.company
        flag 1 (0x2L): viewmodel.initialAmount
        flag 2 (0x4L): viewmodel.cardData
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): null
    flag mapping end*/
}
