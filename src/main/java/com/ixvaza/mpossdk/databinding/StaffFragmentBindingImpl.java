/*
 * Binds the staff_fragment layout in the form whose only views are the root container and the
 * included staff list. The detail and waiting views are absent there. The parent manages the child
 * binding: it registers it as contained and forwards invalidation, lifecycle owner and
 * pending-binding checks to it. It also runs the child's bindings inside its own pass. The view
 * model can be set by variable id and is stored in the inherited field.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.staff.list.StaffListViewModel;
import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

public class StaffFragmentBindingImpl extends StaffFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: 0 for the root FrameLayout and 1 for the included staff_fragment_list, whose
        // binding the library creates and stores at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The first argument is the slot of the parent view (the root) under which the include
        // appears.
        sIncludes.setIncludes(0,
            new String[] {"staff_fragment_list"},
            new int[] {1},
            new int[] {com.ixvaza.mpossdk.R.layout.staff_fragment_list});
        // No plain views need an id lookup, because only the root and the include are mapped.
        sViewsWithIds = null;
    }
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public StaffFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private StaffFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because the included binding is the one observed field, local id 0.
        // The two nulls fill the @Nullable fields this layout lacks.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[0]
            , null
            , (StaffFragmentListBinding) bindings[1]
            , null
            );
        this.frameContainer.setTag(null);
        // Makes this binding the child's container, so changes in the child come back through
        // onFieldChange with local id 0.
        setContainedBinding(this.staffListView);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation; the child is invalidated too so both rebind on
                // the next pass.
                mDirtyFlags = 0x2L;
        }
        staffListView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the child has any.
        if (staffListView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than viewModel returns false, so a caller can tell the variable was not
        // applied.
        if (BR.viewModel == variableId) {
            setViewModel((StaffListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable StaffListViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so anything it observes follows the same lifecycle as
        // this binding.
        staffListView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStaffListView((StaffFragmentListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStaffListView(StaffFragmentListBinding StaffListView, int fieldId) {
        // Only a whole-binding change (BR._all) from the child sets bit 0x4; any other field id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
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
        // Runs the child's pending bindings now, as part of this pass, instead of waiting for the
        // child's own scheduled rebind.
        executeBindingsOn(staffListView);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
