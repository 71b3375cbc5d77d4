/*
 * Pushes the balance string and the click handler into the bottom sheet views, tracking which of
 * them changed with three dirty bits. Each setter stores its value, sets its bit and requests a
 * rebind; executeBindings takes the bits under the lock and writes only the affected view. Clicks
 * on the continue button reach the handler through one reusable OnClickListenerImpl whose target
 * is swapped on each rebind. Nothing here is observable, so changes arrive only through the
 * setters.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import app.navigation.GarlaNorBalanceSheet.ClickHandler;

public class GarlaNorBalanceBottomSheetBindingImpl extends GarlaNorBalanceBottomSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expression, in slots 3 to 5; slots 0 to 2 are the root and the two
        // views written during binding.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private OnClickListenerImpl mClickOnContinueAndroidViewViewOnClickListener;

    public GarlaNorBalanceBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GarlaNorBalanceBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: both variables are plain fields, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.balanceAmountTV.setTag(null);
        this.continueBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks in executeBindings (0x5 and 0x6), so one invalidation
                // rewrites the text and the listener.
                mDirtyFlags = 0x4L;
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
        if (BR.balanceAmount == variableId) {
            setBalanceAmount((java.lang.String) variable);
        }
        else if (BR.click == variableId) {
            setClick((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBalanceAmount(@Nullable String BalanceAmount) {
        this.mBalanceAmount = BalanceAmount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.balanceAmount);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since with a local field count of 0 no observable is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so a setter running during this pass keeps its bit
            // for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String balanceAmount = mBalanceAmount;
        ClickHandler click = mClick;
        OnClickListenerImpl clickOnContinueAndroidViewViewOnClickListener = null;

        // Example: only setBalanceAmount ran, so dirtyFlags is 0x1; 0x1 & 0x5 is nonzero and 0x1 &
        // 0x6 is zero, so the text is written and the listener is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.balanceAmountTV, balanceAmount);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (click != null) {
                    // The shared listener is created once and then reused; only its target
                    // changes.
                    clickOnContinueAndroidViewViewOnClickListener = (mClickOnContinueAndroidViewViewOnClickListener == null) ? (mClickOnContinueAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnContinueAndroidViewViewOnClickListener;
                    clickOnContinueAndroidViewViewOnClickListener = clickOnContinueAndroidViewViewOnClickListener.setValue(click);
                }
            // With a null handler the local stays null, so the button's listener is removed rather
            // than left pointing at the old handler.
            this.continueBtn.setOnClickListener(clickOnContinueAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ClickHandler value;
        public OnClickListenerImpl setValue(ClickHandler value) {
            this.value = value;
            // Returning null for a null handler keeps the listener from being installed with
            // nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener was installed by executeBindings, because
            // setValue returns null otherwise.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): balanceAmount
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
