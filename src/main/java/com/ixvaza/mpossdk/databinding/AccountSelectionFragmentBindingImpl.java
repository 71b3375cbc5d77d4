/*
 * Binds the account selection layout to a view model held in mViewmodel. The constructor attaches
 * two listeners to the input field, and each one reads the field again at event time. No
 * expressions are evaluated in executeBindings, so the dirty flags only record whether a rebind is
 * pending. invalidateAll raises them and executeBindings clears them, both under the object's
 * lock.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.payments.AccountSelectionViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

public class AccountSelectionFragmentBindingImpl extends AccountSelectionFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the untagged
        // root frame, so the slots run from 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.inputEditText, 2);
        sViewsWithIds.put(R.id.inputTitle, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public AccountSelectionFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root plus the four views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AccountSelectionFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (EditText) bindings[2]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[0]
            , (Toolbar) bindings[4]
            );
        // Clears the tag the layout placed on the root frame; setRootTag then records this binding
        // on the root view so it can be looked up from that view.
        this.mainFrame.setTag(null);
        setRootTag(root);
        // listeners
        // The typed account goes to viewmodel.accountId; the keyboard's action submits it.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, (android.text.Editable editable) -> {
            // Copies the field to a local so the null check and the call use the same instance
            // even if setViewmodel runs in between.
            AccountSelectionViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                viewmodel.getAccountId().setValue(editable.toString());
            }
        }, null);
        utils.EditTextBindingAdapterKt.bindPaymentButtonTotal(this.inputEditText, () -> {
            AccountSelectionViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                viewmodel.submit();
            }
            // Returns Unit because the callback is a Kotlin function type.
            return kotlin.Unit.INSTANCE;
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets it.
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
        if (BR.viewmodel == variableId) {
            setViewmodel((AccountSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable AccountSelectionViewModel Viewmodel) {
        // Only stores the model and requests no rebind; the listeners pick it up on their next
        // event because they read the field each time. With null, text changes and submit actions
        // are dropped.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
