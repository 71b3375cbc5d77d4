/*
 * Renders a merchant-details card from a payment's data and its response, and forwards taps on the
 * ticket view to a caller-supplied callback. Each setter stores its input, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then recomputes only the dirty parts: the
 * store name and amount from the payment data, and the logo tints, status text and ticket
 * visibility from the response. The click listener is created once in the constructor and attached
 * on a full pass. It reads the current callback at click time, so replacing the callback needs no
 * rebind.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.BR;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.util.BindingAdaptersKt;
import com.ixvaza.utils.CommonBindingsAdapterKt;
import com.ixvaza.view.extensions.ViewExtensionsKt;
import com.model.ixvaza.model.MaterialMoney;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public class LayoutMerchantDetailsCardBindingImpl extends LayoutMerchantDetailsCardBinding implements com.ixvaza.digitalAccount.payments.withQRCodeImpl.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // cl_details is found by its id and placed in slot 6. The other six views fill slots 0 to
        // 5.
        sViewsWithIds.put(R.id.cl_details, 6);
    }
    // listeners
    @NonNull
    private final android.view.View.OnClickListener watchTicketClickListener;

    public LayoutMerchantDetailsCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, as read by the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private LayoutMerchantDetailsCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 0 is the CardView root, 1 the logo, 2 the store name, 3 the amount, 4 the
        // operation number, 5 the ticket view and 6 the inner ConstraintLayout. clDetails is the
        // only view whose tag is not cleared below.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.cvDetails.setTag(null);
        this.ivDetailsLogo.setTag(null);
        this.tvDetailsAmount.setTag(null);
        this.tvDetailsOperationNumber.setTag(null);
        this.tvStoreName.setTag(null);
        this.tvWatchTicket.setTag(null);
        setRootTag(root);
        // listeners
        watchTicketClickListener = new com.ixvaza.digitalAccount.payments.withQRCodeImpl.generated.callback.OnClickListener(this, 1);
        // Comes after the listener assignment so the pass it requests has a listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 overlaps the masks 0x9, 0xa and 0x8 tested in executeBindings, so this pass
                // fills every view and attaches the click listener.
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
        if (BR.onShowReceiptCallback == variableId) {
            setOnShowReceiptCallback((Function0<Unit>) variable);
        }
        else if (BR.qrPaymentData == variableId) {
            setQrPaymentData((QRPaymentData) variable);
        }
        else if (BR.qrPaymentResponse == variableId) {
            setQrPaymentResponse((QRPaymentResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnShowReceiptCallback(@Nullable Function0<Unit> OnShowReceiptCallback) {
        this.mOnShowReceiptCallback = OnShowReceiptCallback;
        synchronized(this) {
            // No mask in executeBindings includes bit 0x4, so a new callback changes no view. The
            // click handler picks it up from the field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onShowReceiptCallback);
        super.requestRebind();
    }
    @Override
    public void setQrPaymentData(@Nullable QRPaymentData QrPaymentData) {
        this.mQrPaymentData = QrPaymentData;
        synchronized(this) {
            // Bit 0x1 feeds mask 0x9, which covers the store name and the amount.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.qrPaymentData);
        super.requestRebind();
    }
    @Override
    public void setQrPaymentResponse(@Nullable QRPaymentResponse QrPaymentResponse) {
        this.mQrPaymentResponse = QrPaymentResponse;
        synchronized(this) {
            // Bit 0x2 feeds mask 0xa, which covers the logo tints, the status text and the ticket
            // visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.qrPaymentResponse);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so a concurrent setter's bit survives for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData qrPaymentData = mQrPaymentData;
        com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse qrPaymentResponse = mQrPaymentResponse;

        java.lang.String qrPaymentDataMerchantName = null;
        MaterialMoney qrPaymentDataPaymentAmount = null;
        com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse.STATUS qrPaymentResponseStatus = null;
        boolean qrPaymentResponseStatusIsPending = false;
        com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData.QRPaymentAmount qrPaymentDataPayment = null;
        boolean qrPaymentResponseStatusIsCompleted = false;
        boolean qrPaymentResponseIdMovementJavaLangObjectNull = false;
        boolean qrPaymentResponseIdMovementJavaLangObjectNullAndQrPaymentResponseStatusIsCompletedJavaLangObjectNull = false;
        int ivDetailsLogoImageTint = 0;
        int ivDetailsLogoBackgroundTint = 0;

        if ((dirtyFlags & 0x9L) != 0) {
            // Null data, or data whose payment is null, leaves the name and amount null. These
            // nulls are still passed to the views below.
            if (qrPaymentData != null) {
                qrPaymentDataPayment = qrPaymentData.getPayment();
                qrPaymentDataMerchantName = qrPaymentData.getMerchantName();
            }
            if (qrPaymentDataPayment != null) {
                qrPaymentDataPaymentAmount = qrPaymentDataPayment.getAmount();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            if (qrPaymentResponse != null) {
                qrPaymentResponseStatus = qrPaymentResponse.getStatus();
            }
            // A null response gives a null status, which is not equal to COMPLETED, so it counts
            // as not completed.
            qrPaymentResponseStatusIsCompleted = (qrPaymentResponseStatus) == (QRPaymentResponse.STATUS.COMPLETED);
            if (qrPaymentResponseStatusIsCompleted) {
                // Bit 0x80 marks a completed status and is what gates the movement-id check
                // further down.
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
            if (qrPaymentResponseStatus != null) {
                qrPaymentResponseStatusIsPending = qrPaymentResponseStatus.isPending();
            }
            if (qrPaymentResponseStatusIsPending) {
                dirtyFlags |= 0x20L | 0x200L;
            } else {
                dirtyFlags |= 0x10L | 0x100L;
            }
            // Example: a pending status gives a z_black icon on a gray100 background. Any other
            // status, a null status or a null response gives a white icon on colorAlpha.
            ivDetailsLogoImageTint = ViewDataBinding.getColorFromResource(this.ivDetailsLogo, qrPaymentResponseStatusIsPending ? R.color.z_black : R.color.white);
            ivDetailsLogoBackgroundTint = ViewDataBinding.getColorFromResource(this.ivDetailsLogo, qrPaymentResponseStatusIsPending ? R.color.gray100 : R.color.colorAlpha);
        }
        // the movement id is only checked for completed payments (flag 0x80)
        if ((dirtyFlags & 0x80L) != 0) {
            // Reached only for a COMPLETED status, which needs a non-null response, so the
            // ternary's null branch cannot change the result here.
            qrPaymentResponseIdMovementJavaLangObjectNull = (qrPaymentResponse != null ? qrPaymentResponse.getIdMovement() : null) != null;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Example: COMPLETED with a non-null idMovement shows the ticket view. COMPLETED with
            // a null idMovement hides it, and so does any other status.
            qrPaymentResponseIdMovementJavaLangObjectNullAndQrPaymentResponseStatusIsCompletedJavaLangObjectNull = qrPaymentResponseStatusIsCompleted ? qrPaymentResponseIdMovementJavaLangObjectNull : false;
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // Tint lists are set only on API 21 and above, so older devices get no tint change
            // from this pass.
            if (getBuildSdkInt() >= 21) {
                this.ivDetailsLogo.setImageTintList(Converters.convertColorToColorStateList(ivDetailsLogoImageTint));
                this.ivDetailsLogo.setBackgroundTintList(Converters.convertColorToColorStateList(ivDetailsLogoBackgroundTint));
            }
            // The status text is derived from the whole response object, which may be null.
            BindingAdaptersKt.bindQrPaymentStatusDescription(this.tvDetailsOperationNumber, qrPaymentResponse);
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisible(this.tvWatchTicket, qrPaymentResponseIdMovementJavaLangObjectNullAndQrPaymentResponseStatusIsCompletedJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // A null amount, whether from missing data or a missing payment, is passed through to
            // bindAmount.
            CommonBindingsAdapterKt.bindAmount(this.tvDetailsAmount, qrPaymentDataPaymentAmount, null);
            TextViewBindingAdapter.setText(this.tvStoreName, qrPaymentDataMerchantName);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only when bit 0x8 is set, so later data changes do not reattach it. It is
            // attached through setOnThrottledClickListener rather than setOnClickListener.
            ViewExtensionsKt.setOnThrottledClickListener(this.tvWatchTicket, watchTicketClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onShowReceiptCallback != null
        boolean onShowReceiptCallbackJavaLangObjectNull = false;
        // onShowReceiptCallback
        Function0<Unit> onShowReceiptCallback = mOnShowReceiptCallback;


        // With no callback set, a tap does nothing. sourceId and the clicked view are ignored
        // because this binding has a single listener.
        onShowReceiptCallbackJavaLangObjectNull = (onShowReceiptCallback) != (null);
        if (onShowReceiptCallbackJavaLangObjectNull) {


            onShowReceiptCallback.invoke();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): qrPaymentData
        flag 1 (0x2L): qrPaymentResponse
        flag 2 (0x4L): onShowReceiptCallback
        flag 3 (0x8L): null
    flag mapping end*/
}
