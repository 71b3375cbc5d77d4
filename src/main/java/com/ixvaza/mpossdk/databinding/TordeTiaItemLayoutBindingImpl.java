/*
 * Implements the card item binding. setGarlaNor and setEditMode store their value, set a dirty bit
 * and request a rebind, and executeBindings applies only what those bits reach. The garlaNor value
 * supplies the company logo, while edit mode drives the delete and edit buttons and the root
 * background. No observer slots are reserved, so a change inside a GarlaNor object or its company
 * is not seen until a setter is called again.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import service.binding.ServiceBindingAdapters;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

/**
 * Dirty bits: 0x1 means garlaNor was set, 0x2 means editMode was set, and 0x4 means a full
 * refresh. Mask 0x5 selects the card bindings and 0x6 the edit-mode bindings. Bits 0x8 and 0x10
 * only record the edit-mode branch.
 */
public class TordeTiaItemLayoutBindingImpl extends TordeTiaItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The three views that have ids but no binding expressions take slots 4 to 6 of the
        // 7-entry array.
        sViewsWithIds.put(R.id.cv_root, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_card_number, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TordeTiaItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root layout, 1 the icon, 2 the edit button, 3 the delete button, 4 cvRoot, 5
     * the name and 6 the card number, as the super call assigns them.
     */
    private TordeTiaItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.ibDelete.setTag(null);
        this.ibEdit.setTag(null);
        this.ivIcon.setTag(null);
        // The root is held in a private field because it is not among the base class's view
        // fields, yet it receives the background.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit 0x4, which lies in both masks, so the first pass binds both
        // the logo and the edit state.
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
        // Returns false for any other variable id, so the caller learns that the variable is not
        // part of this layout.
        if (BR.garlaNor == variableId) {
            setGarlaNor((tordetia.GarlaNor) variable);
        }
        else if (BR.editMode == variableId) {
            setEditMode((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditMode(@Nullable java.lang.Boolean EditMode) {
        // The value is stored before the bit is set, so a pass that picks up bit 0x2 reads it.
        this.mEditMode = EditMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.editMode);
        super.requestRebind();
    }
    @Override
    public void setGarlaNor(@Nullable tordetia.GarlaNor GarlaNor) {
        this.mGarlaNor = GarlaNor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.garlaNor);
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
        // The snapshot is taken and cleared under the lock, so setter calls made during the pass
        // leave bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean editModeUnboxed = false;
        com.model.ixvaza.digitalWallet.selreRen.Company.ServiceCompany garlaNorCompany = null;
        java.lang.Boolean editMode = mEditMode;
        tordetia.GarlaNor garlaNor = mGarlaNor;
        android.graphics.drawable.Drawable mboundView0AndroidDrawableDrawableCardviewBodyEditMboundView0AndroidDrawableDrawableCardviewBody = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // A null garlaNor leaves the company null, and that null is still passed to
            // setCompanyLogo below.
            if (garlaNor != null) {
                // read garlaNor.company
                garlaNorCompany = garlaNor.getCompany();
            }
        }
        // safeUnbox maps null to false, so an unset edit mode gives the normal cardview_body
        // background.
        if ((dirtyFlags & 0x6L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(editMode)
                editModeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(editMode);
            if ((dirtyFlags & 0x6L) != 0) {
                if(editModeUnboxed) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read editMode ? @drawable/cardview_body_edit : @drawable/cardview_body
                mboundView0AndroidDrawableDrawableCardviewBodyEditMboundView0AndroidDrawableDrawableCardviewBody = ((editModeUnboxed) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.cardview_body_edit)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.cardview_body)));
        }
        // The background drawables are loaded with the root view's context, so that view's theme
        // resolves them.
        if ((dirtyFlags & 0x6L) != 0) {
            // The buttons get the boxed value, null included, while the background uses the
            // unboxed one.
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisible(this.ibDelete, editMode);
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisible(this.ibEdit, editMode);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mboundView0AndroidDrawableDrawableCardviewBodyEditMboundView0AndroidDrawableDrawableCardviewBody);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Only the garlaNor or full-refresh bits reach the logo, so toggling edit mode does
            // not reload it.
            ServiceBindingAdapters.setCompanyLogo(this.ivIcon, garlaNorCompany);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
