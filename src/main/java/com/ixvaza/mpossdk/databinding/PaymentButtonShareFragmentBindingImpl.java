/*
 * Keeps the share screen's total and url texts in step with a PaymentButtonViewModel, and routes
 * the two button clicks back to it. A long bit mask, mDirtyFlags, records what changed: 0x1 the
 * requestedPaymentUrl observable, 0x2 totalAmount, 0x4 the view model itself and 0x8 a full
 * refresh. Setters and field-change callbacks only set bits and request a rebind. executeBindings
 * later takes and clears the mask under a lock, and updates only the views whose masks intersect
 * it.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import com.ixvaza.mpossdk.generated.callback.OnClickListener;
import com.model.ixvaza.model.PaymentButton2;

import app.payment2.PaymentButtonViewModel;

import app.state.ObservableValue;

public class PaymentButtonShareFragmentBindingImpl extends PaymentButtonShareFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that carry no binding expressions to slots 5 to 9 of the bindings
        // array. mapBindings fills slots 0 to 4 by other means.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 5);
        sViewsWithIds.put(R.id.success_image, 6);
        sViewsWithIds.put(R.id.textSmall, 7);
        sViewsWithIds.put(R.id.icn_url, 8);
        sViewsWithIds.put(R.id.description, 9);
    }
    @NonNull
    private final View.OnClickListener mCallback52;
    @NonNull
    private final View.OnClickListener mCallback51;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces the value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public PaymentButtonShareFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 10 views into the array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PaymentButtonShareFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives one slot per observed field: 0 for requestedPaymentUrl and 1
        // for totalAmount, matching the cases in onFieldChange. Slot 0 is the root
        // ConstraintLayout, which becomes successLayout.
        super(bindingComponent, root, 2
            , (View) bindings[5]
            , (AppCompatTextView) bindings[9]
            , (Button) bindings[4]
            , (AppCompatImageView) bindings[8]
            , (Button) bindings[3]
            , (AppCompatImageView) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        // The five views reached through slots 0 to 4 have their tags reset to null. setRootTag
        // then marks the root as belonging to this binding.
        this.finishBtn.setTag(null);
        this.shareBtn.setTag(null);
        this.successLayout.setTag(null);
        this.total.setTag(null);
        this.url.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new OnClickListener(this, 2);
        mCallback51 = new OnClickListener(this, 1);
        // Schedules the first full binding, which is also the pass that attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced. 0x8 still selects every
                // branch in executeBindings, because it is part of the 0xd, 0xe and 0xf masks.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x8 set in the constructor, means executeBindings has not
            // run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewmodel is accepted. Any other id returns false to report that the variable is
        // not part of this layout. A value of another type throws ClassCastException.
        if (BR.viewmodel == variableId) {
            setViewmodel((PaymentButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable PaymentButtonViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x4 makes the next rebind re-read both observables from the new model. For
            // example, mask 0x4 matches 0xd and 0xe but not 0x8, so the listeners are not set
            // again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. An
        // unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelRequestedPaymentUrl((ObservableValue<PaymentButton2>) object, fieldId);
            case 1 :
                return onChangeViewmodelTotalAmount((ObservableValue<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelRequestedPaymentUrl(ObservableValue<PaymentButton2> ViewmodelRequestedPaymentUrl, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. Any other field id returns false and
        // leaves the mask alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTotalAmount(ObservableValue<String> ViewmodelTotalAmount, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the mask in one locked step means changes that arrive during
            // binding set fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        ObservableValue<PaymentButton2> viewmodelRequestedPaymentUrl = null;
        ObservableValue<String> viewmodelTotalAmount = null;
        String viewmodelTotalAmountValue = null;
        String viewmodelRequestedPaymentUrlValueUrl = null;
        PaymentButton2 viewmodelRequestedPaymentUrlValue = null;
        PaymentButtonViewModel viewmodel = mViewmodel;

        // 0xf covers all four bits, and the nested masks then choose which observables to read.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd = 0x1|0x4|0x8, so the url is re-read when its observable fires, when the model
            // changes or on a full refresh.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.requestedPaymentUrl
                    viewmodelRequestedPaymentUrl = viewmodel.getRequestedPaymentUrl();
                }
                // Called even with null, so that slot 0 tracks whichever observable the current
                // model supplies.
                updateLiveDataRegistration(0, viewmodelRequestedPaymentUrl);


                if (viewmodelRequestedPaymentUrl != null) {
                    // read viewmodel.requestedPaymentUrl.value
                    viewmodelRequestedPaymentUrlValue = viewmodelRequestedPaymentUrl.getValue();
                }


                // Each step is null-guarded, so a missing model, observable or value leaves the
                // url text null.
                if (viewmodelRequestedPaymentUrlValue != null) {
                    // read viewmodel.requestedPaymentUrl.value.url
                    viewmodelRequestedPaymentUrlValueUrl = viewmodelRequestedPaymentUrlValue.getUrl();
                }
            }
            // 0xe = 0x2|0x4|0x8, which applies the same rule to totalAmount in slot 1.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.totalAmount
                    viewmodelTotalAmount = viewmodel.getTotalAmount();
                }
                updateLiveDataRegistration(1, viewmodelTotalAmount);


                if (viewmodelTotalAmount != null) {
                    // read viewmodel.totalAmount.value
                    viewmodelTotalAmountValue = viewmodelTotalAmount.getValue();
                }
            }
        }
        // Listeners are set only on a full refresh (0x8), which comes from invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.finishBtn.setOnClickListener(mCallback52);
            this.shareBtn.setOnClickListener(mCallback51);
        }
        // Example: a totalAmount change sets only 0x2, so this branch runs while the 0xd branch is
        // skipped and url keeps its text.
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.total, viewmodelTotalAmountValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.url, viewmodelRequestedPaymentUrlValueUrl);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads mViewmodel at click time, so it uses whatever model is current. With no model, the
        // click does nothing.
        switch(sourceId) {
            case 2: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                PaymentButtonViewModel viewmodel = mViewmodel;


                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.onFinishClicked();
                }
                break;
            }
            case 1: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                PaymentButtonViewModel viewmodel = mViewmodel;


                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.refreshShareLink();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel.requestedPaymentUrl
        flag 1 (0x2L): viewmodel.totalAmount
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
