/*
 * Binds a services screen layout to a ServicesViewModel. It shows or hides the root container
 * depending on whether servicesState holds a value, sets the title from autoSelectCompany through
 * ServiceBindingAdapters, and forwards back-button clicks to backRequested. Changes arrive as bits
 * in mDirtyFlags, set by setViewModel, invalidateAll or the two observer callbacks reached through
 * onFieldChange. executeBindings takes and clears those bits under the lock, reads only the
 * sources whose bits are set, and updates only the views that depend on them, following the flag
 * mapping at the end of the class.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.selreren.ServicesViewModel;

import service.binding.ServiceBindingAdapters;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import app.state.ObservableValue;

import app.cards.state.ToCarrierListDirection;

public class ServicesFragmentLayoutBindingImpl extends ServicesFragmentLayoutBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are mapped to fixed slots here
        // (tv_content to 3, rv_services_options to 4) so mapBindings can place them in the
        // bindings array; slots 0 to 2 hold the tagged views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.rv_services_options, 4);
    }
    @NonNull
    private final android.view.View.OnClickListener mCallback48;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with the
     * single full-refresh bit 0x8.
     */
    private long mDirtyFlags = -1L;

    public ServicesFragmentLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, covering slots 0 to 4 that the private constructor
        // casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ServicesFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, ids 0 and 1, matching the ids used in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.clRoot.setTag(null);
        this.ibBack.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // The id 1 given here comes back as sourceId in _internalCallbackOnClick; with only one
        // listener that method does not need to check it.
        mCallback48 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside every mask used in executeBindings (0xd, 0xe and 0x8 itself),
                // so a full invalidation recomputes visibility and title and also attaches the
                // click listener; for example 0x8 & 0xd = 0x8, which is non-zero.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts, whether it came from a source change, a new view model or a
            // full invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout; any other id returns false and
        // leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((ServicesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ServicesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of both masks 0xd and 0xe, so a new view model causes both servicesState
            // and autoSelectCompany to be re-read and their observers to be moved to the new
            // sources.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration: 0 for servicesState and 1
        // for autoSelectCompany. An unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowListOfCarriers((ObservableValue<ToCarrierListDirection>) object, fieldId);
            case 1 :
                return onChangeViewModelCarrierType((ObservableValue<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowListOfCarriers(ObservableValue<ToCarrierListDirection> ViewModelShowListOfCarriers, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty; any other property id
        // returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCarrierType(ObservableValue<java.lang.String> ViewModelCarrierType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside one lock means a change that arrives while
            // bindings run sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ServicesViewModel viewModel = mViewModel;
        java.lang.String viewModelCarrierTypeGetValue = null;
        int viewModelShowListOfCarriersGetValueInt0 = 0;
        boolean viewModelShowListOfCarriersGetValue = false;
        ObservableValue<ToCarrierListDirection> viewModelShowListOfCarriers = null;
        ObservableValue<java.lang.String> viewModelCarrierType = null;
        ToCarrierListDirection viewModelShowListOfCarriersGetValue1 = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd combines servicesState (0x1), viewModel (0x4) and the full-refresh bit (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.servicesState
                        viewModelShowListOfCarriers = viewModel.getServicesState();
                    }
                    // Runs even when the view model is null, so the observer for id 0 follows the
                    // current source and drops the old one.
                    updateLiveDataRegistration(0, viewModelShowListOfCarriers);


                    if (viewModelShowListOfCarriers != null) {
                        // read viewModel.servicesState.getValue()
                        viewModelShowListOfCarriersGetValue1 = viewModelShowListOfCarriers.getValue();
                    }


                    // read viewModel.servicesState.getValue() != null
                    viewModelShowListOfCarriersGetValue = (viewModelShowListOfCarriersGetValue1) != (null);
                // Records on the local copy which branch of the visibility expression was taken,
                // as bits 4 and 5 of the flag mapping.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelShowListOfCarriersGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read viewModel.servicesState.getValue() != null ? View.VISIBLE : View.INVISIBLE
                viewModelShowListOfCarriersGetValueInt0 = ((viewModelShowListOfCarriersGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0xe combines autoSelectCompany (0x2), viewModel (0x4) and the full-refresh bit
            // (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.autoSelectCompany
                        viewModelCarrierType = viewModel.getAutoSelectCompany();
                    }
                    updateLiveDataRegistration(1, viewModelCarrierType);


                    if (viewModelCarrierType != null) {
                        // read viewModel.autoSelectCompany.getValue()
                        viewModelCarrierTypeGetValue = viewModelCarrierType.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // This uses the same mask as the block that computed the value, so the visibility is
            // only applied in a pass that has just recomputed it.
            this.clRoot.setVisibility(viewModelShowListOfCarriersGetValueInt0);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener object never changes, so it is attached only on a full refresh.
            this.ibBack.setOnClickListener(mCallback48);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The title adapter receives null when the view model, the LiveData or its value is
            // missing.
            ServiceBindingAdapters.setCarrierTypeTitle(this.tvTitle, viewModelCarrierTypeGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        ServicesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Clicks that arrive while no view model is set are ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.backRequested();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.servicesState
        flag 1 (0x2L): viewModel.autoSelectCompany
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.servicesState.getValue() != null ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): viewModel.servicesState.getValue() != null ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
