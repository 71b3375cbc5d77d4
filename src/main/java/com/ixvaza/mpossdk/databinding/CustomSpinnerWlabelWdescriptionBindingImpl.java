/*
 * Fills a spinner-style row with three strings: a label, the current choice and a description,
 * each shown in its own AppCompatTextView. Each setter raises its own dirty bit and requests a
 * rebind, and invalidateAll raises a fourth bit. executeBindings then updates only the TextViews
 * whose bit, or the full-rebind bit, is set.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

/**
 * Three bound text views plus the root FrameLayout.
 */
public class CustomSpinnerWlabelWdescriptionBindingImpl extends CustomSpinnerWlabelWdescriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // label_text, tv_choice and tv_description take slots 1 to 3; the root keeps slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_text, 1);
        sViewsWithIds.put(R.id.tv_choice, 2);
        sViewsWithIds.put(R.id.tv_description, 3);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CustomSpinnerWlabelWdescriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root and the three mapped text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CustomSpinnerWlabelWdescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three views are handed to super in slot order, which must match the parameter order
        // of the base constructor.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, above the three variable bits 0x1, 0x2 and 0x4.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // All ones at the start, so a rebind is pending before the first pass.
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
        // Each accepted id is cast to String; a value of another type throws, and an unknown id
        // returns false.
        if (BR.choice == variableId) {
            setChoice((String) variable);
        }
        else if (BR.description == variableId) {
            setDescription((String) variable);
        }
        else if (BR.label == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChoice(@Nullable String Choice) {
        // Bit 0x1 refreshes only tvChoice on the next pass.
        this.mChoice = Choice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.choice);
        super.requestRebind();
    }

    public void setDescription(@Nullable String Description) {
        // Bit 0x2 refreshes only tvDescription.
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    public void setLabel(@Nullable String Label) {
        // Bit 0x4 refreshes only labelText.
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // None of the three strings is observable, so no field change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so bits raised after this are kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String choice = mChoice;

        // Mask 0x9 is the choice bit or the full-rebind bit. For example, after setLabel alone the
        // flags are 0x4, and 0x4 & 0x9 = 0, so tvChoice is left as it is.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.tvChoice, choice);
        }
        String description = mDescription;

        // Mask 0xa combines the description bit 0x2 with 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.tvDescription, description);
        }
        String label = mLabel;

        // Mask 0xc combines the label bit 0x4 with 0x8; the 0x4 flags from setLabel pass this test
        // alone, so only labelText is rewritten.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.labelText, label);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
