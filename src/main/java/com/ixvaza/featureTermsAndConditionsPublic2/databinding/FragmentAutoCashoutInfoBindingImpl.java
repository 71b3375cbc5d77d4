/*
 * Concrete binding for the info screen. No view values come from data; it only wires click
 * listeners on the finish and see-receipt buttons to the view model. In the dirty flags, bit 0
 * means the model was set and bit 1 means a full rebind was requested. executeBindings acts only
 * on bit 1, where it attaches the listeners. Setting the model schedules a pass that changes
 * nothing on screen, because the listeners read mViewModel when clicked.
 */
package com.ixvaza.featureTermsAndConditionsPublic2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureTermsAndConditionsPublic2.BR;
import com.ixvaza.featureTermsAndConditionsPublic2.R;

public class FragmentAutoCashoutInfoBindingImpl extends FragmentAutoCashoutInfoBinding implements com.ixvaza.featureTermsAndConditionsPublic2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 3 to 8 are views found only by id. Indices 0 to 2 are the root, the finish
        // button and the see-receipt button, taken from their binding tags.
        sViewsWithIds.put(R.id.cl_activation, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_description, 5);
        sViewsWithIds.put(R.id.image_send_money, 6);
        sViewsWithIds.put(R.id.tv_description_backend, 7);
        sViewsWithIds.put(R.id.b_continue, 8);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentAutoCashoutInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8; bContinue is at index 8 and gets no listener.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAutoCashoutInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing on this screen is observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            );
        // The tags are cleared on the three views that were found by binding tag.
        this.bSeeReceipt.setTag(null);
        this.clRoot.setTag(null);

        this.ibFinish.setTag(null);

        setRootTag(root);
        // listeners
        mCallback1 = new com.ixvaza.featureTermsAndConditionsPublic2.generated.callback.OnClickListener(this, 1);
        // Id 1 goes to the finish button and id 2 to the see-receipt button, as executeBindings
        // attaches them.
        mCallback2 = new com.ixvaza.featureTermsAndConditionsPublic2.generated.callback.OnClickListener(this, 2);
        // Queues the first pass after the listeners exist, so the first pass attaches listeners
        // that are not null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, which is the one bit executeBindings reacts to.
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
        // Any id other than BR.viewModel returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.cashout.automatic.viewmodel.AutoCashOutInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.cashout.automatic.viewmodel.AutoCashOutInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 is not set here, so the rebind that follows attaches no listeners and makes no
            // view changes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can need a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a request made during this pass
            // marks the next one.
            mDirtyFlags = 0;
        }
        // With only bit 0 set (the model replaced), the pass does nothing.
        if ((dirtyFlags & 0x2L) != 0) {

            this.bSeeReceipt.setOnClickListener(mCallback2);
            this.ibFinish.setOnClickListener(mCallback1);
        }
    }
    // sourceId 1: finish button, 2: see receipt button
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.ixvaza.cashout.automatic.viewmodel.AutoCashOutInfoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read when the click happens, so a click before setViewModel is ignored.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With a model present, the finish button calls backRequested.
                if (viewModelJavaLangObjectNull) {

                    // viewModel.backRequested()
                    viewModel.backRequested();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // viewModel.backRequested()
                    viewModel.backRequested();
                }
                break;
            }
        }
    }
    // bit 0: viewModel set, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
