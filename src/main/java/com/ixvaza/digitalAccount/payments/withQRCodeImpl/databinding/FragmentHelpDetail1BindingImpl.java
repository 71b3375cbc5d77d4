/*
 * Binds the first help-detail screen: a root ConstraintLayout, a step list, a scroll view and one
 * included step layout, whose binding is held as step1. The constructor maps the four views,
 * records step1 as a contained binding and marks everything dirty. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on step1, so the
 * included layout is refreshed with this one. The screen accepts no variables, and mDirtyFlags,
 * guarded by this object's lock, records whether a rebind is still owed.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.BR;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R;

public class FragmentHelpDetail1BindingImpl extends FragmentHelpDetail1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0, ll_steps at 1, scrollview at 2, and at 3 the layout_help_step
        // binding included into the root at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"layout_help_step"},
            new int[] {3},
            new int[] {com.ixvaza.digitalAccount.payments.withQRCodeImpl.R.layout.layout_help_step});
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions get their slot numbers here; the constructor
        // casts slots 1 and 2 to these views.
        sViewsWithIds.put(R.id.ll_steps, 1);
        sViewsWithIds.put(R.id.scrollview, 2);
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentHelpDetail1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of slots mapBindings fills, the same count sIncludes was built with.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHelpDetail1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: step1 is watched as field 0, which onFieldChange routes to
        // onChangeStep1.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (ScrollView) bindings[2]
            , (LayoutHelpStepBinding) bindings[3]
            );
        this.clRoot.setTag(null);
        // Records this binding as the container of step1.
        setContainedBinding(this.step1);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks this binding dirty; bit 0x2 is set only by onChangeStep1.
                mDirtyFlags = 0x1L;
        }
        // step1 is invalidated as well, so the included layout rebinds along with this one.
        step1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any flag bit is set here or step1 has pending bindings of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (step1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is accepted, so every call returns false.
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that step1 follows the same lifecycle owner.
        step1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is step1, the only local field declared in the constructor.
                return onChangeStep1((LayoutHelpStepBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStep1(LayoutHelpStepBinding Step1, int fieldId) {
        // Only BR._all, a change of every property of step1, sets bit 0x2 and returns true; any
        // other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change flagged after this point
            // calls for a new rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The screen has no expressions of its own; the only work is running step1's pending
        // bindings.
        executeBindingsOn(step1);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
