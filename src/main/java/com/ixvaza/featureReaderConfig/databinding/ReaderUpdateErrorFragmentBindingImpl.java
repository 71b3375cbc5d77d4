/*
 * Concrete binding for the reader update error screen that wires its retry and back buttons to a
 * ReaderConfigureErrorViewModel. Construction locates eight views, creates two click listeners
 * tagged with source ids 1 and 2, and calls invalidateAll. Because the 0x2 bit is then set, the
 * first executeBindings pass installs those listeners. A click reaches _internalCallbackOnClick
 * with its source id, which reads the current view model and calls onMustRetry or backRequested.
 * The view model is read at click time, so changing it later needs no new listeners.
 */
package com.ixvaza.featureReaderConfig.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.featureReaderConfig.BR;
import com.ixvaza.featureReaderConfig.R;
import com.ixvaza.featureReaderConfig.ui.update.configure.ReaderConfigureErrorViewModel;

public class ReaderUpdateErrorFragmentBindingImpl extends ReaderUpdateErrorFragmentBinding implements com.ixvaza.featureReaderConfig.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a fixed slot of the eight-entry bindings array. Slot 0 is the root
        // ConstraintLayout, which mapBindings finds by its binding tag.
        sViewsWithIds.put(R.id.b_retry, 1);
        sViewsWithIds.put(R.id.ib_back, 2);
        sViewsWithIds.put(R.id.iv_phone, 3);
        sViewsWithIds.put(R.id.iv_warning, 4);
        sViewsWithIds.put(R.id.tv_description, 5);
        sViewsWithIds.put(R.id.tv_support, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
    }
    // variables
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers

    public ReaderUpdateErrorFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the eight-slot array once from the inflated tree, and the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ReaderUpdateErrorFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ImageButton) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        this.clRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixvaza.featureReaderConfig.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.ixvaza.featureReaderConfig.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit, which is the bit executeBindings tests before installing
                // the click listeners.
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
        if (BR.viewModel == variableId) {
            setViewModel((ReaderConfigureErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ReaderConfigureErrorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks a view model change, but executeBindings does not test it. A pass
            // caused only by setViewModel therefore leaves the listeners as they are, and the
            // callback still sees the new value because it reads mViewModel at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
        // Example: after the constructor the flags are 0x2, so this block sets both listeners.
        // After a later setViewModel the flags are 0x1; 0x1 & 0x2 is zero, so the block is
        // skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.bRetry.setOnClickListener(mCallback1);
            this.ibBack.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // sourceId 1 is the retry button, 2 the back button
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ReaderConfigureErrorViewModel viewModel = mViewModel;
        // With no view model set, clicks on either button are ignored.
        if (viewModel != null) {
            // Ids other than 1 and 2 match no case and do nothing.
            switch(sourceId) {
                case 1: {
                    viewModel.onMustRetry();
                    break;
                }
                case 2: {
                    viewModel.backRequested();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
