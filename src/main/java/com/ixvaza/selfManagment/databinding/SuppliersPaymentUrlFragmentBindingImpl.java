/*
 * Binds a SuppliersPaymentViewModel to a layout made of a root ConstraintLayout and a WebView,
 * passing the host held in the view model's observable navigation value to
 * BindingAdaptersKt.setUpWebView. Setting the view model, or a change in the observed value, sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings then reads and clears those bits
 * under the object's lock, re-registers the observable as local field 0 and pushes its current
 * value to the WebView. Bit 0x1 means the observable changed, 0x2 means the view model was
 * replaced, and 0x4 means a full invalidation.
 */
package com.ixvaza.selfManagment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.state.ObservableValue;

import com.ixvaza.network.host.Host;
import com.ixvaza.selfManagment.BR;
import com.ixvaza.selfManagment.ui.suppliersPayment.viewModel.SuppliersPaymentViewModel;
import com.ixvaza.viewutils.dataBinding.BindingAdaptersKt;

public class SuppliersPaymentUrlFragmentBindingImpl extends SuppliersPaymentUrlFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SuppliersPaymentUrlFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views into an array: index 0 is the root layout and index 1 the
        // WebView. Both static tables are null, so there are no included layouts and no extra id
        // lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SuppliersPaymentUrlFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields, matching the single local field id 0
        // used in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (WebView) bindings[1]
            );
        this.clRoot.setTag(null);
        this.webview.setTag(null);
        setRootTag(root);
        // Setting bit 0x4 makes the first executeBindings run the setUpWebView branch even before
        // any view model is set, so the WebView is first configured with null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set dirty bit counts as pending, and there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewmodel is accepted; any other id returns false and leaves the state
        // unchanged, and a value of the wrong type fails on the cast.
        if (BR.viewmodel == variableId) {
            setViewmodel((SuppliersPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable SuppliersPaymentViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelNavigateToSuppliersPaymentWebView((ObservableValue<Host.RealHost>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelNavigateToSuppliersPaymentWebView(ObservableValue<Host.RealHost> ViewmodelNavigateToSuppliersPaymentWebView, int fieldId) {
        // Only BR._all notifications mark the observable dirty; any other field id returns false
        // and triggers no rebind.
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
            // The flags are cleared inside the lock, so a change that arrives while bindings run
            // sets fresh bits and schedules another pass.
            mDirtyFlags = 0;
        }
        SuppliersPaymentViewModel viewmodel = mViewmodel;
        ObservableValue<Host.RealHost> navigateToSuppliersPaymentWebView = null;
        Host.RealHost viewmodelNavigateToSuppliersPaymentWebViewGetValue = null;

        // The mask 0x7 covers all three bits, so any kind of change re-reads the view model and
        // its observable.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewmodel != null) {
                // read viewmodel.navigateToSuppliersPaymentWebView
                navigateToSuppliersPaymentWebView = viewmodel.getNavigateToSuppliersPaymentWebView();
            }
            // Re-registering id 0 on each pass moves the listener to the current view model's
            // observable, and null is passed when there is no view model.
            updateLiveDataRegistration(0, navigateToSuppliersPaymentWebView);


            if (navigateToSuppliersPaymentWebView != null) {
                // read viewmodel.navigateToSuppliersPaymentWebView.value
                viewmodelNavigateToSuppliersPaymentWebViewGetValue = navigateToSuppliersPaymentWebView.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This receives null whenever the view model, its observable or the observable's value
            // is null.
            BindingAdaptersKt.setUpWebView(this.webview, viewmodelNavigateToSuppliersPaymentWebViewGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewmodel.navigateToSuppliersPaymentWebView
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
