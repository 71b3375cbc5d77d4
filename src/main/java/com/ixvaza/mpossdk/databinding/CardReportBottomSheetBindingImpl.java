/*
 * Concrete binding for the card report bottom sheet: it places the layout's views in the base
 * fields, sends four click callbacks to the view model, and keeps button and radio enabled states
 * in step with two observable booleans. Each change sets a bit in mDirtyFlags under this object's
 * lock (0x1 loading, 0x2 canAdvance, 0x4 view model, 0x8 first full pass), and requestRebind
 * schedules work. executeBindings takes and clears the bits, re-reads only the affected values,
 * renews observation and pushes results to the views. Clicks reach _internalCallbackOnClick by
 * source id and are ignored while no view model is set.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import com.ixvaza.mpossdk.generated.callback.OnClickListener;
import com.ixvaza.viewutils.customviews.ProgressButtonView;

import app.state.ObservableValue;

import cardmodels.CardReportReason;

import app.cardDetails.CardReportViewModel;

public class CardReportBottomSheetBindingImpl extends CardReportBottomSheetBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get fixed slots 5 to 7 in the bindings
        // array; slots 0 to 4 come from views the layout marks for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_reportReasonsTitle, 5);
        sViewsWithIds.put(R.id.tv_reportReasonsContent, 6);
        sViewsWithIds.put(R.id.radioGroup, 7);
    }
    @NonNull
    private final View.OnClickListener mCallback14;
    @NonNull
    private final View.OnClickListener mCallback15;
    @NonNull
    private final View.OnClickListener mCallback12;
    @NonNull
    private final View.OnClickListener mCallback13;

    public CardReportBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7, cover every view this binding keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CardReportBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields: loading at id 0 and canAdvance at id 1, the same
        // ids used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (Button) bindings[4]
            , (ProgressButtonView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (RadioGroup) bindings[7]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // Clears the tags that marked these views during mapping, so the tags hold no binding data
        // afterwards.
        this.bCancel.setTag(null);
        this.bReport.setTag(null);
        this.clRoot.setTag(null);
        this.rbLost.setTag(null);
        this.rbStolen.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new OnClickListener(this, 3);
        mCallback15 = new OnClickListener(this, 4);
        mCallback12 = new OnClickListener(this, 1);
        mCallback13 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, but both masks in executeBindings include it (0x8 & 0xd =
                // 0x8, 0x8 & 0xe = 0x8), so one pass re-reads both observables and attaches the
                // listeners.
                mDirtyFlags = 0x8L;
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
        // Any other variable id returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((CardReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CardReportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in both masks 0xd and 0xe, so the next pass reads loading and
            // canAdvance from the new model; listeners are not re-attached because they read
            // mViewModel at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other id reports no change, so nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableValue<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCanAdvance((ObservableValue<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableValue<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only a whole-value change (BR._all) marks the field dirty; other property ids return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanAdvance(ObservableValue<java.lang.Boolean> ViewModelCanAdvance, int fieldId) {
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
            // Copying and clearing under the lock means a change made while views are updating
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean notViewModelLoading = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCanAdvanceGetValue = false;
        CardReportViewModel viewModel = mViewModel;
        ObservableValue<java.lang.Boolean> viewModelLoading = null;
        ObservableValue<java.lang.Boolean> viewModelCanAdvance = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // 0xd is 0x1 | 0x4 | 0x8: loading changed, the view model changed, or a full pass.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Re-registers id 0 against the current observable; with no view model the
                    // argument is null, so the old observable is no longer followed.
                    updateLiveDataRegistration(0, viewModelLoading);

                    // read !viewModel.loading.getValue().unbox()
                    notViewModelLoading = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null)));
                }
                // 0xe is 0x2 | 0x4 | 0x8: canAdvance changed, the view model changed, or a full
                // pass.
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.canAdvance
                        viewModelCanAdvance = viewModel.getCanAdvance();
                    }
                    updateLiveDataRegistration(1, viewModelCanAdvance);

                    // read viewModel.canAdvance.getValue().unbox()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCanAdvanceGetValue = ViewDataBinding.safeUnbox(viewModelCanAdvance != null ? viewModelCanAdvance.getValue() : null);
                }
        }
        // Listeners are attached only on a full pass, since they never change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.bCancel.setOnClickListener(mCallback15);
            this.bReport.setOnClickListener(mCallback14);
            this.rbLost.setOnClickListener(mCallback13);
            this.rbStolen.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.bReport.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelCanAdvanceGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Both radios are disabled while loading is true, so a reason cannot change
            // mid-request.
            this.rbLost.setEnabled(notViewModelLoading);
            this.rbStolen.setEnabled(notViewModelLoading);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        CardReportViewModel viewModel = mViewModel;

        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectReason(CardReportReason.Stolen);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectReason(CardReportReason.Lost);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.reportCard();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.backRequestedByUser();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.canAdvance
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    */
}
