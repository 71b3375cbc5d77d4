/*
 * Binds the reader update confirmation screen to a ReaderConfigureConfirmationViewModel. The
 * content layout is hidden while the model's loading observable holds true, and the confirm and
 * back buttons forward clicks to the model. Setting the model or a loading change ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings snapshots the bits, re-registers loading and
 * applies the visibility, while click listeners are attached only on a full invalidate. Clicks are
 * routed by source id through _internalCallbackOnClick, which reads the current model at click
 * time.
 */
package com.ixvaza.featureReaderConfig.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.featureReaderConfig.BR;
import com.ixvaza.featureReaderConfig.R;

import app.state.ObservableValue;

public class ReaderUpdateConfirmationFragmentBindingImpl extends ReaderUpdateConfirmationFragmentBinding implements com.ixvaza.featureReaderConfig.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views at indexes 4 to 12 are found by these ids; indexes 0 to 3 (scroll view, inner
        // layout, back button, confirm button) are found by binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.description1, 5);
        sViewsWithIds.put(R.id.connectImg, 6);
        sViewsWithIds.put(R.id.description2, 7);
        sViewsWithIds.put(R.id.chargeImg, 8);
        sViewsWithIds.put(R.id.description3, 9);
        sViewsWithIds.put(R.id.timePhone, 10);
        sViewsWithIds.put(R.id.description4, 11);
        sViewsWithIds.put(R.id.time, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Bits: 0x1 loading changed, 0x2 view model set, 0x4 full invalidate. It starts with every bit
     * set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ReaderUpdateConfirmationFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 bound views in total: four found by tag and nine found by the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ReaderUpdateConfirmationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, id 0, for the view model's loading observable.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared only on the four views that were found by tag.
        this.confirmUpdateButton.setTag(null);
        this.ibBackButtom.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.ixvaza.featureReaderConfig.generated.callback.OnClickListener(this, 2);
        // Source id 2 belongs to the confirm button listener and 1 to the back button;
        // _internalCallbackOnClick switches on these numbers, so they must match its cases.
        mCallback8 = new com.ixvaza.featureReaderConfig.generated.callback.OnClickListener(this, 1);
        // The first full bind is what attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches listeners, so only invalidateAll (including
                // the constructor's call) sets them.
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
        // Any other variable id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.featureReaderConfig.ui.update.configure.ReaderConfigureConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.featureReaderConfig.ui.update.configure.ReaderConfigureConfirmationViewModel ViewModel) {
        // 0x2 falls in mask 0x7, so the visibility is recomputed. Listeners are not re-attached
        // because they read mViewModel at click time.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableValue<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableValue<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only a whole-value change (BR._all) marks loading dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so changes during binding trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableValue<java.lang.Boolean> viewModelLoading = null;
        int viewModelLoadingViewGONEViewVISIBLE = 0;
        boolean viewModelLoadingGetValue = false;
        java.lang.Boolean viewModelLoadingGetValue1 = null;
        com.ixvaza.featureReaderConfig.ui.update.configure.ReaderConfigureConfirmationViewModel viewModel = mViewModel;

        // 0x7 is the union of all three bits.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                // Registers loading as local field 0, passing null when there is no view model, so
                // value changes return through onChangeViewModelLoading.
                updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.value
                    viewModelLoadingGetValue1 = viewModelLoading.getValue();
                }
                    // read safeUnbox(viewModel.loading.value)
                    viewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue1);
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelLoadingGetValue) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read safeUnbox(viewModel.loading.value) ? View.GONE : View.VISIBLE
                    viewModelLoadingViewGONEViewVISIBLE = (viewModelLoadingGetValue) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.confirmUpdateButton.setOnClickListener(mCallback7);
            // Both listeners are set once per full invalidate since neither depends on bound data.
            this.ibBackButtom.setOnClickListener(mCallback8);
        }
        // Visibility is applied for any dirty bit, to the inner layout rather than to the scroll
        // view.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            this.mboundView0.setVisibility(viewModelLoadingViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 2 calls onUpdateRequested and source 1 calls backRequested; any other id does
        // nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.ixvaza.featureReaderConfig.ui.update.configure.ReaderConfigureConfirmationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The model is read once into a local, so the null check and the call see the same
                // object; a click with no model set is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onUpdateRequested();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.ixvaza.featureReaderConfig.ui.update.configure.ReaderConfigureConfirmationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Same pattern for the back button: with no model, the click has no effect.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.backRequested();
                }
                break;
            }
        }
    }
}
