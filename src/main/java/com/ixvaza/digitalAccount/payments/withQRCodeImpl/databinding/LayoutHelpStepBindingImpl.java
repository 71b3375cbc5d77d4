/*
 * Binds three nullable strings (title, step number and description) onto the views of a help-step
 * layout, tracking which ones changed in a bit mask so that a rebind touches only the affected
 * views. Each setter stores its value, sets its bit under the object lock and asks for a rebind.
 * executeBindings later snapshots and clears the mask, derives visibility for the title and
 * number, and writes text into the views. The title and number views are shown only when their
 * string is non-null and non-empty, while the description is written without any visibility check.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.BR;
import com.ixvaza.viewutils.dataBinding.BindingAdaptersKt;

public class LayoutHelpStepBindingImpl extends LayoutHelpStepBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public LayoutHelpStepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 4 as the slot count because the private constructor below reads indices 0 to 3 of
        // the returned array, so the count must stay one above the highest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutHelpStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the parent constructor's parameters: 0 is the root
        // ConstraintLayout, 1 the step-number text, 2 the title and 3 the description. A local
        // field count of 0 means no observable fields are watched, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags the views carried when they were located, so the tags are free for other
        // use.
        this.clStepRoot.setTag(null);
        this.tvDescription.setTag(null);
        this.tvStepNumber.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Forces a first pass that fills every view even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 is part of every branch mask in executeBindings
                // (0x9, 0xa and 0xc), so setting it alone refreshes all three views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask counts as pending, including the all-ones starting value, and only
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.number == variableId) {
            setNumber((java.lang.String) variable);
        }
        else if (BR.description == variableId) {
            setDescription((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x1 feeds only mask 0x9, so a new title refreshes the title text and its
            // visibility and nothing else.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setNumber(@Nullable java.lang.String Number) {
        this.mNumber = Number;
        synchronized(this) {
            // Bit 0x2 feeds only mask 0xa, which covers the step-number text and its visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.number);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable java.lang.String Description) {
        this.mDescription = Description;
        synchronized(this) {
            // Bit 0x4 feeds only mask 0xc, so a new description rewrites just tvDescription.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the mask under the lock, so a setter that runs during this pass marks
        // its bit again for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String number = mNumber;
        java.lang.String description = mDescription;
        boolean titleNullCheck = false;
        boolean numberNullCheck = false;
        boolean titleNotEmpty = false;
        boolean numberNotEmpty = false;
        boolean titleIsVisible = false;
        boolean numberIsVisible = false;

        // Bits 0x20 and 0x10 record whether title is non-null or null, and 0x80 and 0x40 do the
        // same for number. They live only in the local copy and never reach mDirtyFlags.
        if ((dirtyFlags & 0x9L) != 0) {
            titleNullCheck = (title) != (null);
            if (titleNullCheck) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            numberNullCheck = (number) != (null);
            if (numberNullCheck) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }
        // emptiness is only checked for non-null values (flags 0x80 and 0x20)
        if ((dirtyFlags & 0x80L) != 0) {
            // Bit 0x80 is set only when number is non-null, so this reduces to !number.isEmpty().
            // An empty string yields false.
            numberNotEmpty = !(number != null ? number.isEmpty() : false);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            titleNotEmpty = !(title != null ? title.isEmpty() : false);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Example: title "" gives titleNullCheck true and titleNotEmpty false, so the view is
            // hidden. A null title skips the emptiness test and is hidden too. Only text such as
            // "Scan" makes it visible.
            titleIsVisible = titleNullCheck ? titleNotEmpty : false;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            numberIsVisible = numberNullCheck ? numberNotEmpty : false;
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // Runs when bit 0x4 or 0x8 is set and passes a null description straight to the
            // adapter.
            TextViewBindingAdapter.setText(this.tvDescription, description);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.tvStepNumber, number);
            // The text is written before the visibility is applied, so a hidden view still holds
            // the current value.
            BindingAdaptersKt.setIsVisible(this.tvStepNumber, numberIsVisible);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
            BindingAdaptersKt.setIsVisible(this.tvTitle, titleIsVisible);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): number
        flag 2 (0x4L): description
        flag 3 (0x8L): null
    flag mapping end*/
}
