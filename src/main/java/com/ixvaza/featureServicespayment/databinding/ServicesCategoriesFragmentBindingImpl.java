/*
 * Implements the fragment binding. Views are located once into an array, the two included layouts
 * become child bindings, and later changes funnel through mDirtyFlags. setViewModel and a new
 * servicesTypes value set bits and request a rebind. executeBindings then takes and clears those
 * bits under the lock, re-reads servicesTypes, re-registers its observer, pushes the list to the
 * tab strip through setServicesCategoriesTabs, and finally runs both child bindings.
 * invalidateAll, setLifecycleOwner and hasPendingBindings also forward to both children.
 */
package com.ixvaza.featureServicespayment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixvaza.featureServicespayment.BR;
import com.ixvaza.featureServicespayment.R;

public class ServicesCategoriesFragmentBindingImpl extends ServicesCategoriesFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 8 matches the array size. setIncludes(0, ...) places both includes under the view in
        // slot 0 and puts their bindings in slots 2 and 3, which the constructor casts to
        // presentationLayout and notFoundLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"search_service_presentation", "search_service_not_found"},
            new int[] {2, 3},
            new int[] {R.layout.search_service_presentation,
                R.layout.search_service_not_found});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 are found by id; slot 1, the tab layout, is not listed here.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.rv_services_categories, 5);
        sViewsWithIds.put(R.id.progress_loader_background, 6);
        sViewsWithIds.put(R.id.progress_loader, 7);
    }

    public ServicesCategoriesFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ServicesCategoriesFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves local field ids 0, 1 and 2, which onFieldChange maps to presentationLayout,
        // servicesTypes and notFoundLayout.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.ixvaza.featureServicespayment.databinding.SearchServiceNotFoundBinding) bindings[3]
            , (com.ixvaza.featureServicespayment.databinding.SearchServicePresentationBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (com.ixvaza.featureServicespayment.utils.ServicesCategoriesToolbar) bindings[4]
            );
        this.clRoot.setTag(null);
        // Links each included binding to this one as its container, so their rebind requests run
        // through this binding.
        setContainedBinding(this.notFoundLayout);
        setContainedBinding(this.presentationLayout);
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the flag mapped to null below and lies inside the 0x32 mask, so the pass
                // after invalidation reads servicesTypes and sets the tabs even with no view
                // model.
                mDirtyFlags = 0x20L;
        }
        presentationLayout.invalidateAll();
        notFoundLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (presentationLayout.hasPendingBindings()) {
            return true;
        }
        if (notFoundLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presentationVisibility == variableId) {
            setPresentationVisibility((Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.featureServicespayment.presentation.categories.ServicesCategoriesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresentationVisibility(@Nullable Boolean PresentationVisibility) {
        this.mPresentationVisibility = PresentationVisibility;
    }

    public void setViewModel(@Nullable com.ixvaza.featureServicespayment.presentation.categories.ServicesCategoriesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 falls inside the 0x32 mask, so the next pass re-reads servicesTypes from the
            // new model; replacing a model with null leaves the tabs fed a null list.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings get the same owner so that observed values inside them follow this
        // screen's lifecycle.
        presentationLayout.setLifecycleOwner(lifecycleOwner);
        notFoundLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot an observable was registered under; an unknown slot returns
        // false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePresentationLayout((com.ixvaza.featureServicespayment.databinding.SearchServicePresentationBinding) object, fieldId);
            case 1 :
                return onChangeViewModelServicesTypes((app.state.ObservableValue<java.util.List<java.lang.String>>) object, fieldId);
            case 2 :
                return onChangeNotFoundLayout((com.ixvaza.featureServicespayment.databinding.SearchServiceNotFoundBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresentationLayout(com.ixvaza.featureServicespayment.databinding.SearchServicePresentationBinding PresentationLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelServicesTypes(app.state.ObservableValue<java.util.List<java.lang.String>> ViewModelServicesTypes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 is inside the 0x32 mask, so a new servicesTypes value makes the next
                    // pass re-read it and reset the tabs.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotFoundLayout(com.ixvaza.featureServicespayment.databinding.SearchServiceNotFoundBinding NotFoundLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 and 0x4 lie outside the 0x32 mask; they only make the flags non-zero so
                    // that a pass runs, and executeBindingsOn at the end refreshes the children.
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
            // Copying and clearing inside the lock means a change arriving while the views update
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<java.lang.String> viewModelServicesTypes = null;
        com.ixvaza.featureServicespayment.presentation.categories.ServicesCategoriesViewModel viewModel = mViewModel;
        app.state.ObservableValue<java.util.List<java.lang.String>> viewModelServicesTypesGetValue = null;

        // 0x32 is 0x20 | 0x10 | 0x2: full invalidation, new view model or new servicesTypes value.
        // For example, dirtyFlags 0x4 from notFoundLayout gives 0x4 & 0x32 = 0, so the tabs keep
        // their last list.
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewModel != null) {
                    // read viewModel.servicesTypes
                    viewModelServicesTypesGetValue = viewModel.getServicesTypes();
                }
                // Registering under id 1 moves the observer to the current observable; with a null
                // view model it receives null and only drops the previous registration.
                updateLiveDataRegistration(1, viewModelServicesTypesGetValue);


                if (viewModelServicesTypesGetValue != null) {
                    // read viewModel.servicesTypes.value
                    viewModelServicesTypes = viewModelServicesTypesGetValue.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // viewModelServicesTypes is null here whenever the view model, its observable or its
            // value is null.
            com.ixvaza.featureServicespayment.utils.ServiceBindingAdaptersKt.setServicesCategoriesTabs(this.tabLayout, viewModelServicesTypes);
        }
        executeBindingsOn(presentationLayout);
        executeBindingsOn(notFoundLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presentationLayout
        flag 1 (0x2L): viewModel.servicesTypes
        flag 2 (0x4L): notFoundLayout
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
