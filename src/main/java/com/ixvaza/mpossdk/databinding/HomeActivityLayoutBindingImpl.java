/*
 * Concrete binding for home_activity_layout that resolves its views once and tracks pending work
 * in a dirty-flag word. The public constructor walks the tree with mapBindings into a six-slot
 * array, in which slot 0 is the root and slots 1 to 5 follow the id table from the static block.
 * The private constructor then casts those slots into the base fields.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.BR;

import main.view.home2.HomeViewModel;

public class HomeActivityLayoutBindingImpl extends HomeActivityLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. For example, the view with
        // id toolbar lands in bindings[3] and is passed on as the Toolbar field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.clRoot, 1);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.appBarLayout, 2);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.toolbar, 3);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.fragmentContainer, 4);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.bottomNavigator, 5);
    }
    private final android.widget.FrameLayout mboundView0;

    public HomeActivityLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HomeActivityLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's plain tag is cleared, and setRootTag then tags the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks the binding as needing a refresh, and requestRebind then schedules
                // executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the homeViewModel variable id is accepted; any other id returns false, so the
        // caller knows nothing was set.
        if (BR.homeViewModel == variableId) {
            setHomeViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeViewModel(HomeViewModel HomeViewModel) {
        // The model is only stored here. No dirty bit is set, and executeBindings updates no view
        // from it.
        this.mHomeViewModel = HomeViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable field is registered and
        // none is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // mDirtyFlags is read and written under this binding's lock, which invalidateAll and
            // hasPendingBindings also take.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
