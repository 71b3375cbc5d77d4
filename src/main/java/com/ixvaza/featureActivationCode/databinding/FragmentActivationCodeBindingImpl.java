/*
 * Locates the activation-code layout's views, wires the generate button to the view model and
 * fills two static texts. Views with binding expressions are found by tag at indexes 0 to 3, and
 * the rest by id through sViewsWithIds at indexes 4 to 9, all gathered by mapBindings into one
 * array. Setters set dirty bits under the instance lock and request a rebind; executeBindings
 * copies and clears those bits, then applies only the work they call for. A button click goes
 * through the generated OnClickListener into _internalCallbackOnClick, which calls requestNewCode
 * on the view model current at that moment.
 */
package com.ixvaza.featureActivationCode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.featureActivationCode.BR;
import com.ixvaza.featureActivationCode.R;

public class FragmentActivationCodeBindingImpl extends FragmentActivationCodeBinding implements com.ixvaza.featureActivationCode.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array so mapBindings can place it
        // without a tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivReaders, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.cardView, 6);
        sViewsWithIds.put(R.id.update_title, 7);
        sViewsWithIds.put(R.id.tvExpirationMessage, 8);
        sViewsWithIds.put(R.id.tvCode, 9);
    }
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    // bit 0x1: viewModel changed, bit 0x2: initial static bindings pending
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentActivationCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size, one slot for each index 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentActivationCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixvaza.viewutils.customviews.ProgressButtonView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Clears the tags mapBindings used to find these views.
        this.btnGenerateCode.setTag(null);
        this.clContent.setTag(null);
        this.tvSubtitle.setTag(null);
        this.updateBriefing.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixvaza.featureActivationCode.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the static-bindings bit, so the next executeBindings reassigns the
                // click listener and both texts.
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
            setViewModel((com.ixvaza.featureActivationCode.ui.viewmodel.ActivationCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.featureActivationCode.ui.viewmodel.ActivationCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings has no work for this bit alone, because clicks read mViewModel at
            // click time rather than through a bound value.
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
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a change made while bindings run
            // sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnGenerateCode.setOnClickListener(mCallback1);
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setHtmlText(this.tvSubtitle, this.tvSubtitle.getResources().getString(R.string.readers_subtitle));
            // The activate_reader_steps string is formatted with the my_readers string as its
            // argument before being set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateBriefing, this.updateBriefing.getResources().getString(R.string.activate_reader_steps, this.updateBriefing.getResources().getString(R.string.my_readers)));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.ixvaza.featureActivationCode.ui.viewmodel.ActivationCodeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reading mViewModel once into a local keeps the null check and the call on the same
        // object, so a click before setViewModel does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.requestNewCode();
        }
    }


}
