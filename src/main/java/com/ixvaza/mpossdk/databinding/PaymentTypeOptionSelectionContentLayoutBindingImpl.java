/*
 * Implements the content layout binding for a PaymentViewModel. It maps the layout's views into
 * slots, tracks pending work in a bit mask, and sets the visibility of tvTitle from the model's
 * getPaymentEnabledState value. Setting a model, or a change in the observed ObservableValue, sets
 * a dirty bit and requests a rebind. executeBindings then reads and clears the mask under a lock,
 * re-registers the observed value in slot 0, and shows the title only when that value is true. The
 * mDirtyFlags bits are 0x1 for a changed observed value, 0x2 for a replaced model and 0x4 for full
 * invalidation.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;

import app.state.ObservableValue;

import app.transactiontype.PaymentViewModel;

public class PaymentTypeOptionSelectionContentLayoutBindingImpl extends PaymentTypeOptionSelectionContentLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps cl_contentRoot and rv_options to slots 2 and 3. Slots 0 and 1, which the
        // constructor reads as the root ScrollView and the title, are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.cl_contentRoot, 2);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.rv_options, 3);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public PaymentTypeOptionSelectionContentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of four slots, matching the indices 0 to 3 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PaymentTypeOptionSelectionContentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: the single ObservableValue that executeBindings
        // registers at local field 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the tags on the root and the title removes the markers used to find them while
        // mapping.
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings run applies the initial title
        // visibility even when no model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any earlier bits with the single
                // full-invalidation bit 0x4, which the 0x7 mask in executeBindings still matches.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still due; only executeBindings resets the mask
            // to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is recognised, and its value must be a PaymentViewModel or null; for
        // any other ID the method returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PaymentViewModel ViewModel) {
        // The field is written before the dirty bit is raised, so the next executeBindings reads
        // the new model. Bit 0x2 records the model change.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the ObservableValue registered in executeBindings; any other
                // local field ID returns false.
                return onChangeViewModelShowHintSubtitle((ObservableValue<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowHintSubtitle(ObservableValue<java.lang.Boolean> ViewModelShowHintSubtitle, int fieldId) {
        // Only a change reported for BR._all sets bit 0x1. Returning true tells the base class
        // that a rebind is needed; other field IDs leave the flags untouched.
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
            // The flags are copied and cleared inside the lock, so a change that arrives during
            // this pass sets fresh bits for another pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowHintSubtitleViewVISIBLEViewGONE = 0;
        ObservableValue<java.lang.Boolean> viewModelShowHintSubtitle = null;
        PaymentViewModel viewModel = mViewModel;
        boolean viewModelShowHintSubtitleValue = false;
        java.lang.Boolean viewModelShowHintSubtitleGetValue = null;

        // Any of the three bits triggers a recompute. For example, if getPaymentEnabledState holds
        // TRUE the title becomes VISIBLE; a null model, null observable or null value unboxes to
        // false and gives GONE.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.showHintSubtitle
                    viewModelShowHintSubtitle = viewModel.getPaymentEnabledState();
                }
                // Registration runs even when the model is null, passing null, so slot 0 follows
                // the current model's observable or nothing at all.
                updateLiveDataRegistration(0, viewModelShowHintSubtitle);


                if (viewModelShowHintSubtitle != null) {
                    // read viewModel.showHintSubtitle.getValue()
                    viewModelShowHintSubtitleGetValue = viewModelShowHintSubtitle.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showHintSubtitle.getValue())
                viewModelShowHintSubtitleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowHintSubtitleGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelShowHintSubtitleValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showHintSubtitle.getValue()) ? View.VISIBLE : View.GONE
                viewModelShowHintSubtitleViewVISIBLEViewGONE = ((viewModelShowHintSubtitleValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Visibility is written only when some dirty bit was present, so a pass with no
            // changes leaves the view as it is.
            this.tvTitle.setVisibility(viewModelShowHintSubtitleViewVISIBLEViewGONE);
        }
    }
    /**
     * All bits start set, so hasPendingBindings reports true until the first executeBindings
     * clears them.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
