/*
 * Concrete binding for the fragment layout. It maps the inflated view tree into an 11-slot array,
 * hands the views to the parent constructor, and on the first binding pass fills the three step
 * texts and installs two click listeners. Both listeners call back into _internalCallbackOnClick
 * with a source id, which reads mViewModel at click time, so a later setViewModel needs no view
 * updates. Dirty flags, guarded by synchronized(this), record a changed view model (0x1) or
 * pending full setup (0x2); executeBindings takes and clears them.
 */
package com.ixvaza.platformservices.printer.instructions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.platformservices.printer.instructions.BR;
import com.ixvaza.platformservices.printer.instructions.R;
import com.ixvaza.platformservices.printer.instructions.viewmodel.PrinterInstructionsViewModel;

public class PrinterInstructionsFragmentBindingImpl extends PrinterInstructionsFragmentBinding implements com.ixvaza.platformservices.printer.instructions.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions are found by id into slots 6 to 10. Slot 0 is the
        // root, and slots 1 to 5 hold the views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView2, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.iv_step_1, 8);
        sViewsWithIds.put(R.id.iv_step_2, 9);
        sViewsWithIds.put(R.id.iv_step_3, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public PrinterInstructionsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root at 0, the five expression views at 1 to 5, and the five
        // id-only views at 6 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PrinterInstructionsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order; for example ibBack is
        // slot 4 and understoodButton is slot 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[5]
            );
        // Expression views carried a binding tag used only for mapping, and clearing it leaves the
        // view tag free for other use.
        this.ibBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvStep1.setTag(null);
        this.tvStep2.setTag(null);
        this.tvStep3.setTag(null);
        this.understoodButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.ixvaza.platformservices.printer.instructions.generated.callback.OnClickListener(this, 2);
        // Source id 1 goes with ibBack and id 2 with understoodButton; _internalCallbackOnClick
        // switches on these ids.
        mCallback1 = new com.ixvaza.platformservices.printer.instructions.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x2 so that the first executeBindings performs the text and listener setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so after this only 0x2 is set. Its pass redoes the full
                // setup, and no expression reads the view model directly.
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
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            // A variable of another type makes this cast throw ClassCastException.
            setViewModel((com.ixvaza.platformservices.printer.instructions.viewmodel.PrinterInstructionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PrinterInstructionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed, but executeBindings tests only 0x2. A pass
            // with flags 0x1 gives 0x1 & 0x2 = 0, so no views are touched.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told of the change before the rebind runs.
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
        // Copying and clearing the flags under the lock means a flag set during the pass triggers
        // a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After the constructor the flags are 0x2, and 0x2 & 0x2 != 0, so the setup below runs;
        // when only setViewModel happened, it is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ibBack.setOnClickListener(mCallback1);
            // Each step text gets its enumeration string in uikit_primary_40 and its description
            // in uikit_gray_20, both resolved from that view's own resources; the literal true is
            // passed straight to the adapter.
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setText(this.tvStep1, this.tvStep1.getResources().getString(R.string.instructions_first_enumeration),
                getColorFromResource(this.tvStep1, R.color.uikit_primary_40), true,
                this.tvStep1.getResources().getString(R.string.instructions_first_description),
                getColorFromResource(this.tvStep1, R.color.uikit_gray_20)
            );
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setText(this.tvStep2, this.tvStep2.getResources().getString(R.string.instructions_second_enumeration),
                getColorFromResource(this.tvStep2, R.color.uikit_primary_40), true,
                this.tvStep2.getResources().getString(R.string.instructions_second_description),
                getColorFromResource(this.tvStep2, R.color.uikit_gray_20)
            );
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setText(this.tvStep3, this.tvStep3.getResources().getString(R.string.instructions_third_enumeration),
                getColorFromResource(this.tvStep3, R.color.uikit_primary_40), true,
                this.tvStep3.getResources().getString(R.string.instructions_third_description),
                getColorFromResource(this.tvStep3, R.color.uikit_gray_20)
            );
            this.understoodButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the OnClickListener in the constructor; ids other than 1 and
        // 2 do nothing.
        switch(sourceId) {
            // back button
            case 1: {
                // localize variables for thread safety
                com.ixvaza.platformservices.printer.instructions.viewmodel.PrinterInstructionsViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model set, the click is ignored.
                if (viewModelJavaLangObjectNull) {
                    viewModel.backRequested();
                }
                break;
            }
            // understood button
            case 2: {
                com.ixvaza.platformservices.printer.instructions.viewmodel.PrinterInstructionsViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The confirm button ends in the same backRequested call as the back button.
                    viewModel.backRequested();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
