/*
 * Keeps three text views of the withdraw external-account layout in step with the bank name,
 * identifier and owner name variables, using a bit mask of pending changes. Each of those three
 * setters stores its value, sets its own bit, notifies observers and requests a rebind.
 * executeBindings then takes and clears the mask under the object's lock and writes only the texts
 * whose bits are set. invalidateAll sets a separate bit that every text check includes, so it
 * refreshes all three texts. The constructor calls it so the first pass fills them all.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import de.hdodenhof.circleimageview.CircleImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LayoutWithdrawExternalAccountInfoBindingImpl extends LayoutWithdrawExternalAccountInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that the private constructor
        // receives. Slot 0 is the root, so these indices start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_edit, 1);
        sViewsWithIds.put(R.id.iv_name_icon, 2);
        sViewsWithIds.put(R.id.tv_account_identifier, 3);
        sViewsWithIds.put(R.id.tv_bank_name, 4);
        sViewsWithIds.put(R.id.tv_owner_name, 5);
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutWithdrawExternalAccountInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 6 views: the root plus the five ids in the table. sIncludes is null because no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutWithdrawExternalAccountInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched, which matches the empty
        // switch in onFieldChange.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageButton) bindings[1]
            , (CircleImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // Clears the root's layout tag once its views have been located.
        this.clRoot.setTag(null);
        // Records this binding on the root view so that it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the refresh-all bit, and each text check in executeBindings includes it
                // (0x41, 0x42 and 0x50). Assigning instead of OR-ing loses nothing, because 0x40
                // alone already triggers all three writes.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until the next executeBindings clears the
            // mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, which tells the caller the value was
        // not applied. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.bankName == variableId) {
            setBankName((String) variable);
        }
        else if (BR.identifier == variableId) {
            setIdentifier((String) variable);
        }
        else if (BR.initials == variableId) {
            setInitials((String) variable);
        }
        else if (BR.onEditClickListener == variableId) {
            setOnEditClickListener((Function0<Unit>) variable);
        }
        else if (BR.ownerName == variableId) {
            setOwnerName((String) variable);
        }
        else if (BR.showAvatar == variableId) {
            setShowAvatar((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBankName(@Nullable String BankName) {
        this.mBankName = BankName;
        synchronized(this) {
            // Bit 0x1 selects only the bank name text for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bankName property are told first. requestRebind then arranges for
        // executeBindings to run.
        notifyPropertyChanged(BR.bankName);
        super.requestRebind();
    }

    public void setIdentifier(@Nullable String Identifier) {
        this.mIdentifier = Identifier;
        synchronized(this) {
            // Bit 0x2 selects only the account identifier text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.identifier);
        super.requestRebind();
    }

    public void setInitials(@Nullable String Initials) {
        this.mInitials = Initials;
    }

    public void setOnEditClickListener(@Nullable Function0<Unit> OnEditClickListener) {
        this.mOnEditClickListener = OnEditClickListener;
    }

    public void setOwnerName(@Nullable String OwnerName) {
        this.mOwnerName = OwnerName;
        synchronized(this) {
            // Bit 0x10 selects only the owner name text.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.ownerName);
        super.requestRebind();
    }

    public void setShowAvatar(@Nullable Boolean ShowAvatar) {
        this.mShowAvatar = ShowAvatar;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change report is ignored and none triggers
        // a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means that a setter running during this pass sets
            // a fresh bit and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String bankName = mBankName;

        // Example: after setIdentifier alone the mask is 0x2. Here 0x2 & 0x41 is 0, so the bank
        // name is left alone, while 0x2 & 0x42 is nonzero below, so only the identifier is
        // rewritten. After invalidateAll (0x40), all three tests pass.
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.tvBankName, bankName);
        }
        String identifier = mIdentifier;

        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.tvAccountIdentifier, identifier);
        }
        String ownerName = mOwnerName;

        // 0x50 combines the owner name bit 0x10 with the refresh-all bit 0x40.
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.tvOwnerName, ownerName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
