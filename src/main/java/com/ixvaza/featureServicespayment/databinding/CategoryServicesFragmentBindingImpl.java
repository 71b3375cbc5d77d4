/*
 * Binds a CategoryServicesViewModel to the category services screen: the back button forwards
 * clicks to the model, and the title shows the title of the model's observed service category.
 * Pending work is kept as bits in mDirtyFlags, changed only under this object's lock: 0x1 for a
 * category change, 0x2 for a new model, 0x4 for a full invalidation. requestRebind schedules
 * executeBindings, which takes and clears those bits and updates only the views they cover. The
 * category is observed in registration slot 0, and its changes return through onFieldChange.
 */
package com.ixvaza.featureServicespayment.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.featureServicespayment.BR;
import com.ixvaza.featureServicespayment.R;
import com.ixvaza.featureServicespayment.generated.callback.OnClickListener;
import com.ixvaza.featureServicespayment.model.ServiceCategory;
import com.ixvaza.featureServicespayment.presentation.services.CategoryServicesViewModel;

import app.state.ObservableValue;

public class CategoryServicesFragmentBindingImpl extends CategoryServicesFragmentBinding implements com.ixvaza.featureServicespayment.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expressions are given fixed slots, 3 and 4, so mapBindings
        // puts them into the bindings array alongside the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.barrier_header, 3);
        sViewsWithIds.put(R.id.rv_services, 4);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public CategoryServicesFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 5 entries, one for each slot from 0 to 4 used by the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CategoryServicesFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single slot 0 used for
        // serviceCategory.
        super(bindingComponent, root, 1
            , (Barrier) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ImageButton) bindings[1]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[2]
            );
        // Clears the layout tags that were used to locate these views during mapping.
        this.clRoot.setTag(null);
        this.ibBack.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Source id 1 is the only click source here, so _internalCallbackOnClick does not check
        // it.
        mCallback2 = new OnClickListener(this, 1);
        // Sets 0x4, so the first pass installs the back listener and computes the title, because
        // 0x4 also falls inside the 0x7 mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces any pending bits; 0x4 alone still
                // triggers every update block in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id returns false and nothing is stored.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.featureServicespayment.presentation.services.CategoryServicesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.featureServicespayment.presentation.services.CategoryServicesViewModel ViewModel) {
        // The field is set before the flag, so a binding pass triggered by the flag reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding's bindable properties that viewModel changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelServiceCategory((ObservableValue<ServiceCategory>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelServiceCategory(ObservableValue<ServiceCategory> ViewModelServiceCategory, int fieldId) {
        // Only a whole-value change (BR._all) marks the title dirty; any other field id returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    @UiThread
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets changes that arrive during this pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryServicesViewModel viewModel = mViewModel;
        String viewModelServiceCategoryTitle = null;
        ObservableValue<ServiceCategory> viewModelServiceCategory = null;
        ServiceCategory viewModelServiceCategoryGetValue = null;

        // 0x7 covers all three bits; for example, setViewModel leaves 0x2, so the title is
        // recomputed but the click listener is not set again.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    viewModelServiceCategory = viewModel.getServiceCategory();
                }
                // Points slot 0 at the current category object, which is null when there is no
                // model, so a replaced model or category no longer drives the title.
                updateLiveDataRegistration(0, viewModelServiceCategory);

                if (viewModelServiceCategory != null) {
                    viewModelServiceCategoryGetValue = viewModelServiceCategory.getValue();
                }

                // If the model, the category holder or its value is null, the title stays null and
                // null is passed to setText.
                if (viewModelServiceCategoryGetValue != null) {
                    viewModelServiceCategoryTitle = viewModelServiceCategoryGetValue.getTitle();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is installed only on a full invalidation, which first happens in the
            // constructor.
            this.ibBack.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, viewModelServiceCategoryTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixvaza.featureServicespayment.presentation.services.CategoryServicesViewModel viewModel = mViewModel;

        // A click that arrives while no model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.backRequested();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.serviceCategory
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
