/*
 * Concrete toolbar binding that keeps three variables in sync with the views through a bit mask of
 * dirty flags. Each setter stores its value, sets its bit under the object lock, notifies
 * observers and requests a rebind. executeBindings later snapshots and clears the mask and updates
 * only the views whose inputs changed. The back button's listener forwards to
 * _internalCallbackOnClick, which invokes the current backOnClick callback if one is set.
 */
package com.ixvaza.commonresources.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvaza.commonresources.BR;
import com.ixvaza.commonresources.R;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public class CenteredTitleToolbarBindingImpl extends CenteredTitleToolbarBinding implements com.ixvaza.commonresources.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // click listener of the back button
    private final View.OnClickListener mCallback1;

    public CenteredTitleToolbarBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View view) {
        // Collects 3 views from the tree. The private constructor reads index 0 as the toolbar
        // container, 1 as the back button and 2 as the title.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private CenteredTitleToolbarBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View view,
            @NonNull java.lang.Object[] bindings) {
        super(bindingComponent, view, 0,
                (androidx.appcompat.widget.AppCompatImageButton) bindings[1],
                (androidx.appcompat.widget.AppCompatTextView) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        // Resets the tags that the mapping step matched on; setRootTag then ties this binding to
        // the root view.
        backButton.setTag(null);
        title.setTag(null);
        toolbar.setTag(null);
        setRootTag(view);
        // listeners
        mCallback1 = new com.ixvaza.commonresources.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 belongs to no variable but is part of every mask tested in executeBindings
                // (0x9, 0xa, 0x8, 0xc). A full invalidation therefore reapplies the colors, the
                // visibility, the click listener and the title.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable java.lang.Object variable)  {
        // Returns false for any ID other than the three variables and leaves the state untouched.
        // A value of the wrong type for a known ID fails at the cast.
        boolean variableSet = true;
        if (BR.inverted == variableId) {
            setInverted((java.lang.Boolean) variable);
        }
        else if (BR.backOnClick == variableId) {
            setBackOnClick((Function0<Unit>) variable);
        }
        else if (BR.toolbarTitle == variableId) {
            setToolbarTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the field, set its bit under the lock so
     * executeBindings sees it, notify observers, then request a rebind. The bits are inverted 0x1,
     * backOnClick 0x2 and toolbarTitle 0x4.
     */
    public void setInverted(@Nullable java.lang.Boolean Inverted) {
        this.mInverted = Inverted;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inverted);
        super.requestRebind();
    }
    public void setBackOnClick(@Nullable Function0<Unit> BackOnClick) {
        this.mBackOnClick = BackOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.backOnClick);
        super.requestRebind();
    }
    public void setToolbarTitle(@Nullable java.lang.String ToolbarTitle) {
        this.mToolbarTitle = ToolbarTitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.toolbarTitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 local fields, so there are no observed fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared in one locked step. A setter that runs during this pass
        // sets a fresh bit and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean inverted = mInverted;
        Function0<Unit> backOnClick = mBackOnClick;
        java.lang.String toolbarTitle = mToolbarTitle;
        int backButtonVisibility = 0;
        int backButtonTintColor = 0;
        int titleColor = 0;

        // 0x9 is the inverted bit plus the full-invalidation bit. For example, setInverted(false)
        // leaves inverted non-null, so both the title and the back icon get
        // inverted_toolbar_text_color. Only a null value selects the payment_toolbar colors.
        if ((dirtyFlags & 0x9L) != 0) {
            // read inverted != null
            boolean invertedJavaLangObjectNull = (inverted) != (null);
            if((dirtyFlags & 0x9L) != 0) {
                if(invertedJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            titleColor = getColorFromResource(this.title, invertedJavaLangObjectNull
                    ? R.color.inverted_toolbar_text_color : R.color.payment_toolbar_text_color);
            backButtonTintColor = getColorFromResource(this.backButton, invertedJavaLangObjectNull
                    ? R.color.inverted_toolbar_text_color : R.color.payment_toolbar_icon_color);
        }
        // 0xa is the backOnClick bit plus the full-invalidation bit. A null callback sets GONE, so
        // the button takes no layout space; any callback makes it VISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {
            // read backOnClick != null
            boolean backOnClickJavaLangObjectNull = false;
            // read backOnClick
            backOnClickJavaLangObjectNull = (backOnClick) != (null);
            if((dirtyFlags & 0xaL) != 0) {
                if(backOnClickJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if (backOnClickJavaLangObjectNull) {
                backButtonVisibility = View.VISIBLE;
            }
            else {
                backButtonVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // image tint lists need API 21
            if (getBuildSdkInt() >= 21) {
                this.backButton.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(backButtonTintColor));
            }
            this.title.setTextColor(titleColor);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.backButton.setVisibility(backButtonVisibility);
        }
        // The listener is set only on a full invalidation. It reads mBackOnClick at click time, so
        // later callback changes need no new listener.
        if ((dirtyFlags & 0x8L) != 0) {
            this.backButton.setOnClickListener(mCallback1);
        }
        // 0xc covers a toolbarTitle change or a full invalidation.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, toolbarTitle);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables
        // backOnClick
        Function0<Unit> backOnClick = mBackOnClick;
        // backOnClick != null
        boolean backOnClickJavaLangObjectNull = false;



        // The field is read at click time, so whichever callback is current then runs. Neither
        // sourceId nor the view affects the outcome, since only listener 1 exists.
        backOnClickJavaLangObjectNull = (backOnClick) != (null);
        if (backOnClickJavaLangObjectNull) {

            backOnClick.invoke();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inverted
        flag 1 (0x2L): backOnClick
        flag 2 (0x4L): toolbarTitle
        flag 3 (0x8L): null
        flag 4 (0x10L): inverted == null
        flag 5 (0x20L): inverted != null
        flag 6 (0x40L): inverted == null
        flag 7 (0x80L): inverted != null
        flag 8 (0x100L): backOnClick == null
        flag 9 (0x200L): backOnClick != null
    flag mapping end*/
}
