/*
 * Concrete binding for receipt_payment_method that pushes the payment method string into an image
 * view and a text view. The setter records a change as bit 0x1 in a dirty-flag word and requests a
 * rebind; invalidateAll instead sets bit 0x2, which stands for a full refresh. When
 * executeBindings later runs, it takes and clears the flags under the object's lock, then hands
 * the current string to the two static binding methods if either bit was set. The lock guards only
 * the flag word, so the view updates themselves run outside it.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

public class ReceiptPaymentMethodBindingImpl extends ReceiptPaymentMethodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ReceiptPaymentMethodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and collects three views into an array indexed by binding
        // position; with no included layouts and no id-only views, both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReceiptPaymentMethodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Index 0 is the root layout, and indexes 1 and 2 are the image and text views; each tag
        // is cleared once its view has been located.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs any pending flags, including the all-ones start value;
                // bit 0x2 alone is enough to make executeBindings refresh both views.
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
        // Only the paymentMethod id is accepted; any other id returns false, so the caller can
        // tell the variable does not belong to this layout. A non-String value fails the cast with
        // ClassCastException.
        if (BR.paymentMethod == variableId) {
            setPaymentMethod((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPaymentMethod(@Nullable String PaymentMethod) {
        this.mPaymentMethod = PaymentMethod;
        synchronized(this) {
            // The bit is set before the rebind request, so executeBindings sees this change
            // whenever it runs next.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.paymentMethod);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen in one locked step, so a setter on another thread either
            // lands in this pass or leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 covers the variable bit and the full-refresh bit. For example, after
        // setPaymentMethod alone the flags are 0x1, 0x1 & 0x3 is nonzero, and both icon and name
        // are rebound with the same string, which may be null.
        java.lang.String paymentMethod = mPaymentMethod;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            app.receipt2.PaymentMethodBindings.bindPaymentMethodIcon(this.mboundView1, paymentMethod);
            app.receipt2.PaymentMethodBindings.bindPaymentMethodName(this.mboundView2, paymentMethod);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paymentMethod
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
