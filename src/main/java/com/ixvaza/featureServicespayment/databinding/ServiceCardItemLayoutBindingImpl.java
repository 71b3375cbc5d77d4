/*
 * Shows a Service's name on a card. Two flag bits drive this: setService sets 0x1 and
 * invalidateAll sets 0x2. executeBindings writes the name into the unnamed TextView whenever
 * either bit is set. setService also notifies BR.service, so observers of the binding see the
 * change.
 */
package com.ixvaza.featureServicespayment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.featureServicespayment.BR;
import com.ixvaza.featureServicespayment.R;
import com.ixvaza.featureServicespayment.model.Service;

public class ServiceCardItemLayoutBindingImpl extends ServiceCardItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ServiceCardItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 holds the root ConstraintLayout and 1 the TextView, which is found by its
        // binding tag since it has no id entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ServiceCardItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            );
        // Both views carried tags for mapping; clearing them leaves getTag free for other code.
        this.viewLayoutClick.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. The service bit 0x1 stays clear here, but the 0x3
                // mask in executeBindings tests both bits.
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
        // Only BR.service is accepted; a value of another type passed for it fails the cast with
        // ClassCastException.
        if (BR.service == variableId) {
            setService((Service) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setService(@Nullable Service Service) {
        this.mService = Service;
        synchronized(this) {
            // Example: once invalidateAll's bit has been consumed, setService sets the flags to
            // 0x1. Since 0x1 & 0x3 is nonzero, the next pass writes the new name.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.service);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The service's name, on its card.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null service sets null text, which clears the previous name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mService != null ? mService.getName() : null);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
