/*
 * Concrete binding for reader_lookup_item that shows a device's name in the TextView held in
 * binding slot 1. setDevice sets bit 0x1 in mDirtyFlags and asks for a rebind, and invalidateAll
 * sets bit 0x2. executeBindings takes and clears the flags under the lock, then copies the name
 * into the text view when either bit is set. The icon view is only located and handed to the base
 * class; nothing here binds a value to it.
 */
package com.ixvaza.featureReaderConfig.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.featureReaderConfig.BR;
import com.ixvaza.featureReaderConfig.R;
import reader.ReaderDevice;

public class ReaderLookupItemBindingImpl extends ReaderLookupItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the icon id to slot 2 of the three-entry bindings array. Slots 0 and 1 hold the
        // root LinearLayout and the name TextView, which mapBindings finds by their binding tags
        // rather than by id.
        sViewsWithIds.put(R.id.icon, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ReaderLookupItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views in an array of size 3,
        // indexed as in sViewsWithIds plus the tagged slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReaderLookupItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag left on the view. setRootTag then records this binding on the
        // root, so DataBindingUtil.getBinding can find it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // The all-ones field initializer runs before this constructor body, so the invalidateAll
        // call below leaves exactly 0x2 for the first pass.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with 0x2 alone, which the 0x3 mask in executeBindings treats
                // as a request to refresh the name.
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
        // BR.device is the only id this binding accepts. Any other id returns false, telling the
        // caller the variable does not belong to this layout.
        if (BR.device == variableId) {
            setDevice((ReaderDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDevice(@Nullable ReaderDevice Device) {
        this.mDevice = Device;
        synchronized(this) {
            // Bit 0x1 marks the device as changed. Using OR keeps a pending 0x2 from
            // invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding hear about BR.device before the rebind is requested.
        // requestRebind defers executeBindings, so several setDevice calls before the next pass
        // end in one update.
        notifyPropertyChanged(BR.device);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given a local field count of 0, so no observable field is tracked and
        // no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed together under the lock. A setDevice arriving during
            // this pass therefore sets a fresh bit and triggers another pass rather than being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReaderDevice device = mDevice;
        java.lang.String deviceName = null;
        // Example: after setDevice(d) the flags are 0x1, and 0x1 & 0x3 is non-zero, so d.getName()
        // is read. With a null device, deviceName stays null and that null is what setText
        // receives.
        if ((dirtyFlags & 0x3L) != 0) {
                if (device != null) {
                    // read device.name
                    deviceName = device.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, deviceName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
