/*
 * Concrete binding for the installments fragment. It maps the root, the list and an included
 * centered-title toolbar, then pushes a title and a back-click callback into that toolbar.
 * setViewModel stores the model and sets bit 0x1, while invalidateAll sets bit 0x2 and also
 * invalidates the toolbar binding. executeBindings reads and clears the flags under the lock
 * before it touches any view. The back callback is a reused Function0Impl that forwards to the
 * view model's backRequested, and lifecycle owner and pending checks are passed on to the toolbar.
 */
package com.ixvaza.payments.additionaldata.installmentsImplementation.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixvaza.commonresources.databinding.CenteredTitleToolbarBinding;
import com.ixvaza.payments.additionaldata.installmentsImplementation.BR;
import com.ixvaza.payments.additionaldata.installmentsImplementation.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class InstallmentsFragmentBindingImpl extends InstallmentsFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root ConstraintLayout, 1 the included toolbar binding and 2 the
        // RecyclerView.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Registers centered_title_toolbar as included under root index 0, so slot 1 holds its
        // binding object rather than a bare view.
        sIncludes.setIncludes(0, 
            new String[] {"centered_title_toolbar"},
            new int[] {1},
            new int[] {com.ixvaza.commonresources.R.layout.centered_title_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the list needs an id lookup; the root and the include are found through the include
        // table.
        sViewsWithIds.put(R.id.installmentsList, 2);
    }
    // views
    private final CenteredTitleToolbarBinding mboundView01;
    // listeners
    private Function0Impl mViewModelBackRequestedFunction0;

    public InstallmentsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private InstallmentsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.clRoot.setTag(null);
        this.mboundView01 = (CenteredTitleToolbarBinding) bindings[1];
        // Registers the toolbar binding as a child of this binding.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, yet executeBindings still refreshes the back callback because
                // that check uses mask 0x3.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the toolbar, so a full refresh re-sends its title and callback.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here, because executeBindingsOn
        // runs it from this binding.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false to signal that the variable is
        // not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.payments.additionaldata.installmentsImplementation.viewmodel.InstallmentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.ixvaza.payments.additionaldata.installmentsImplementation.viewmodel.InstallmentsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in 0x1, so a full-invalidate bit that is still pending (0x2) survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar uses the same lifecycle owner as this binding.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setViewModel that arrives during
            // the pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Function0<Unit> viewModelBackRequestedFunction0 = null;
        com.ixvaza.payments.additionaldata.installmentsImplementation.viewmodel.InstallmentsViewModel viewModel = mViewModel;

        // Mask 0x3 runs this when the model changed or everything was invalidated; with a null
        // model the callback stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel::backRequested
                    Function0Impl backRequestedListener = mViewModelBackRequestedFunction0;
                    if (backRequestedListener == null) {
                        backRequestedListener = new Function0Impl();
                        mViewModelBackRequestedFunction0 = backRequestedListener;
                    }
                    // For a non-null model setValue returns the listener itself. Example: after
                    // setViewModel(vm) the flags are 0x1, the listener stores vm, and the toolbar
                    // receives it as its back handler.
                    viewModelBackRequestedFunction0 = backRequestedListener.setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Sent even when null, so clearing the model also clears the toolbar's back handler.
            this.mboundView01.setBackOnClick(viewModelBackRequestedFunction0);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only on full invalidation (0x2): the title is a fixed string resource, so a
            // model change alone does not reload it.
            this.mboundView01.setToolbarTitle(getRoot().getResources().getString(R.string.instalments_toolbar_title));
        }
        // Runs the toolbar's own bindings after its inputs are set, so the title and the callback
        // apply in the same pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    public static class Function0Impl implements Function0<Unit> {
        /**
         * The model that the callback targets; replaced on each pass that sees a non-null model.
         */
        private com.ixvaza.payments.additionaldata.installmentsImplementation.viewmodel.InstallmentsViewModel value;

        public Function0Impl setValue(com.ixvaza.payments.additionaldata.installmentsImplementation.viewmodel.InstallmentsViewModel value) {
            this.value = value;
            // Returns null for a null model, so the toolbar gets no handler rather than a listener
            // with nothing to call.
            return value == null ? null : this;
        }

        /**
         * Forwards the toolbar's back click to the stored model's backRequested.
         */
        @Override
        public Unit invoke() {
            this.value.backRequested();
            return null;
        }
    }
}
