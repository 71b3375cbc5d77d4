/*
 * Binds the chip-instructions screen layout. It gathers the layout's views into an 18-slot array
 * and hands them to the base binding. It fills five enumeration text views and an extra note from
 * string and color resources, and attaches click listeners to the continue and back buttons. Its
 * only mutable state is a dirty-bit mask guarded by synchronizing on the binding: invalidateAll
 * and setViewModel set bits and request a rebind, and executeBindings later takes and clears the
 * mask. Clicks arrive in _internalCallbackOnClick with a source id and are forwarded to whatever
 * view model is set at that moment.
 */
package com.ixvaza.onboarding.internetconnection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.onboarding.internetconnection.BR;
import com.ixvaza.onboarding.internetconnection.R;
import com.ixvaza.viewutils.dataBinding.BindingAdaptersKt;

public class InternetConnectionChipInstructiveFragmentBindingImpl extends InternetConnectionChipInstructiveFragmentBinding implements com.ixvaza.onboarding.internetconnection.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with these ids carry no binding tag, so mapBindings places them by id into slots 9
        // to 17, after the tagged views in slots 0 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.first_instruction_background, 10);
        sViewsWithIds.put(R.id.first_instruction_icon, 11);
        sViewsWithIds.put(R.id.first_instruction_text, 12);
        sViewsWithIds.put(R.id.second_instruction_background, 13);
        sViewsWithIds.put(R.id.second_instruction_icon, 14);
        sViewsWithIds.put(R.id.second_instruction_text, 15);
        sViewsWithIds.put(R.id.third_instruction_background, 16);
        sViewsWithIds.put(R.id.chip_instruction_image, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clRoot;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView additionalData;
    // listeners
    private final android.view.View.OnClickListener continueClickListener;
    private final android.view.View.OnClickListener backClickListener;

    public InternetConnectionChipInstructiveFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 is the slot count: tagged views 0 to 8 plus id-only views 9 to 17. The private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private InternetConnectionChipInstructiveFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; with none tracked, onFieldChange has
        // nothing to react to and just returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.ImageButton) bindings[7]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[9]
            );
        // The layout tags were only needed for mapBindings to locate these views, so they are
        // cleared once the views are held in fields.
        this.continueButton.setTag(null);
        this.enumerationsFifth.setTag(null);
        this.enumerationsFirst.setTag(null);
        this.enumerationsFourth.setTag(null);
        this.enumerationsSecond.setTag(null);
        this.enumerationsThird.setTag(null);
        this.ibBack.setTag(null);
        this.clRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        this.additionalData = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.additionalData.setTag(null);
        // Links this binding to the root view so a later lookup of the binding from that view can
        // find it.
        setRootTag(root);
        // listeners
        continueClickListener = new com.ixvaza.onboarding.internetconnection.generated.callback.OnClickListener(this, 2);
        backClickListener = new com.ixvaza.onboarding.internetconnection.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so listeners and texts are applied on the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x2 covers everything executeBindings writes, so a pending
            // 0x1 bit adds nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 alone after setViewModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id returns false and leaves state
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.onboarding.internetconnection.viewmodel.ChipInstructiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.onboarding.internetconnection.viewmodel.ChipInstructiveViewModel ViewModel) {
        // The model is read only at click time, so no view needs rewriting: 0x1 is set, but
        // executeBindings acts only on 0x2.
        this.mViewModel = ViewModel;
        synchronized(this) {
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
            // The mask is copied and cleared under the lock, so bits set by another thread during
            // binding survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor the mask is 0x2, so listeners and texts are written;
        // after only setViewModel it is 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.continueButton.setOnClickListener(continueClickListener);
            // Each call passes an enumeration string with the uikit_primary_40 color, true, and a
            // text string with the uikit_gray_30 color, all read from that view's own resources.
            BindingAdaptersKt.setText(this.enumerationsFifth, this.enumerationsFifth.getResources().getString(R.string.onboarding_internet_chip_instructive_enumerations_fifth_enumeration), getColorFromResource(this.enumerationsFifth, R.color.uikit_primary_40), true, this.enumerationsFifth.getResources().getString(R.string.onboarding_internet_chip_instructive_enumerations_fifth_text), getColorFromResource(this.enumerationsFifth, R.color.uikit_gray_30));
            BindingAdaptersKt.setText(this.enumerationsFirst, this.enumerationsFirst.getResources().getString(R.string.onboarding_internet_chip_instructive_enumerations_first_enumeration), getColorFromResource(this.enumerationsFirst, R.color.uikit_primary_40), true, this.enumerationsFirst.getResources().getString(R.string.onboarding_internet_chip_instructive_enumerations_first_text), getColorFromResource(this.enumerationsFirst, R.color.uikit_gray_30));
            BindingAdaptersKt.setText(this.enumerationsFourth, this.enumerationsFourth.getResources().getString(R.string.onboarding_internet_chip_instructive_enumerations_fourth_enumeration), getColorFromResource(this.enumerationsFourth, R.color.uikit_primary_40), true, this.enumerationsFourth.getResources().getString(R.string.onboarding_internet_chip_instructive_enumerations_fourth_text), getColorFromResource(this.enumerationsFourth, R.color.uikit_gray_30));
            BindingAdaptersKt.setText(this.enumerationsSecond, this.enumerationsSecond.getResources().getString(R.string.onboarding_internet_chip_instructive_enumerations_second_enumeration), getColorFromResource(this.enumerationsSecond, R.color.uikit_primary_40), true, this.enumerationsSecond.getResources().getString(R.string.onboarding_internet_chip_instructive_enumerations_second_text), getColorFromResource(this.enumerationsSecond, R.color.uikit_gray_30));
            BindingAdaptersKt.setText(this.enumerationsThird, this.enumerationsThird.getResources().getString(R.string.onboarding_internet_chip_instructive_enumerations_third_enumeration), getColorFromResource(this.enumerationsThird, R.color.uikit_primary_40), true, this.enumerationsThird.getResources().getString(R.string.onboarding_internet_chip_instructive_enumerations_third_text), getColorFromResource(this.enumerationsThird, R.color.uikit_gray_30));
            this.ibBack.setOnClickListener(backClickListener);
            // The extra note uses the two-argument setText overload with a single string.
            BindingAdaptersKt.setText(this.additionalData, this.additionalData.getResources().getString(R.string.onboarding_internet_chip_instructive_additional_data));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Source ids match those given to the listeners in the constructor; an unknown id does
        // nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.backRequested()
                com.ixvaza.onboarding.internetconnection.viewmodel.ChipInstructiveViewModel viewModel = mViewModel;


                // A click that comes before setViewModel, or after it was set to null, is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.backRequested();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.backRequested()
                com.ixvaza.onboarding.internetconnection.viewmodel.ChipInstructiveViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.backRequested();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel changed
        0x2L: full rebind pending
    */
}
