/*
 * Shows a QposError in a list item: executeBindings puts the error's message in the text view and
 * loads the drawable for its image id into the image view. Nothing is observed (the local field
 * count is 0). The views therefore change only when setError or invalidateAll sets a dirty bit and
 * a rebind runs. A later change inside the same QposError object is not shown until one of those
 * is called again.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;

import qpos.QposError;

public class ListItemQposErrorDialogBindingImpl extends ListItemQposErrorDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null, so every view in the layout is found by its binding tag rather than by
        // id.
        sViewsWithIds = null;
    }
    /**
     * Keeps the root ConstraintLayout, which has no field in the base class.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Dirty bits: 0x1 error, 0x2 invalidate all.
    private long mDirtyFlags = -1L;
    
    public ListItemQposErrorDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the image and 2 the message.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemQposErrorDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qposErrorImage.setTag(null);
        this.qposErrorMessage.setTag(null);
        setRootTag(root);
        // Queues the first bind; mDirtyFlags starts at -1, so hasPendingBindings is already true
        // before this.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone satisfies the 0x3 mask in executeBindings, so both views are
                // redrawn.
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
        // Any variable other than error is rejected with false.
        if (BR.error == variableId) {
            setError((QposError) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setError(@Nullable QposError Error) {
        this.mError = Error;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.error);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No object is registered for observation, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QposError error = mError;
        java.lang.String errorMessage = null;
        int errorImageId = 0;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableQposErrorImageGetContextErrorGetImagedId = null;

        // Both bits lead to the same work, so a new error and a full invalidation each reload both
        // views together.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null error the message stays null and the id stays 0. The drawable then
                // stays null, and both the image and the text are cleared.
                if (error != null) {
                    // read error.message
                    errorMessage = error.getMessage();
                    // read error.imageId
                    errorImageId = error.getImageId();
                }


                // read getRoot().getContext().getDrawable(error.imageId)
                if (errorImageId != 0) {
                    // The guard skips the lookup for id 0, which is not a valid resource id. The
                    // drawable is loaded with the root view's context through Context.getDrawable.
                    androidxAppcompatContentResResourcesGetDrawableQposErrorImageGetContextErrorGetImagedId = getRoot().getContext().getDrawable(errorImageId);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null removes any earlier image, so a reused item does not keep the previous
            // error's icon.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.qposErrorImage, androidxAppcompatContentResResourcesGetDrawableQposErrorImageGetContextErrorGetImagedId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qposErrorMessage, errorMessage);
        }
    }
}
