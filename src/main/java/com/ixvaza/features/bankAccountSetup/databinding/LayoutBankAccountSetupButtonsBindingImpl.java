/*
 * Implements the button-row binding. Each setter stores its value, sets one dirty bit, notifies
 * observers of the property and requests a rebind. executeBindings takes a snapshot of the bits,
 * clears them and updates only the views whose bits are set. The two callback bits trigger no view
 * update, because clicks read the listener fields at the moment they happen. The binding tracks no
 * observables, so it rebinds only after setter calls or invalidation.
 */
package com.ixvaza.features.bankAccountSetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.features.bankAccountSetup.BR;
import com.ixvaza.features.bankAccountSetup.generated.callback.OnClickListener;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public class LayoutBankAccountSetupButtonsBindingImpl extends LayoutBankAccountSetupButtonsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Source id 1 is attached to btnContinue and routed to the continue callback.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Source id 2 is attached to btnCancel and routed to the cancel callback.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Bits: 0x1 continue listener, 0x2 cancel listener, 0x4 cancel text, 0x8 continue text, 0x10
     * enabled flag and 0x20 full invalidation. All access locks on this.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }


    public LayoutBankAccountSetupButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array holds the three views: container at 0, continue at 1 and cancel at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutBankAccountSetupButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (com.ixvaza.viewutils.customviews.ProgressButtonView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.btnCancel.setTag(null);
        this.btnContinue.setTag(null);
        this.clContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is inside every mask tested in executeBindings, so a full invalidation
                // rewrites texts, the enabled state and both click listeners.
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
        // Returns false for unknown variable ids. A value of the wrong type for a known id fails
        // at its cast.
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
            setContinueIsEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCancelText(@Nullable String CancelText) {
        this.mCancelText = CancelText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.cancelText);
        super.requestRebind();
    }
    @Override
    public void setContinueIsEnabled(@Nullable Boolean ContinueIsEnabled) {
        this.mContinueIsEnabled = ContinueIsEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.continueIsEnabled);
        super.requestRebind();
    }
    @Override
    public void setContinueText(@Nullable String ContinueText) {
        this.mContinueText = ContinueText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.continueText);
        super.requestRebind();
    }
    @Override
    public void setOnCancelClickListener(@Nullable Function0<Unit> OnCancelClickListener) {
        this.mOnCancelClickListener = OnCancelClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onCancelClickListener);
        super.requestRebind();
    }
    @Override
    public void setOnContinueClickListener(@Nullable Function0<Unit> OnContinueClickListener) {
        this.mOnContinueClickListener = OnContinueClickListener;
        synchronized(this) {
            // Bit 0x1, like 0x2, is in no executeBindings mask. The new lambda takes effect on the
            // next click without touching any view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onContinueClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable slots, every call returns false, so no field change can schedule a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cancelText = mCancelText;
        java.lang.String continueText = mContinueText;
        java.lang.Boolean continueIsEnabled = mContinueIsEnabled;
        boolean continueIsEnabledBooleanutil = false;

        // 0x24 is the cancel-text bit or full invalidation.
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCancel, cancelText);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Cancel is wired through setOnThrottledClickListener, while continue uses the plain
            // setOnClickListener.
            com.ixvaza.view.extensions.ViewExtensionsKt.setOnThrottledClickListener(this.btnCancel, mCallback4);
            this.btnContinue.setOnClickListener(mCallback5);
        }
        // 0x28 is the continue-text bit or full invalidation.
        if ((dirtyFlags & 0x28L) != 0) {

            this.btnContinue.setText(continueText);
        }
        // 0x30 is the enabled bit or full invalidation. safeUnbox maps null to false, so continue
        // stays disabled until true is set: setContinueIsEnabled(null) followed by a rebind calls
        // setEnabled(false).
        if ((dirtyFlags & 0x30L) != 0) {

                continueIsEnabledBooleanutil = androidx.databinding.ViewDataBinding.safeUnbox(continueIsEnabled);

            this.btnContinue.setEnabled(continueIsEnabledBooleanutil);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onContinueClickListener
        kotlin.jvm.functions.Function0<kotlin.Unit> onContinueClickListener = mOnContinueClickListener;
        // onCancelClickListener
        kotlin.jvm.functions.Function0<kotlin.Unit> onCancelClickListener = mOnCancelClickListener;
        // onContinueClickListener != null
        boolean onContinueClickListenerJavaLangObjectNull = false;
        // onCancelClickListener != null
        boolean onCancelClickListenerJavaLangObjectNull = false;



        // The listener fields were copied into locals first. If the listener for the source id is
        // null, the click is ignored.
        switch(sourceId) {
            case 1: {
                // onContinueClickListener != null
                onContinueClickListenerJavaLangObjectNull = (onContinueClickListener) != (null);
                if (onContinueClickListenerJavaLangObjectNull) {


                    onContinueClickListener.invoke();
                }
                break;
            }
            case 2: {
                // onCancelClickListener != null
                onCancelClickListenerJavaLangObjectNull = (onCancelClickListener) != (null);
                if (onCancelClickListenerJavaLangObjectNull) {


                    onCancelClickListener.invoke();
                }
                break;
            }
        }
    }
}
