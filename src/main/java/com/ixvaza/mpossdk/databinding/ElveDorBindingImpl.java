/*
 * Binds an ElveDorViewModel to the electronic_bill layout. The model's link visibility drives the
 * included electronic_bill_vinculated binding, its unlink visibility drives a LinearLayout, and a
 * Button forwards clicks to the model. setViewmodel observes the model as field 0, sets dirty bit
 * 0x1 and requests a rebind. executeBindings then reads both visibilities, hands the model to the
 * include and flushes the include's pending work. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each forward to the include as well.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import elvedor.ElveDorViewModel;

public class ElveDorBindingImpl extends ElveDorBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The linked account's details are the included layout, under the root (slot 0) in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Four slots in all: the private constructor reads the LinearLayout from slot 2 and the
        // Button from slot 3, and sViewsWithIds is null because none of these is reached by id.
        sIncludes.setIncludes(0,
            new String[] {"electronic_bill_vinculated"},
            new int[] {1},
            new int[] {R.layout.electronic_bill_vinculated});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final ElveDorVinculatedBinding mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    // variables
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers

    public ElveDorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ElveDorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, is reserved for observing the view model.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[0]
            );
        this.mainFrame.setTag(null);
        this.mboundView1 = (ElveDorVinculatedBinding) bindings[1];
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 has no variable behind it and gates the click-listener setup in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        // The include keeps its own dirty flags, so it is invalidated separately.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((ElveDorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable ElveDorViewModel Viewmodel) {
        // Moves observation to the new model before storing it; passing null stops observing.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((ElveDorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(ElveDorViewModel Viewmodel, int fieldId) {
        // Only a whole-object change (BR._all) marks the model dirty. A change reported with a
        // specific property id returns false and triggers no rebind here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        int viewmodelLinkVisibility = 0;
        int viewmodelUnlinkVisibility = 0;
        ElveDorViewModel viewmodel = mViewmodel;
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model both values stay 0, which is View.VISIBLE, so both sections
                // show.
                if (viewmodel != null) {
                    // read viewmodel.linkVisibility
                    viewmodelLinkVisibility = viewmodel.getLinkVisibility();
                    // read viewmodel.unlinkVisibility
                    viewmodelUnlinkVisibility = viewmodel.getUnlinkVisibility();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The visibility and the model reach the include before executeBindingsOn flushes it,
            // so the include's own rebind sees the new model.
            this.mboundView1.getRoot().setVisibility(viewmodelLinkVisibility);
            this.mboundView1.setViewmodel(viewmodel);
            this.mboundView2.setVisibility(viewmodelUnlinkVisibility);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // setViewmodel alone sets only 0x1, so the listener is not reattached on each model
            // change.
            this.mboundView3.setOnClickListener(mCallback1);
        }
        executeBindingsOn(mboundView1);
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ElveDorViewModel viewmodel = mViewmodel;
        // mViewmodel was copied to a local so a concurrent setViewmodel cannot null it between the
        // check and the call. A click with no model does nothing, and sourceId is not examined.
        if (viewmodel != null) {
            // The link button opens the billing login.
            viewmodel.clearLoginEvent();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
