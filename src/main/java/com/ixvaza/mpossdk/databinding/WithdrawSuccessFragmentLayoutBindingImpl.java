/*
 * Turns four observable values of a TransferViewModel into text, visibility and click handling on
 * the withdraw-success views. Changes arrive through setViewModel or through onFieldChange for the
 * registered observables; each sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * later snapshots and clears those bits and redoes only the affected views. Three click listeners,
 * created once in the constructor, report back through _internalCallbackOnClick with a source
 * number that picks the model method to run.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import app.state.ObservableValue;

import app.deposit.transfer.TransferViewModel;

public class WithdrawSuccessFragmentLayoutBindingImpl extends WithdrawSuccessFragmentLayoutBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the five views that need an ID lookup are mapped here, to slots 8–12 of the
        // mapBindings array. Slots 0–7 are filled from the layout's binding tags, which together
        // make the 13 slots requested in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_topBkg, 8);
        sViewsWithIds.put(R.id.iv_check, 9);
        sViewsWithIds.put(R.id.tv_successText, 10);
        sViewsWithIds.put(R.id.tv_amount, 11);
        sViewsWithIds.put(R.id.tv_transactionNumber, 12);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * The numbers in the mCallback names differ from their source IDs: mCallback5 is source 2
     * (btGoToJalvoNo), mCallback4 is source 3 (btDone) and mCallback6 is source 1 (ibFinish).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public WithdrawSuccessFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private WithdrawSuccessFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the four cases of onFieldChange and
        // the registration IDs 0–3 used in executeBindings. Each bindings index feeds the
        // superclass parameter in that position; for example, bindings[7] becomes btDone.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            );
        // The views located by binding tag have those tags cleared once they are mapped;
        // setRootTag then stores this binding on the root view so it can be found again from the
        // view.
        this.btDone.setTag(null);
        this.btGoToJalvoNo.setTag(null);
        this.clRoot.setTag(null);
        this.ibFinish.setTag(null);
        this.tvTransactionNumberValue.setTag(null);
        this.tvTransferOf.setTag(null);
        this.tvTransferReceiver.setTag(null);
        this.tvTransferReceiverValue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone forces a full rebind because every mask in executeBindings (0x31,
                // 0x32, 0x34, 0x38 and 0x3f) includes it. Assigning rather than OR-ing discards
                // other pending bits, which 0x20 already covers.
                mDirtyFlags = 0x20L;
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
        // Only the viewModel variable belongs to this layout; any other ID returns false so the
        // caller can tell the variable was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((TransferViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TransferViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of each per-observable mask, so a new model makes the next pass re-read
            // and re-register all four observables. The click listeners are not reattached,
            // because they depend only on 0x20.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is getHasId, 1
        // getTransferIdTextLive, 2 getDisplayNameLive and 3 getSuccessFlag. Returning true leads
        // ViewDataBinding to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasJalvoNo((ObservableValue<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTransactionNumber((ObservableValue<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelOwnerFullName((ObservableValue<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsWithdrawal((ObservableValue<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasJalvoNo(ObservableValue<java.lang.Boolean> ViewModelHasJalvoNo, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1; any other fieldId returns false and
        // leaves the views untouched. The three handlers below follow the same rule with bits 0x2,
        // 0x4 and 0x8.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelTransactionNumber(ObservableValue<java.lang.String> ViewModelTransactionNumber, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelOwnerFullName(ObservableValue<java.lang.String> ViewModelOwnerFullName, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeViewModelIsWithdrawal(ObservableValue<java.lang.Boolean> ViewModelIsWithdrawal, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change flagged while the views
            // below are being updated stays in mDirtyFlags for the next pass instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableValue<java.lang.Boolean> viewModelHasJalvoNo = null;
        TransferViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsWithdrawalGetValue = null;
        java.lang.String viewModelTransactionNumberGetValue = null;
        boolean viewModelIsWithdrawalZero = false;
        ObservableValue<java.lang.String> viewModelOwnerFullName = null;
        boolean safeUnboxViewModelIsWithdrawal = false;
        java.lang.String viewModelDisplayNameLiveJavaLangStringTvTransferOfAndroidStringStringTvTransferOfValue2AndroidStringStringTvTransferOfValue = null;
        java.lang.Boolean viewModelHasJalvoNoGetValue = null;
        ObservableValue<java.lang.Boolean> viewModelIsWithdrawal = null;
        java.lang.String viewModelDisplayNameLiveGetValue = null;
        ObservableValue<java.lang.String> viewModelTransactionNumber = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasJalvoNo
                        viewModelHasJalvoNo = viewModel.getHasId();
                    }
                    // Registration runs even when the model or its observable is null; a null
                    // drops whatever observer slot 0 held from a previous model.
                    updateLiveDataRegistration(0, viewModelHasJalvoNo);


                    if (viewModelHasJalvoNo != null) {
                        // read viewModel.hasJalvoNo.getValue()
                        viewModelHasJalvoNoGetValue = viewModelHasJalvoNo.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.transactionNumber
                        viewModelTransactionNumber = viewModel.getTransferIdTextLive();
                    }
                    updateLiveDataRegistration(1, viewModelTransactionNumber);


                    if (viewModelTransactionNumber != null) {
                        // read viewModel.transactionNumber.getValue()
                        viewModelTransactionNumberGetValue = viewModelTransactionNumber.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ownerFullName
                        viewModelOwnerFullName = viewModel.getDisplayNameLive();
                    }
                    updateLiveDataRegistration(2, viewModelOwnerFullName);


                    if (viewModelOwnerFullName != null) {
                        // read viewModel.ownerFullName.getValue()
                        viewModelDisplayNameLiveGetValue = viewModelOwnerFullName.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isWithdrawal
                        viewModelIsWithdrawal = viewModel.getSuccessFlag();
                    }
                    updateLiveDataRegistration(3, viewModelIsWithdrawal);


                    // safeUnbox turns a null observable or a null value into false. A model
                    // without a success value is therefore treated as false: tvTransferOf gets
                    // transfer_amount_sent, and both receiver views are handed true.
                    if (viewModelIsWithdrawal != null) {
                        // read viewModel.isWithdrawal.getValue()
                        viewModelIsWithdrawalGetValue = viewModelIsWithdrawal.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isWithdrawal.getValue())
                    safeUnboxViewModelIsWithdrawal = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsWithdrawalGetValue);
                if((dirtyFlags & 0x38L) != 0) {
                    if(safeUnboxViewModelIsWithdrawal) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read !viewModel.isWithdrawal.getValue()
                    viewModelIsWithdrawalZero = !safeUnboxViewModelIsWithdrawal;
                // The text is read from tvTransferOf's resources: true gives
                // transfer_withdrawn_amount, while false or null gives transfer_amount_sent.
                if((dirtyFlags & 0x38L) != 0) {
                    // read viewModel.isWithdrawal
                    viewModelDisplayNameLiveJavaLangStringTvTransferOfAndroidStringStringTvTransferOfValue2AndroidStringStringTvTransferOfValue = ((safeUnboxViewModelIsWithdrawal) ? (tvTransferOf.getResources().getString(R.string.transfer_withdrawn_amount)) : (tvTransferOf.getResources().getString(R.string.transfer_amount_sent)));
                }
            }
        }

        if ((dirtyFlags & 0x3fL) != 0) {

            // Only a full invalidation sets 0x20, so the listeners are attached once and a later
            // setViewModel (0x10) skips this step.
            if ((dirtyFlags & 0x20L) != 0) {
                this.btDone.setOnClickListener(mCallback4);
                this.btGoToJalvoNo.setOnClickListener(mCallback5);
                this.ibFinish.setOnClickListener(mCallback6);
            }
            if ((dirtyFlags & 0x31L) != 0) {

                com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisible(this.btGoToJalvoNo, viewModelHasJalvoNoGetValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                TextViewBindingAdapter.setText(this.tvTransactionNumberValue, viewModelTransactionNumberGetValue);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                TextViewBindingAdapter.setText(this.tvTransferOf, viewModelDisplayNameLiveJavaLangStringTvTransferOfAndroidStringStringTvTransferOfValue2AndroidStringStringTvTransferOfValue);
                // The receiver label and value get the inverse of the success flag, so both
                // receive false when getSuccessFlag holds true.
                com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisible(this.tvTransferReceiver, viewModelIsWithdrawalZero);
                com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisible(this.tvTransferReceiverValue, viewModelIsWithdrawalZero);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                // tvTransferReceiverValue is written under two masks, its visibility under 0x38
                // and its text under 0x34, so a name change alone leaves its visibility as it was
                // last set.
                TextViewBindingAdapter.setText(this.tvTransferReceiverValue, viewModelDisplayNameLiveGetValue);
            }
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        TransferViewModel viewModel = mViewModel;



        // sourceId comes from the listener created in the constructor: source 2 calls dismiss,
        // while sources 1 and 3 both call backRequested. If no model is set at click time, nothing
        // happens.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.dismiss();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.backRequested();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.backRequested();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasJalvoNo
        flag 1 (0x2L): viewModel.transactionNumber
        flag 2 (0x4L): viewModel.ownerFullName
        flag 3 (0x8L): viewModel.isWithdrawal
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.isWithdrawal.getValue() is false
        flag 7 (0x80L): viewModel.isWithdrawal.getValue() is true
    flag mapping end*/
}
