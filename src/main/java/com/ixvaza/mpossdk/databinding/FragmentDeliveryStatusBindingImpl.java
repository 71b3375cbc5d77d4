/*
 * Binds the delivery-status screen to a CardsViewModel. It watches the view model's delivery-days
 * and card-date observables and builds the instructions message from the formatted card date and
 * the minimum and maximum delivery days. It also wires the cancel, continue and contact buttons to
 * view model actions. setViewModel and onFieldChange set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the lock, and when any bit is set it recomputes
 * the whole message; the click wrappers route through _internalCallbackOnClick by source id.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import app.state.ObservableValue;

import org.joda.time.base.AbstractDateTime;

import app.account.DeliveryDays;

public class FragmentDeliveryStatusBindingImpl extends FragmentDeliveryStatusBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 7 hold views with no binding expression; slots 0 to 4 are the tagged views
        // cleared in the constructor.
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.img, 6);
        sViewsWithIds.put(R.id.text_help, 7);
    }
    /**
     * mCallback1 (id 1) serves ibCancel, mCallback2 (id 2) serves bContinue and mCallback3 (id 3)
     * serves buttonContact.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentDeliveryStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover indices 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDeliveryStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two observed slots: 0 for delivery days and 1 for card
        // date.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.bContinue.setTag(null);
        this.buttonContact.setTag(null);
        this.clRoot.setTag(null);
        this.ibCancel.setTag(null);
        this.tvInstructions.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 0x8. Both masks in executeBindings include 0x8, so the message is
                // rebuilt and all three listeners are attached.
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
        // Only the viewModel id is handled; other ids return false and a value of another type
        // makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((cards.CardsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cards.CardsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks a new view model. It falls inside mask 0xf, so both observables are reread
            // and re-registered on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings; unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDeliveryDays((ObservableValue<DeliveryDays>) object, fieldId);
            case 1 :
                return onChangeViewModelCardDate((ObservableValue<org.joda.time.DateTime>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDeliveryDays(ObservableValue<DeliveryDays> ViewModelDeliveryDays, int fieldId) {
        // Only fieldId BR._all dirties the slot and returns true to request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardDate(ObservableValue<org.joda.time.DateTime> ViewModelCardDate, int fieldId) {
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
            // Snapshot and reset under the lock, so bits set during the pass trigger another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cards.CardsViewModel viewModel = mViewModel;
        DeliveryDays viewModelDeliveryDaysValue = null;
        AbstractDateTime viewModelCardDateValue = null;
        ObservableValue<org.joda.time.DateTime> viewModelCardDate = null;
        java.lang.String viewModelDeliveryDaysMaxValue = null;

        java.lang.String stringValueOfViewModelCardDateGetCardDateFormatWithDdMMyyyyViewModelDeliveryDaysMaxValue = null;
        java.lang.String javaLangStringInstructionsMsgStringValueOfViewModelCardDateGetCardDateFormatWithDdMMyyyyViewModelDeliveryDaysMinValueViewModelDeliveryDaysMaxValue = null;
        java.lang.String viewModelDeliveryDaysMinValue = null;

        ObservableValue<DeliveryDays> viewModelDeliveryDays = null;

        // Any of the four bits recomputes everything. For example, a card-date change alone (0x2)
        // still rereads delivery days, because both feed one message.
        if ((dirtyFlags & 0xfL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.deliveryDays
                        viewModelDeliveryDays = viewModel.getAccountState();
                        // read viewModel.cardDate
                        viewModelCardDate = viewModel.getDueDateState();
                    }
                    updateLiveDataRegistration(0, viewModelDeliveryDays);
                    updateLiveDataRegistration(1, viewModelCardDate);


                    if (viewModelDeliveryDays != null) {
                        // read viewModel.deliveryDays.getValue()
                        viewModelDeliveryDaysValue = viewModelDeliveryDays.getValue();
                    }
                    if (viewModelCardDate != null) {
                        // read viewModel.cardDate.getValue()
                        viewModelCardDateValue = viewModelCardDate.getValue();
                    }


                    // With no delivery-days value, min and max stay null but are still passed to
                    // the message.
                    if (viewModelDeliveryDaysValue != null) {
                        // read viewModel.deliveryDays.value.min
                        viewModelDeliveryDaysMinValue = viewModelDeliveryDaysValue.getMin();
                        // read viewModel.deliveryDays.value.max
                        viewModelDeliveryDaysMaxValue = viewModelDeliveryDaysValue.getMax();
                    }
                    // Joda's toString with dd/MM/yyyy gives a two-digit day and month and a
                    // four-digit year, separated by slashes. With no date the argument stays null,
                    // and the message receives date, min and max in that order.
                    if ((viewModelCardDateValue) != null) {
                        // read viewModel.cardDate.value formatted as dd/MM/yyyy
                        stringValueOfViewModelCardDateGetCardDateFormatWithDdMMyyyyViewModelDeliveryDaysMaxValue = (viewModelCardDateValue.toString("dd/MM/yyyy"));
                    }
                    // read @string/prepaid_card_delivery_status_composed_message
                    javaLangStringInstructionsMsgStringValueOfViewModelCardDateGetCardDateFormatWithDdMMyyyyViewModelDeliveryDaysMinValueViewModelDeliveryDaysMaxValue = (((tvInstructions.getResources()).getString(R.string.prepaid_card_delivery_status_composed_message, stringValueOfViewModelCardDateGetCardDateFormatWithDdMMyyyyViewModelDeliveryDaysMaxValue, viewModelDeliveryDaysMinValue, viewModelDeliveryDaysMaxValue)));
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are attached only on a full refresh (0x8). Continue and contact use the
            // throttled helper, while cancel uses a plain setOnClickListener.
            com.ixvaza.view.extensions.ViewExtensionsKt.setOnThrottledClickListener(this.bContinue, mCallback2);
            com.ixvaza.view.extensions.ViewExtensionsKt.setOnThrottledClickListener(this.buttonContact, mCallback3);
            this.ibCancel.setOnClickListener(mCallback1);
        }
        // Under mask 0xf the instructions text is reset whenever any bit is set, including a
        // change of view model alone.
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInstructions, javaLangStringInstructionsMsgStringValueOfViewModelCardDateGetCardDateFormatWithDdMMyyyyViewModelDeliveryDaysMinValueViewModelDeliveryDaysMaxValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mViewModel to a local before its null check, and does nothing without a
        // view model. Id 3 (contact) calls requestSupportInfo, id 1 (cancel) calls backRequested
        // and id 2 (continue) calls requestNavigateBack.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel
                cards.CardsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.requestSupportInfo();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                cards.CardsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.backRequested();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                cards.CardsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.requestNavigateBack();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.deliveryDays
        flag 1 (0x2L): viewModel.cardDate
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
