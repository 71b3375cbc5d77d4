/*
 * Binds the payment voucher screen to a PayServicesVoucherViewModel. The constructor maps fifteen
 * views, clears the root's layout tag and attaches three click listeners. Each listener calls
 * closeVoucher, velneLorRequested or shareInvoice on whatever view model is current at tap time.
 * setViewModel stores the model and requests a rebind. executeBindings then observes the invoice
 * and invoice-amount LiveData as local fields 0 and 1 and writes the title, operation number and
 * amount; a change in either LiveData reaches onFieldChange, whose true result schedules another
 * pass.
 */
package com.ixvaza.featureServicespayment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.featureServicespayment.BR;
import com.ixvaza.featureServicespayment.R;
import com.ixvaza.featureServicespayment.model.Invoice;
import com.ixvaza.featureServicespayment.presentation.voucher.PayServicesVoucherViewModel;
import model.MaterialMoneyHelper;

public class FragmentPayServiceVoucherBindingImpl extends FragmentPayServiceVoucherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Each id gets a slot in the bindings array, 1 to 14, with
        // slot 0 kept for the root, so mapBindings below sizes the array at 15.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.b_see_receipt, 1);
        sViewsWithIds.put(R.id.cl_detail, 2);
        sViewsWithIds.put(R.id.cv_detail, 3);
        sViewsWithIds.put(R.id.disclaimer_tv, 4);
        sViewsWithIds.put(R.id.guideline2, 5);
        sViewsWithIds.put(R.id.ib_finish, 6);
        sViewsWithIds.put(R.id.ib_share, 7);
        sViewsWithIds.put(R.id.iv_check, 8);
        sViewsWithIds.put(R.id.iv_logo, 9);
        sViewsWithIds.put(R.id.tv_amount, 10);
        sViewsWithIds.put(R.id.tv_operation_number, 11);
        sViewsWithIds.put(R.id.tv_success_text, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
        sViewsWithIds.put(R.id.v_top_bkg, 14);
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentPayServiceVoucherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPayServiceVoucherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields. Each cast must match the slot the table
        // above gives that id, so reordering the table means reordering these arguments.
        super(bindingComponent, root, 2
            , (Button) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (CardView) bindings[3]
            , (TextView) bindings[4]
            , (Guideline) bindings[5]
            , (ImageButton) bindings[6]
            , (ImageButton) bindings[7]
            , (AppCompatImageView) bindings[8]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (View) bindings[14]
            );
        this.clRoot.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        this.ibFinish.setOnClickListener(v -> { if (mViewModel != null) mViewModel.closeVoucher(); });
        this.bSeeReceipt.setOnClickListener(v -> { if (mViewModel != null) mViewModel.velneLorRequested(); });
        this.ibShare.setOnClickListener(v -> { if (mViewModel != null) mViewModel.shareInvoice(); });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial flags with 0x2, the same bit setViewModel sets.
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
        // Any other id returns false, which tells the caller the variable is not part of this
        // layout.
        if (BR.viewModel == variableId) {
            setViewModel((PayServicesVoucherViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PayServicesVoucherViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setter calls in a row lead to one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields 0 and 1, the invoice and its amount: either change binds the texts again.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, but the copy is not consulted below, so
        // every pass rewrites all the texts.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PayServicesVoucherViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // Registering on each pass moves observation to the current view model's LiveData.
            // Updates arrive only while a lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, viewModel.getInvoice());
            updateLiveDataRegistration(1, viewModel.getInvoiceAmount());
            Invoice invoice = viewModel.getInvoice().getValue();
            // With no invoice yet, the title and operation number keep their previous text, while
            // the amount is still written.
            if (invoice != null) {
                this.tvTitle.setText(invoice.getService());
                this.tvOperationNumber.setText(getRoot().getContext().getString(R.string.operation_number, invoice.getOperationNumber()));
            }
            this.tvAmount.setText(MaterialMoneyHelper.asString(viewModel.getInvoiceAmount().getValue(), ""));
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
