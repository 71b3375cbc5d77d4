/*
 * Connects the amount-entry views to an InputAmountViewModel and two plain variables, and
 * re-renders only the views whose inputs changed. Setters and onChange handlers OR bits into
 * mDirtyFlags under the lock and request a rebind. executeBindings then snapshots and clears those
 * bits, reads the view model's observable values and registers an observer for each in slots 0 to
 * 3. It pushes the results into the confirm button, the error text, the funds text and the amount
 * hint. Clicks arrive through two OnClickListener stubs, whose ids route _internalCallbackOnClick
 * to backRequested or onConfirmAmount.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.BR;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.generated.callback.OnClickListener;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.amount.InputAmountState;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.amount.InputAmountViewModel;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.util.BindingAdaptersKt;
import com.model.ixvaza.model.MaterialMoney;

import app.state.ObservableValue;

import model.MaterialMoneyHelper;

public class FragmentInputAmountBindingImpl extends FragmentInputAmountBinding implements OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These four views are found by id rather than by tag. The values are their indexes in the
        // bindings array, 6 to 9, after the six tagged views at 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.v_white, 7);
        sViewsWithIds.put(R.id.tv_subtitle, 8);
        sViewsWithIds.put(R.id.til_amount, 9);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Both click stubs are built in the constructor. Each carries the id that selects a branch in
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback1;

    public FragmentInputAmountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The ten slots match the ten view fields passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentInputAmountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five local fields back the five observer slots that onFieldChange handles: 0
        // canContinue, 1 currentBalance, 2 qrPaymentAmount, 3 inputAmountState, 4 currentAmount.
        super(bindingComponent, root, 5
            , (com.ixvaza.view.text.AmountEditText) bindings[3]
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            );
        // Only the six views taken from bindings 0 to 5 have their tags cleared after mapping. The
        // id-mapped views are left as they are.
        this.amountEditText.setTag(null);
        this.btConfirm.setTag(null);
        this.clRoot.setTag(null);
        this.ibBack.setTag(null);
        this.tvError.setTag(null);
        this.tvFunds.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // The id, not the field name, picks the branch: id 2 is the stub set on btConfirm and id 1
        // the stub set on ibBack.
        mCallback1 = new OnClickListener(this, 1);
        // Runs after both stubs exist, so the first binding pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone matches every mask in executeBindings, so one pass binds all views
                // and sets the click listeners. The all-ones start value is replaced here.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or change notification until the next executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Routes by BR id to the typed setter. An unknown id changes nothing and returns
            // false, and a value of the wrong type fails on the cast.
            if (BR.zeroMoney == variableId) {
                setZeroMoney((MaterialMoney) variable);
            }
            else if (BR.currentAmount == variableId) {
                setCurrentAmount((LiveData) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((InputAmountViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setZeroMoney(MaterialMoney ZeroMoney) {
        this.mZeroMoney = ZeroMoney;
        synchronized(this) {
            // 0x20 matches only the 0xa0 mask, so a new zeroMoney recomputes just the hint.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.zeroMoney);
        super.requestRebind();
    }
    @Override
    public void setCurrentAmount(LiveData<MaterialMoney> CurrentAmount) {
        // Registers slot 4 before storing, so later changes to this LiveData come back through
        // onChangeCurrentAmount.
        updateLiveDataRegistration(4, CurrentAmount);
        this.mCurrentAmount = CurrentAmount;
        synchronized(this) {
            // 0x10 is in none of the masks in executeBindings, so this rebind updates no view. The
            // value is only read when the confirm button is clicked.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.currentAmount);
        super.requestRebind();
    }
    @Override
    public void setViewModel(InputAmountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in the 0xc1, 0xc2 and 0xcc masks, so all three view-model-driven views are
            // re-read and their observers move to the new view model.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Each onChange handler sets its slot's bit only for BR._all and returns true to request a
     * rebind. Any other field id is ignored and returns false.
     */
    private boolean onChangeViewModelCanContinue(ObservableValue<Boolean> ViewModelCanContinue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentBalance(ObservableValue<MaterialMoney> ViewModelCurrentBalance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQrPaymentAmount(ObservableValue<QRPaymentData.QRPaymentAmount> QrPaymentAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputAmountState(ObservableValue<InputAmountState> InputAmountState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrentAmount(LiveData<MaterialMoney> CurrentAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot number given at registration. Each cast relies on that slot
        // holding the matching type, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanContinue((ObservableValue<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentBalance((ObservableValue<MaterialMoney>) object, fieldId);
            case 2 :
                return onChangeQrPaymentAmount((ObservableValue<QRPaymentData.QRPaymentAmount>) object, fieldId);
            case 3 :
                return onChangeInputAmountState((ObservableValue<InputAmountState>) object, fieldId);
            case 4 :
                return onChangeCurrentAmount((LiveData<MaterialMoney>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields into locals once, so the whole pass works with one view model and one
        // zeroMoney.
        com.model.ixvaza.model.MaterialMoney zeroMoney = mZeroMoney;
        QRPaymentData.QRPaymentAmount qrPaymentAmountPayload = null;
        com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.amount.InputAmountViewModel viewModel = mViewModel;
        boolean viewModelCanContinueObserverValue = false;
        ObservableValue<com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData.QRPaymentAmount> qrPaymentAmount = null;
        ObservableValue<java.lang.Boolean> viewModelCanContinue = null;
        com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.amount.InputAmountState inputAmountStateValue = null;
        ObservableValue<com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.amount.InputAmountState> inputAmountState = null;
        ObservableValue<com.model.ixvaza.model.MaterialMoney> viewModelCurrentBalance = null;

        String zeroMoneyAndroidIdFormat = null;
        com.model.ixvaza.model.MaterialMoney viewModelCurrentBalanceValue = null;

        // 0xcf is the union of the three view-model masks. Example: after setViewModel, dirtyFlags
        // is 0x40. That enters all three inner blocks but fails 0xa0 and 0x80, so the hint and the
        // click listeners stay as they were.
        if ((dirtyFlags & 0xcfL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.canContinue
                    viewModelCanContinue = viewModel.getCanContinue();
                }
                // Called even when viewModelCanContinue is null, so slot 0 is re-pointed away from
                // the previous view model's value.
                updateLiveDataRegistration(0, viewModelCanContinue);

                // safeUnbox turns a null Boolean into false. The confirm button is therefore
                // disabled when the view model, its canContinue or that value is null.
                if (viewModelCanContinue != null) {
                    // read viewModel.canContinue.getValue()
                    viewModelCanContinueObserverValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanContinue.getValue());
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.currentBalance
                    viewModelCurrentBalance = viewModel.getCurrentBalance();
                }
                // Slot 1 follows currentBalance. A null balance is passed on to bindAvailableFunds
                // unchanged.
                updateLiveDataRegistration(1, viewModelCurrentBalance);

                if (viewModelCurrentBalance != null) {
                    // read viewModel.currentBalance.getValue()
                    viewModelCurrentBalanceValue = viewModelCurrentBalance.getValue();
                }
            }
            // qrPaymentAmount and inputAmountState share one mask because both feed the single
            // tvError adapter, so a change to either re-reads both.
            if ((dirtyFlags & 0xccL) != 0) {
                if (viewModel != null) {
                    // read viewModel.qrPaymentAmount
                    qrPaymentAmount = viewModel.getQrPaymentAmount();
                    // read viewModel.inputAmountState
                    inputAmountState = viewModel.getInputAmountState();
                }
                updateLiveDataRegistration(2, qrPaymentAmount);
                updateLiveDataRegistration(3, inputAmountState);


                if (qrPaymentAmount != null) {
                    // read viewModel.qrPaymentAmount.getValue()
                    qrPaymentAmountPayload = qrPaymentAmount.getValue();
                }
                if (inputAmountState != null) {
                    // read viewModel.inputAmountState.getValue()
                    inputAmountStateValue = inputAmountState.getValue();
                }
            }
        }
        // Only a new zeroMoney or a full invalidate recomputes the hint text.
        if ((dirtyFlags & 0xa0L) != 0) {
            // read MaterialMoneyHelper.asString(zeroMoney)
            zeroMoneyAndroidIdFormat = MaterialMoneyHelper.asString(zeroMoney);
        }

        if ((dirtyFlags & 0xa0L) != 0) {
            this.amountEditText.setHint(zeroMoneyAndroidIdFormat);
        }
        // Listeners are attached only on a full invalidate, since the stub fields are final.
        if ((dirtyFlags & 0x80L) != 0) {
            this.btConfirm.setOnClickListener(mCallback2);
            this.ibBack.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.btConfirm.setEnabled(viewModelCanContinueObserverValue);
        }
        // Both arguments may be null when the view model or either observable value is missing.
        if ((dirtyFlags & 0xccL) != 0) {
            BindingAdaptersKt.bindInputAmountState(this.tvError, inputAmountStateValue, qrPaymentAmountPayload);
        }
        // Receives the raw balance, or null when the view model or its currentBalance is missing.
        if ((dirtyFlags & 0xc2L) != 0) {
            BindingAdaptersKt.bindAvailableFunds(this.tvFunds, viewModelCurrentBalanceValue, (java.lang.String)null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the OnClickListener stub, not a view id.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.amount.InputAmountViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A back click with no view model set does nothing.
                if (viewModelJavaLangObjectNull) {

                    viewModel.backRequested();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // currentAmount
                androidx.lifecycle.LiveData<com.model.ixvaza.model.MaterialMoney> currentAmount = mCurrentAmount;
                // viewModel
                com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.amount.InputAmountViewModel viewModel = mViewModel;

                // Confirm needs both variables. The amount passed is the LiveData's value at click
                // time, which may itself be null.
                if (viewModel != null && currentAmount != null) {
                    viewModel.onConfirmAmount(currentAmount.getValue());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.canContinue
        flag 1 (0x2L): viewModel.currentBalance
        flag 2 (0x4L): viewModel.qrPaymentAmount
        flag 3 (0x8L): viewModel.inputAmountState
        flag 4 (0x10L): currentAmount
        flag 5 (0x20L): zeroMoney
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
