/*
 * Binds the cash deposit layout to a CashInWithCashViewModel: the view model's account code is
 * shown both as a barcode image and as digits, and two buttons send clicks back to it. Three dirty
 * bits drive the work: 0x1 when the observed account code changes, 0x2 when setViewModel runs, and
 * 0x4 for a full rebind from invalidateAll. executeBindings takes and clears them, reads the code
 * again when any of the three is set, and attaches click listeners only on a full rebind. Both
 * listeners share one handler that tells the buttons apart by source id.
 */
package com.ixvaza.featureCashIn.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.featureCashIn.BR;
import com.ixvaza.featureCashIn.R;
import com.ixvaza.featureCashIn.presentation.cash.CashInWithCashViewModel;

public class FragmentCashInWithCashBindingImpl extends FragmentCashInWithCashBinding implements com.ixvaza.featureCashIn.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each tagged view id maps to its slot in the bindings array. Slot 0 is the root, which is
        // found without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier_providers, 1);
        sViewsWithIds.put(R.id.btn_done, 2);
        sViewsWithIds.put(R.id.btn_search_subsidiaries, 3);
        sViewsWithIds.put(R.id.cl_root, 4);
        sViewsWithIds.put(R.id.img_barcode, 5);
        sViewsWithIds.put(R.id.img_provider1, 6);
        sViewsWithIds.put(R.id.img_provider2, 7);
        sViewsWithIds.put(R.id.text_barcode_data_digits, 8);
        sViewsWithIds.put(R.id.tv_description, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
    }
    // variables
    // values
    // listeners
    private final View.OnClickListener mCallbackSearch;
    /**
     * Built once in the constructor and reused on every rebind. Its id 2 is what
     * _internalCallbackOnClick receives for btnDone.
     */
    private final View.OnClickListener mCallbackDone;
    // Inverse Binding Event Handlers

    public FragmentCashInWithCashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCashInWithCashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: 0 viewModel.cashInAccountCode.
        super(bindingComponent, root, 1
            , (Barrier) bindings[1]
            , (Button) bindings[2]
            , (Button) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (FrameLayout) bindings[0]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
        // Drops the layout's binding tag from the root before setRootTag records this binding on
        // it.
        this.flRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackSearch = new com.ixvaza.featureCashIn.generated.callback.OnClickListener(this, 1);
        // Both listeners are created before invalidateAll below, so the first binding pass has
        // them ready to attach.
        mCallbackDone = new com.ixvaza.featureCashIn.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone marks a full rebind. If no view model is set yet, the 0x7 branch still
                // runs and binds a null code.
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
        if (BR.viewModel == variableId) {
            setViewModel((CashInWithCashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CashInWithCashViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps bits already pending: 0x4 from the constructor becomes 0x6, and a single
            // pass then handles both.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear that viewModel changed, and requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0x1: the account code arrived.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other local field, or any field id other than BR._all, is ignored and reports no
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a change that lands during binding sets a
        // fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the branch below works on a single view model even if
        // setViewModel runs meanwhile.
        CashInWithCashViewModel viewModel = mViewModel;
        app.state.ObservableValue<com.ixvaza.featureCashIn.api.model.CashInAccountCode> accountCode = null;
        java.lang.String code = null;
        // 0x7: the code, a new view model or a full rebind read the code again.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                accountCode = viewModel.getCashInAccountCode();
            }
            // Ties local field 0 to the current account-code holder, so its later changes reach
            // onFieldChange. When the view model is replaced, the 0x2 bit brings this call round
            // again with the new holder.
            updateLiveDataRegistration(0, accountCode);
            // Example: with no view model, or a holder with no value yet, code stays null, and
            // both the barcode adapter and the text view receive null.
            if (accountCode != null && accountCode.getValue() != null) {
                code = accountCode.getValue().getCode();
            }
            com.ixvaza.featureCashIn.presentation.cash.CashInCashBindingAdaptersKt.setCashInAccountCode(this.imgBarcode, code);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textBarcodeDataDigits, code);
        }
        // Listeners are attached only on a full rebind. A later setViewModel (0x2) or code change
        // (0x1) leaves them in place, since they look up mViewModel at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            com.ixvaza.view.extensions.ViewExtensionsKt.setOnThrottledClickListener(this.btnSearchSubsidiaries, mCallbackSearch);
            com.ixvaza.view.extensions.ViewExtensionsKt.setOnThrottledClickListener(this.btnDone, mCallbackDone);
        }
    }

    // Source ids: 1 btnSearchSubsidiaries, 2 btnDone. A click with no view model set does nothing.
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The field is read when the click happens, so the click goes to whichever view model is
        // current at that moment.
        CashInWithCashViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        if (sourceId == 1) {
            viewModel.onSearchSubsidiariesRequested();
        } else if (sourceId == 2) {
            viewModel.backRequested();
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
