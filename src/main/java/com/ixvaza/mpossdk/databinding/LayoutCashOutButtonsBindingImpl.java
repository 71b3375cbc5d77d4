/*
 * Concrete binding for the cash-out buttons: setters record values and dirty bits, and
 * executeBindings writes text, enabled state and click listeners to the two buttons. Both buttons
 * feed one click handler through callback objects with source ids 1 and 2. That handler reads the
 * current continue or cancel callback at tap time and invokes it if present. Cancel taps are
 * throttled through an extension helper, while continue uses a plain click listener. No observable
 * fields are bound, so updates come only from the setters or invalidateAll.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;

public class LayoutCashOutButtonsBindingImpl extends LayoutCashOutButtonsBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All three views are tagged, so mapBindings finds them by tag and no id table is needed.
        sViewsWithIds = null;
    }
    // listeners
    private final View.OnClickListener mCallback16;
    /**
     * Source id 2, wired to the cancel button and routed to the cancel callback.
     */
    private final View.OnClickListener mCallback17;

    public LayoutCashOutButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: container 0, continue 1 and cancel 2, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutCashOutButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (com.ixvaza.viewutils.customviews.ProgressButtonView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the binding tags now that each view has been located.
        this.btnCancel.setTag(null);
        this.btnContinue.setTag(null);
        this.clContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 2);
        // Queues the first full pass, which applies both texts, the enabled state and both
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the initial bit 0x20 is needed, because every branch in executeBindings
                // includes it in its mask.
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
        // Returns false for an id that matches none of the five variables.
        boolean variableSet = true;
        if (BR.onContinueClickListener == variableId) {
            setOnContinueClickListener((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else if (BR.onCancelClickListener == variableId) {
            setOnCancelClickListener((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else if (BR.cancelText == variableId) {
            setCancelText((java.lang.String) variable);
        }
        else if (BR.continueText == variableId) {
            setContinueText((java.lang.String) variable);
        }
        else if (BR.continueIsEnabled == variableId) {
            // Passed boxed, so null is accepted here and becomes false only when the views are
            // updated.
            setContinueIsEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnContinueClickListener(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> OnContinueClickListener) {
        this.mOnContinueClickListener = OnContinueClickListener;
        synchronized(this) {
            // Only the bit is recorded: no branch in executeBindings tests 0x1, since the callback
            // is read at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onContinueClickListener);
        super.requestRebind();
    }
    @Override
    public void setOnCancelClickListener(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> OnCancelClickListener) {
        this.mOnCancelClickListener = OnCancelClickListener;
        synchronized(this) {
            // As with the continue callback, this bit triggers a rebind but no branch tests 0x2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onCancelClickListener);
        super.requestRebind();
    }
    @Override
    public void setCancelText(@Nullable java.lang.String CancelText) {
        this.mCancelText = CancelText;
        synchronized(this) {
            // Bit 0x4 drives the cancel-text branch.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.cancelText);
        super.requestRebind();
    }
    @Override
    public void setContinueText(@Nullable java.lang.String ContinueText) {
        this.mContinueText = ContinueText;
        synchronized(this) {
            // Bit 0x8 drives the continue-text branch.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.continueText);
        super.requestRebind();
    }
    @Override
    public void setContinueIsEnabled(@Nullable java.lang.Boolean ContinueIsEnabled) {
        this.mContinueIsEnabled = ContinueIsEnabled;
        synchronized(this) {
            // Bit 0x10 drives the enabled-state branch.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.continueIsEnabled);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so nothing is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setter that races with the update sets a new
            // bit and schedules its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String cancelText = mCancelText;
        java.lang.String continueText = mContinueText;
        java.lang.Boolean continueIsEnabled = mContinueIsEnabled;
        boolean androidxDatabindingViewDataBindingSafeUnboxContinueIsEnabled = false;

        // 0x24 is cancelText (0x4) plus the initial bit (0x20). After setCancelText alone
        // dirtyFlags is 0x4: 0x4 & 0x24 is nonzero, while 0x4 & 0x20, 0x4 & 0x28 and 0x4 & 0x30
        // are all zero, so only this branch runs.
        if ((dirtyFlags & 0x24L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCancel, cancelText);
        }
        // The callback objects never change, so the listeners are installed only on the initial
        // pass.
        if ((dirtyFlags & 0x20L) != 0) {

            // Cancel taps go through a throttled listener, while continue below gets a plain one.
            com.ixvaza.view.extensions.ViewExtensionsKt.setOnThrottledClickListener(this.btnCancel, mCallback17);
            this.btnContinue.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.btnContinue.setText(continueText);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // safeUnbox turns null into false, so an unset flag leaves continue disabled.
            androidxDatabindingViewDataBindingSafeUnboxContinueIsEnabled = androidx.databinding.ViewDataBinding.safeUnbox(continueIsEnabled);
            this.btnContinue.setEnabled(androidxDatabindingViewDataBindingSafeUnboxContinueIsEnabled);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both callbacks are read at click time, so the ones current when the tap happens are
        // used.
        kotlin.jvm.functions.Function0<kotlin.Unit> continueListener = mOnContinueClickListener;
        // continueListener != null
        boolean continueListenerJavaLangObjectNull = false;
        kotlin.jvm.functions.Function0<kotlin.Unit> cancelListener = mOnCancelClickListener;
        // cancelListener != null
        boolean cancelListenerJavaLangObjectNull = false;



        // sourceId selects the button: 1 is continue and 2 is cancel, as assigned in the
        // constructor, and any other id does nothing.
        switch(sourceId) {
            case 1: {
                continueListenerJavaLangObjectNull = (continueListener) != (null);
                if (continueListenerJavaLangObjectNull) {



                    continueListener.invoke();
                }
                break;
            }
            case 2: {
                cancelListenerJavaLangObjectNull = (cancelListener) != (null);
                if (cancelListenerJavaLangObjectNull) {



                    cancelListener.invoke();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onContinueClickListener
        flag 1 (0x2L): onCancelClickListener
        flag 2 (0x4L): cancelText
        flag 3 (0x8L): continueText
        flag 4 (0x10L): continueIsEnabled
        flag 5 (0x20L): null
    flag mapping end*/
}
