/*
 * Binds a card-list layout to a CardsViewModel. The constructor maps the inflated view tree into a
 * four-slot array, passes the typed views to the parent, creates one click callback and marks
 * everything dirty. Pending work lives in the bit set mDirtyFlags, guarded by synchronized(this).
 * invalidateAll and setViewModel set bits and request a rebind; executeBindings later takes and
 * clears those bits. The only view work is attaching the back-button listener, which forwards taps
 * to whatever view model is set when the tap happens.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import app.cards.CardsViewModel;

public class CardListFragmentLayoutBindingImpl extends CardListFragmentLayoutBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without binding expressions get fixed array slots by id: cl_root goes to slot 2
        // and tv_title to slot 3. Slots 0 and 1 hold the tagged swipe layout and back button.
        sViewsWithIds.put(R.id.cl_root, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
    }

    // OnClickListener callbacks
    private final android.view.View.OnClickListener mCallback124;
    // General Binding Flags - Used to determine when a binding has changed
    private long mDirtyFlags = -1L;
    /**
     * Creates an instance of {@link CardListFragmentLayoutBindingImpl} with given
     * {@link DataBindingComponent}.
     * @param bindingComponent DataBindingComponent used in this component
     * @param root The root View inflated from XML layout file
     */
    public CardListFragmentLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, one slot for each tracked view, indexes 0 through
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CardListFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument 0 is the number of observed local fields; this layout watches no
        // observable values, so onFieldChange never receives a registration.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags removes the markers used to find these views during mapping, so no
        // leftover tag stays on them.
        this.ibBack.setTag(null);
        this.srlSwipe.setTag(null);
        setRootTag(root);
        // listeners
        mCallback124 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        // Sets the full-invalidation bit so the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending viewModel bit 0x1 is replaced
                // by the full bit 0x2.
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
        if (BR.viewModel == variableId) {
            setViewModel((CardsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CardsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed, but executeBindings only tests 0x2. The click
            // handler reads mViewModel itself at tap time.
            mDirtyFlags |= 0x1L;
        }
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
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // This runs only for bit 0x2 (construction or invalidateAll), so the listener is
            // attached once and is not reattached when the model changes.
            this.ibBack.setOnClickListener(mCallback124);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        CardsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local. When no model is set, the tap is silently dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.backRequestedByUser();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
