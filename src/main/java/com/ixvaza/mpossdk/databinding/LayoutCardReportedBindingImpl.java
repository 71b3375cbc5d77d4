/*
 * Concrete binding for the reported card: it maps the layout's views, keeps dirty bits for its two
 * variables and pushes changes to the views in executeBindings. Each setter stores the value, sets
 * its dirty bit and requests a rebind; executeBindings then snapshots and clears the bits under
 * the lock and updates only the views whose inputs changed. The generate-pin container is shown or
 * hidden by canReprintCard and carries a throttled click listener that forwards taps to the stored
 * reprint callback. Field changes are never observed, because onFieldChange always returns false.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

public class LayoutCardReportedBindingImpl extends LayoutCardReportedBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views without binding expressions to slots 2 to 6 of the bindings array;
        // slots 0 and 1 are filled from the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_reported_card, 2);
        sViewsWithIds.put(R.id.tv_reportedTitle, 3);
        sViewsWithIds.put(R.id.tv_reportedDescription, 4);
        sViewsWithIds.put(R.id.tv_generatePinTitle, 5);
        sViewsWithIds.put(R.id.iv_arrow, 6);
    }
    // listeners
    private final View.OnClickListener mCallback55;

    public LayoutCardReportedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of slots, one for each view handed to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutCardReportedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, and the slot order here must match the id table and the
        // tags or the casts fail.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags on the two tagged views once they have been found.
        this.clGeneratePin.setTag(null);
        this.clReported.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        // Marks the initial state so the first executeBindings both installs the click listener
        // and applies visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial bit 0x4 and replaces any pending bits; because
                // executeBindings tests both 0x5 and 0x4, this one bit is enough to run both
                // branches.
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
        if (BR.canReprintCard == variableId) {
            // The value is unboxed, so passing null for this variable throws NullPointerException,
            // and a value of another type throws ClassCastException.
            setCanReprintCard((boolean) variable);
        }
        else if (BR.onReprintClickListener == variableId) {
            setOnReprintClickListener((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else {
            // An unknown id returns false so the caller can tell the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCanReprintCard(boolean CanReprintCard) {
        this.mCanReprintCard = CanReprintCard;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the bits under the same
            // lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.canReprintCard);
        super.requestRebind();
    }
    @Override
    public void setOnReprintClickListener(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> OnReprintClickListener) {
        this.mOnReprintClickListener = OnReprintClickListener;
        synchronized(this) {
            // The listener is read at click time, so bit 0x2 triggers a rebind but no view change
            // in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onReprintClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing while the lock is held means a setter that runs during the update sets a
            // fresh bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        boolean canReprintCard = mCanReprintCard;
        // 0x5 is canReprintCard (0x1) plus the initial bit (0x4): after invalidateAll dirtyFlags
        // is 0x4, and 0x4 & 0x5 is nonzero, so visibility is applied even if the flag was never
        // set, using its default false.
        if ((dirtyFlags & 0x5L) != 0) {

            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisible(this.clGeneratePin, canReprintCard);
        }
        // The listener object never changes, so it is installed only on the initial pass.
        if ((dirtyFlags & 0x4L) != 0) {

            com.ixvaza.view.extensions.ViewExtensionsKt.setOnThrottledClickListener(this.clGeneratePin, mCallback55);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time, so whichever callback is in place when the tap happens is invoked,
        // and a null callback makes the tap a no-op.
        kotlin.jvm.functions.Function0<kotlin.Unit> OnReprintClickListener = mOnReprintClickListener;
        // OnReprintClickListener != null
        boolean javaLangObjectNull = false;



        javaLangObjectNull = (OnReprintClickListener) != (null);
        if (javaLangObjectNull) {



            OnReprintClickListener.invoke();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): canReprintCard
        flag 1 (0x2L): onReprintClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
