/*
 * Concrete binding for role_item_view that shows a role's name and description in two text views
 * and its checked state in a radio button. Each setter ORs its own bit into the dirty flags
 * (checked 0x1, role 0x2) and requests a rebind, while invalidateAll sets 0x4 for a full refresh.
 * executeBindings snapshots and clears the flags under the lock and derives values only for the
 * groups whose bits are set. It then applies each group separately, so changing one variable
 * leaves the other group's views alone.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import com.model.ixvaza.model.ItemDescriptor;

public class RoleItemViewBindingImpl extends RoleItemViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final RadioButton mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public RoleItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout, two text views and the radio button, all located by binding
        // tags, since the id table is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RoleItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RadioButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; 0x4 falls inside both masks used in executeBindings,
                // so every view is refreshed.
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
        // Two ids are accepted, checked and role, and anything else returns false; a value of the
        // wrong type fails the cast with ClassCastException.
        if (BR.checked == variableId) {
            setChecked((Boolean) variable);
        }
        else if (BR.role == variableId) {
            setRole((ItemDescriptor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChecked(@Nullable Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            // Bit 0x1 alone reaches only the radio button in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    public void setRole(@Nullable ItemDescriptor Role) {
        this.mRole = Role;
        synchronized(this) {
            // Bit 0x2 alone reaches only the two text views in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.role);
        super.requestRebind();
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
            // Taking and clearing the flags in one locked step means a setter racing with this
            // pass either lands here or leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        // Fields are read after the snapshot, so a value set between the two steps is shown now
        // and applied again in the next pass.
        java.lang.Boolean checked = mChecked;
        ItemDescriptor role = mRole;
        java.lang.String roleName = null;
        java.lang.String roleDescription = null;
        boolean checkedValue = false;
        // Mask 0x5 means checked or full refresh; safeUnbox turns a null Boolean into false, so a
        // missing state shows as unchecked.
        if ((dirtyFlags & 0x5L) != 0) {
                // read safeUnbox(checked)
                checkedValue = androidx.databinding.ViewDataBinding.safeUnbox(checked);
        }
        // Mask 0x6 means role or full refresh; with a null role both strings keep their null
        // defaults.
        if ((dirtyFlags & 0x6L) != 0) {
                if (role != null) {
                    // read role.name
                    roleName = role.getName();
                    // read role.description
                    roleDescription = role.getDescription();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, roleName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, roleDescription);
        }
        // Worked case: after setChecked(true) alone the flags are 0x1. Because 0x1 & 0x6 is 0, the
        // texts above were skipped, and because 0x1 & 0x5 is 1, only the button is set here.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, checkedValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checked
        flag 1 (0x2L): role
        flag 2 (0x4L): null
    flag mapping end*/
}
