/*
 * Binds a layout with two subsidiary text views to a CashInWithCashViewModel: on the first rebind
 * each view gets a throttled click listener, and a click looks up that view's URL string resource
 * and passes it to the view model. mDirtyFlags tracks pending work: bit 0x1 marks a new view model
 * and bit 0x2 marks a full invalidation. executeBindings acts only on 0x2, because the view model
 * is read when a click happens rather than at bind time. Clicks reach _internalCallbackOnClick
 * carrying the source id that the constructor gave each listener.
 */
package com.ixvaza.featureCashIn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.featureCashIn.BR;

public class FragmentCashInSubsidiariesBindingImpl extends FragmentCashInSubsidiariesBinding implements com.ixvaza.featureCashIn.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * mCallback6 reports source id 1 for tvSubsidiary1, and mCallback7 reports source id 2 for
     * tvSubsidiary2.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with exactly
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentCashInSubsidiariesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array: slot 0 is the root LinearLayout, and slots 1 and 2 are
        // the two subsidiary text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCashInSubsidiariesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the lookup tags once the views are captured, and setRootTag then links the root
        // view back to this binding.
        this.llRoot.setTag(null);
        this.tvSubsidiary1.setTag(null);
        this.tvSubsidiary2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.ixvaza.featureCashIn.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.ixvaza.featureCashIn.generated.callback.OnClickListener(this, 2);
        // Needed so the first executeBindings sees 0x2 and attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1, which loses nothing, because 0x2 already
                // covers all the work this binding does.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x1 alone, counts as pending even though executeBindings
            // would do nothing for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.featureCashIn.presentation.cash.CashInWithCashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.featureCashIn.presentation.cash.CashInWithCashViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is recorded, but executeBindings tests only 0x2, so a new view model does not
            // reattach listeners; clicks read mViewModel directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields (local field count 0), so no change notification can
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change made during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, flags of 0x1 alone skip this block, while 0x2 or 0x3 attach both listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            com.ixvaza.view.extensions.ViewExtensionsKt.setOnThrottledClickListener(this.tvSubsidiary1, mCallback6);
            com.ixvaza.view.extensions.ViewExtensionsKt.setOnThrottledClickListener(this.tvSubsidiary2, mCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.ixvaza.featureCashIn.presentation.cash.CashInWithCashViewModel viewModel = mViewModel;

        // The source id identifies the clicked view: 1 is tvSubsidiary1 and 2 is tvSubsidiary2.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // tvSubsidiary1.getResources().getString(R.string.feature_cash_in_subsidiary_1_url)
                java.lang.String tvSubsidiary1GetResourGetStrin = null;

                // A click while no view model is set is silently ignored.
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {

                    // The URL is resolved from the clicked view's resources at click time, not
                    // cached during binding.
                    tvSubsidiary1GetResourGetStrin = tvSubsidiary1.getResources().getString(com.ixvaza.featureCashIn.R.string.feature_cash_in_subsidiary_1_url);

                    viewModel.onOpenSubsidiariesLocationsRequested(tvSubsidiary1GetResourGetStrin);
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull2 = false;
                // tvSubsidiary2.getResources().getString(R.string.feature_cash_in_subsidiary_2_url)
                java.lang.String tvSubsidiary2GetResourGetStrin3 = null;

                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {

                    // Same as case 1, but using the second subsidiary's string resource.
                    tvSubsidiary2GetResourGetStrin3 = tvSubsidiary2.getResources().getString(com.ixvaza.featureCashIn.R.string.feature_cash_in_subsidiary_2_url);

                    viewModel.onOpenSubsidiariesLocationsRequested(tvSubsidiary2GetResourGetStrin3);
                }
                break;
            }
        }
    }
}
