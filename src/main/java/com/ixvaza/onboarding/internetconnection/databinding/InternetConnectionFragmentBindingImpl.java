/*
 * Binds the internet-connection choice screen. It locates the root, the chip and wifi cards, the
 * already-connected text and four id-only views. On a full rebind it attaches one click listener
 * each to the chip card, the wifi card and the already-connected text. Clicks come back through
 * _internalCallbackOnClick with the listener's source id and call the matching request method on
 * the current view model. The dirty mask is changed under the binding's lock by invalidateAll and
 * setViewModel and is consumed by executeBindings.
 */
package com.ixvaza.onboarding.internetconnection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.onboarding.internetconnection.BR;
import com.ixvaza.onboarding.internetconnection.R;

public class InternetConnectionFragmentBindingImpl extends InternetConnectionFragmentBinding implements com.ixvaza.onboarding.internetconnection.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These id-only views take slots 4 to 7; tagged views fill slots 0 to 3.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.chip_button_icon, 6);
        sViewsWithIds.put(R.id.wifi_button_icon, 7);
    }
    // listeners
    private final android.view.View.OnClickListener wifiClickListener;
    private final android.view.View.OnClickListener alreadyConnectedClickListener;
    private final android.view.View.OnClickListener chipClickListener;

    public InternetConnectionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots are tagged views 0 to 3 (root, chip, wifi, already connected) plus id-only
        // views 4 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private InternetConnectionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.view.View) bindings[7]
            );
        // The layout tags served only to locate views in mapBindings and are cleared once the
        // views are held.
        this.alreadyConnected.setTag(null);
        this.chip.setTag(null);
        this.clRoot.setTag(null);
        this.wifi.setTag(null);
        setRootTag(root);
        // listeners
        wifiClickListener = new com.ixvaza.onboarding.internetconnection.generated.callback.OnClickListener(this, 2);
        alreadyConnectedClickListener = new com.ixvaza.onboarding.internetconnection.generated.callback.OnClickListener(this, 3);
        chipClickListener = new com.ixvaza.onboarding.internetconnection.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 drops any pending 0x1, which executeBindings ignores anyway.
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
        // Only the viewModel variable is known; other ids return false without changing anything.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.onboarding.internetconnection.viewmodel.InternetConnectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.onboarding.internetconnection.viewmodel.InternetConnectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records the change but causes no view write, because the listeners read
            // mViewModel when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches listeners; the listener objects never change, so one pass
        // per invalidation is enough.
        if ((dirtyFlags & 0x2L) != 0) {

            this.alreadyConnected.setOnClickListener(alreadyConnectedClickListener);
            this.chip.setOnClickListener(chipClickListener);
            this.wifi.setOnClickListener(wifiClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // The case order differs from id order, but each case matches one listener; an unknown id
        // is ignored.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.onWifiOptionRequested()
                com.ixvaza.onboarding.internetconnection.viewmodel.InternetConnectionViewModel viewModel = mViewModel;


                // Clicks that arrive before a view model is set are dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onWifiOptionRequested();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.onAlreadyConnectedOptionRequested()
                com.ixvaza.onboarding.internetconnection.viewmodel.InternetConnectionViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAlreadyConnectedOptionRequested();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.onChipOptionRequested()
                com.ixvaza.onboarding.internetconnection.viewmodel.InternetConnectionViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onChipOptionRequested();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel changed
        0x2L: full rebind pending
    */
}
