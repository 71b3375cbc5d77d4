/*
 * Connects the activation fragment's layout to a CompanyPaymentViewModel, whose only use here is
 * to receive the confirm button's click and reload. No view displays model state, so nothing is
 * observed, and executeBindings only attaches the click listener when the full-invalidation bit
 * 0x2 is set. Setting the model sets bit 0x1 and schedules a pass that changes no view. The
 * callback still uses the new model, because it reads mViewmodel when the click happens.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import app.payments.CompanyPaymentViewModel;

public class AskRechargesAndSelreRenActivationFragmentBindingImpl extends AskRechargesAndSelreRenActivationFragmentBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 2 to 4 hold the views that no expression updates; the superclass receives them as
        // fields.
        sViewsWithIds.put(R.id.iv_activation_recharges_and_services_phone, 2);
        sViewsWithIds.put(R.id.tv_activation_recharges_and_services_ask, 3);
        sViewsWithIds.put(R.id.tv_activation_recharges_and_services_description, 4);
    }
    // every binding starts out dirty
    private long mDirtyFlags = -1L;
    /**
     * Created once with source id 1 and attached to the confirm button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public AskRechargesAndSelreRenActivationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 slots: the root at 0, the confirm button at 1, and the ids from
        // sViewsWithIds at 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AskRechargesAndSelreRenActivationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: the layout registers no observable values, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.btnActivationRechargesAndServicesConfirm.setTag(null);
        this.clRootAskRechargesAndSelreRen.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x2 so that the first pass attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only 0x2, the one bit executeBindings acts on.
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
        // Only BR.viewmodel belongs to this layout; other ids return false.
        if (BR.viewmodel == variableId) {
            setViewmodel((CompanyPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable CompanyPaymentViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x1 does not match the 0x2 test in executeBindings, so the resulting pass only
            // clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock keeps a concurrent invalidateAll from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnActivationRechargesAndServicesConfirm.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel
        CompanyPaymentViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        // There is a single click source, so sourceId is not checked; with no model set, the click
        // does nothing.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {


            viewmodel.reload();
        }
    }
}
