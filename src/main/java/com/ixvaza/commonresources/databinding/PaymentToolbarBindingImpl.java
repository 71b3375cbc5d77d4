/*
 * Binds a payment toolbar layout to three variables: a back-click callback, a title string and an
 * optional title color. The layout holds a root ConstraintLayout, a back button and a title text.
 * Each setter stores its value, sets one bit in dirtyFlags and requests a rebind. executeBindings
 * later snapshots and clears those bits under the object lock and pushes only the affected values
 * into the views. Clicks on the back button go through one shared listener that calls back into
 * this object, which invokes whatever callback is current at click time.
 */
package com.ixvaza.commonresources.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvaza.commonresources.BR;
import com.ixvaza.commonresources.R;
import com.ixvaza.commonresources.generated.callback.OnClickListener;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Implements the listener interface so the click stub created in the constructor can route
 * back-button clicks to _internalCallbackOnClick.
 */
public class PaymentToolbarBindingImpl extends PaymentToolbarBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    private final View.OnClickListener backOnClickListener;
    // runtime
    private long dirtyFlags = -1L;

    public PaymentToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views into an array by index: the root toolbar at 0, the back
        // button at 1 and the title at 2. These indexes must match the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PaymentToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageButton) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (ConstraintLayout) bindings[0]
        );
        // Clears the view tags once mapping has read them.
        this.backButton.setTag(null);
        this.title.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        backOnClickListener = new OnClickListener(this, 1);
        // Replaces the initial all-ones dirty value with the full-refresh bit. This means the
        // first executeBindings also attaches the click listener created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 means everything is dirty, and every mask tested in executeBindings includes
            // it.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit, including a per-variable one set by a setter, has not
            // yet been consumed by executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id leaves variableSet false, so the caller learns that this binding does not
        // hold that variable. A value of the wrong type for a known id fails at the cast.
        if (BR.backOnClick == variableId) {
            setBackOnClick((Function0<Unit>) variable);
        } else if (BR.toolbarTitle == variableId) {
            setToolbarTitle((java.lang.String) variable);
        } else if (BR.titleColor == variableId) {
            setTitleColor((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBackOnClick(@Nullable Function0<Unit> BackOnClick) {
        this.mBackOnClick = BackOnClick;
        synchronized (this) {
            // Bit 0x1 drives only the back button's visibility. The click stub reads the field
            // directly, so it sees a new callback without a rebind.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.backOnClick);
        super.requestRebind();
    }
    @Override
    public void setToolbarTitle(@Nullable java.lang.String ToolbarTitle) {
        this.mToolbarTitle = ToolbarTitle;
        synchronized (this) {
            // Bit 0x2 refreshes only the title text.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.toolbarTitle);
        super.requestRebind();
    }
    @Override
    public void setTitleColor(@Nullable java.lang.Integer TitleColor) {
        this.mTitleColor = TitleColor;
        synchronized (this) {
            // Bit 0x4 recomputes and reapplies the title color.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.titleColor);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed together under the lock. A setter that runs after this
        // snapshot therefore keeps its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Function0<Unit> backOnClick = mBackOnClick;
        final java.lang.String toolbarTitle = mToolbarTitle;
        java.lang.Integer titleColor = mTitleColor;
        int backOnClickViewVISIBLEViewGONE = 0;
        boolean backOnClickBoolean = false;
        int titleColorViewDataBindingSafeUnboxTitleColorViewGetColorFromResourceTitleGetContextGetColorRColorPayment_toolbar_text_color = 0;
        boolean titleColorBoolean = false;

        // Mask 0x9 covers the callback bit or a full refresh. For example, setToolbarTitle alone
        // leaves the flags at 0x2. This block, both color blocks and the listener step are then
        // skipped, and only the 0xa text step runs.
        if ((dirtyFlags & 0x9L) != 0) {
            backOnClickBoolean = (backOnClick) != (null);
            if(backOnClickBoolean) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
            // The back button is shown only while a callback is set. A null callback hides it with
            // GONE.
            backOnClickViewVISIBLEViewGONE = ((backOnClickBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            titleColorBoolean = (titleColor) != (null);
            if(titleColorBoolean) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null titleColor falls back to the payment_toolbar_text_color resource, resolved
            // through the title view. safeUnbox turns the chosen Integer into the int that
            // setTextColor needs.
            titleColorViewDataBindingSafeUnboxTitleColorViewGetColorFromResourceTitleGetContextGetColorRColorPayment_toolbar_text_color = ViewDataBinding.safeUnbox(((titleColorBoolean) ? (titleColor) : (ViewDataBinding.getColorFromResource(title, R.color.payment_toolbar_text_color))));
        }

        if ((dirtyFlags & 0x9L) != 0) {
            this.backButton.setVisibility(backOnClickViewVISIBLEViewGONE);
        }
        // The listener object never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            this.backButton.setOnClickListener(backOnClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.title, toolbarTitle);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.title.setTextColor(titleColorViewDataBindingSafeUnboxTitleColorViewGetColorFromResourceTitleGetContextGetColorRColorPayment_toolbar_text_color);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // backOnClick != null
        boolean backOnClickJavaLangObjectNull = false;
        // backOnClick
        Function0<Unit> backOnClick = mBackOnClick;
        // Reads mBackOnClick at click time, so a callback swapped in by setBackOnClick takes
        // effect even before the next rebind. With no callback set, the click does nothing.
        // sourceId is not checked because there is only one listener.
        backOnClickJavaLangObjectNull = (backOnClick) != (null);
        if (backOnClickJavaLangObjectNull) {
            backOnClick.invoke();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, which matches the local field count of 0 passed to the
        // superclass.
        return false;
    }
}
