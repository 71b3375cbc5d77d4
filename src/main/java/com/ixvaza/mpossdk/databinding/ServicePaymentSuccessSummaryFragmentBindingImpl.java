/*
 * Concrete binding for the service payment success screen. It locates five id'd views and the
 * container, attaches the included company receipt binding as its single observed field, and
 * forwards invalidation, pending checks, lifecycle owner and execution to that included binding.
 * The view model is stored on set but drives no expression here, so each rebind pass only runs the
 * included binding.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.payments.ShareReceiptViewModel;
import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

public class ServicePaymentSuccessSummaryFragmentBindingImpl extends ServicePaymentSuccessSummaryFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 7 slots: index 0 is the root container, 1 to 5 the views with ids, 6 the included
        // receipt binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits inside the view at index 0, and its binding lands in slot 6.
        sIncludes.setIncludes(0,
            new String[] {"company_success_receipt_view"},
            new int[] {6},
            new int[] {com.ixvaza.mpossdk.R.layout.company_success_receipt_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.b_finish, 1);
        sViewsWithIds.put(R.id.iv_summary_icon, 2);
        sViewsWithIds.put(R.id.tv_amount, 3);
        sViewsWithIds.put(R.id.tv_description, 4);
        sViewsWithIds.put(R.id.tv_see_summary_details, 5);
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ServicePaymentSuccessSummaryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 7-slot array using the include table and the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ServicePaymentSuccessSummaryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is for the included binding; the argument order follows the
        // constructor, so the container comes from bindings[0] while the button comes from
        // bindings[1].
        super(bindingComponent, root, 1
            , (Button) bindings[1]
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (CompanySuccessReceiptViewBinding) bindings[6]
            );
        this.flContainer.setTag(null);
        // Registers the included binding as local field 0, so its changes arrive in onFieldChange
        // with localFieldId 0.
        setContainedBinding(this.vCompanySuccessReceiptView);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the parent also invalidates the included receipt view, so both refresh on
        // the next pass.
        vCompanySuccessReceiptView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending bindings in the included view count as pending for the whole screen even when
        // this binding's own flags are clear.
        if (vCompanySuccessReceiptView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((ShareReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable ShareReceiptViewModel Viewmodel) {
        // Only stores the model; no dirty bit is set and no rebind is requested.
        this.mViewmodel = Viewmodel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so it observes with the screen's
        // lifecycle.
        vCompanySuccessReceiptView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the included receipt binding registered in the constructor.
            case 0 :
                return onChangeVCompanySuccessReceiptView((CompanySuccessReceiptViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVCompanySuccessReceiptView(CompanySuccessReceiptViewBinding VCompanySuccessReceiptView, int fieldId) {
        // Only a change reported as BR._all sets bit 0x4 and returns true; any other field id
        // returns false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the included receipt view as part of this pass.
        executeBindingsOn(vCompanySuccessReceiptView);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
