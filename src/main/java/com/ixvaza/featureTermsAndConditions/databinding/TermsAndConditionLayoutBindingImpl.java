/*
 * Wires the terms layout's accept and reject buttons to the view model. The constructor collects
 * the seven views into an array indexed 0 to 6, passes them to the base class, and creates two
 * click callbacks with source ids 2 and 1. Pending work is tracked in mDirtyFlags under the object
 * lock: bit 0x2 means rebind everything, and bit 0x1 means the view model changed. executeBindings
 * attaches the listeners only when 0x2 is set. Each click reads mViewModel at the moment it
 * happens, so changing the view model never requires the listeners to be reattached.
 */
package com.ixvaza.featureTermsAndConditions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureTermsAndConditions.BR;
import com.ixvaza.featureTermsAndConditions.R;

public class TermsAndConditionLayoutBindingImpl extends TermsAndConditionLayoutBinding implements com.ixvaza.featureTermsAndConditions.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slot in the bindings array. Slots 0, 1 and 2 (frame, reject,
        // accept) have no entry here; those views are found through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_content, 3);
        sViewsWithIds.put(R.id.webView, 4);
        sViewsWithIds.put(R.id.webViewLoadingBar, 5);
        sViewsWithIds.put(R.id.cl_buttons, 6);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public TermsAndConditionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the size of the bindings array and must cover the highest slot used, which is
        // 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TermsAndConditionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable fields are watched, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.webkit.WebView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            );
        // Clears the binding tags used to locate these views, and setRootTag records this binding
        // on the root view.
        this.bAccept.setTag(null);
        this.bReject.setTag(null);
        this.mainFrame.setTag(null);
        setRootTag(root);
        // Source id 2 goes with the accept button and 1 with the reject button, matching the cases
        // in _internalCallbackOnClick.
        mCallback2 = new com.ixvaza.featureTermsAndConditions.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.ixvaza.featureTermsAndConditions.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x2, so the first executeBindings pass attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flag rather than OR-ing it in, so any pending 0x1 is dropped;
                // 0x2 alone leads to the full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked; any non-zero value means a rebind is
            // still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. For any other id the method returns false so the
        // caller knows the layout has no such variable, and the object is not cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.featureTermsAndConditions.ui.viewmodel.TermsAndConditionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.featureTermsAndConditions.ui.viewmodel.TermsAndConditionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view model as changed. executeBindings acts only on 0x2, because the click
            // handlers already read mViewModel when they run.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on the binding's viewModel property before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a change that arrives
            // during binding sets new flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 0x2, so both listeners are set; a later
        // setViewModel alone leaves 0x1, so this branch is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.bAccept.setOnClickListener(mCallback2);
            this.bReject.setOnClickListener(mCallback1);
        }
    }

    // sourceId 1 is the reject button, 2 the accept button
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.ixvaza.featureTermsAndConditions.ui.viewmodel.TermsAndConditionsViewModel viewModel = mViewModel;
                // Reading the field once into a local means a concurrent setViewModel(null) can't
                // clear it between the null check and the call.
                boolean viewModelJavaLangObjectNull = false;

                // If no view model is set, the click is silently ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.termAndConditionAccepted();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.ixvaza.featureTermsAndConditions.ui.viewmodel.TermsAndConditionsViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.termsAndConditionsRejected();
                }
                break;
            }
        }
    }
    /**
     * Starts with all bits set. The field initializer runs after the superclass constructor, and
     * the constructor's invalidateAll then replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
