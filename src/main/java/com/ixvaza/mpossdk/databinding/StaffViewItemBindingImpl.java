/*
 * Binds a staff User2 and the logged-in User2 into a list row. The name text, role icon,
 * last-access text and two visibility states come from the item alone, while the icon colour
 * depends on both users. The two setters and invalidateAll set bits in mDirtyFlags under the
 * instance lock (0x1 item, 0x2 loginUser, 0x4 all) and request a rebind. executeBindings consumes
 * those bits and updates only the views whose inputs changed. No observable fields are tracked, so
 * only these calls trigger a rebind.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import app.binding.StaffBindingAdapters;

public class StaffViewItemBindingImpl extends StaffViewItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions go to slots 6 and 7, after the expression-bound views
        // at slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.staffIconBg, 6);
        sViewsWithIds.put(R.id.staffAccessIcon, 7);
    }

    public StaffViewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the bindings array size, covering indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StaffViewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, because both variables are plain User2 values; this is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            );
        this.itemView.setTag(null);
        this.pendingActivation.setTag(null);
        this.staffAccessGroup.setTag(null);
        this.staffAccessInfo.setTag(null);
        this.staffFullName.setTag(null);
        this.staffIcon.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first pass binds every view, replacing the all-ones initial flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Unknown variable ids return false, so the caller can tell the variable does not belong
        // to this layout.
        if (BR.item == variableId) {
            setItem((com.model.ixvaza.model.User2) variable);
        }
        else if (BR.loginUser == variableId) {
            setLoginUser((com.model.ixvaza.model.User2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.model.ixvaza.model.User2 Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 passes both masks in executeBindings, so every view is refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setLoginUser(@Nullable com.model.ixvaza.model.User2 LoginUser) {
        this.mLoginUser = LoginUser;
        synchronized(this) {
            // Bit 0x2 reaches only the colour block in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loginUser);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits atomically, so a setter called during the update triggers
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.model.ixvaza.model.User2 item = mItem;
        com.model.ixvaza.model.User2 loginUser = mLoginUser;
        java.util.Date itemBirthDate = null;
        boolean itemIsActive = false;
        boolean staffAccessGroupLastAccessInfoGroup = false;
        java.lang.String itemDisplayName = null;
        java.lang.String itemFullName = null;

        // Mask 0x5 (item or full rebind) gates values that depend only on the item; after
        // setLoginUser alone the flags are 0x2, 0x2 & 0x5 = 0, so these views keep their text and
        // visibility.
        if ((dirtyFlags & 0x5L) != 0) {

                    if (item != null) {
                        itemBirthDate = item.getBirthDate();
                        itemIsActive = item.isActive();
                        itemFullName = item.getFullName();
                        itemDisplayName = item.getDisplayName();
                    }

                    // The access group is shown only when getBirthDate() is non-null; with a null
                    // item it is hidden and pending activation is shown, because the negated flag
                    // becomes true.
                    staffAccessGroupLastAccessInfoGroup = (itemBirthDate != null) ? true : false;

                    // pending activation is shown while the item is not active
                    itemIsActive = !itemIsActive;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisible(this.pendingActivation, itemIsActive);
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisible(this.staffAccessGroup, staffAccessGroupLastAccessInfoGroup);
            StaffBindingAdapters.bindLastAccessDate(this.staffAccessInfo, itemBirthDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.staffFullName, itemFullName);
            StaffBindingAdapters.bindStaffRole(this.staffIcon, itemDisplayName);
        }
        // Mask 0x7 includes the login-user bit, so bindStaffColor runs on any change and receives
        // both User2 objects as they are, even when null.
        if ((dirtyFlags & 0x7L) != 0) {

            StaffBindingAdapters.bindStaffColor(this.staffIcon, item, loginUser);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
