/*
 * Binds a PayServiceViewModel to the pay-service screen. The model's service supplies the icon,
 * the name and the identifier handed to the code prompt; serviceCodeEt is two-way bound to
 * agreementId; loading disables the code field; canAdvance enables the continue button; and three
 * click sources call backRequested, whereFindCode and onAdvance. The bits in mDirtyFlags are 0x1
 * loading, 0x2 agreementId, 0x4 canAdvance, 0x8 service, 0x10 model and 0x20 full invalidation.
 * Each update mask combines a field's own bit with 0x30, so a new model or a full invalidation
 * refreshes everything. The four observables sit in registration slots 0 to 3, and their changes
 * come back through onFieldChange.
 */
package com.ixvaza.featureServicespayment.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ixvaza.featureServicespayment.BR;
import com.ixvaza.featureServicespayment.R;
import com.ixvaza.featureServicespayment.generated.callback.OnClickListener;
import com.ixvaza.featureServicespayment.model.Service;
import com.ixvaza.featureServicespayment.presentation.services.PayServiceViewModel;
import com.ixvaza.featureServicespayment.utils.ServiceBindingAdaptersKt;
import com.ixvaza.viewutils.customviews.ProgressButtonView;
import com.google.android.material.textfield.TextInputEditText;

import androidx.appcompat.content.res.AppCompatResources;

import app.state.ObservableValue;

public class FragmentPayServiceBindingImpl extends FragmentPayServiceBinding implements com.ixvaza.featureServicespayment.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no expressions get the fixed slots 8 to 11 in the bindings array.
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.cl_container, 9);
        sViewsWithIds.put(R.id.voucher_image_view, 10);
        sViewsWithIds.put(R.id.guideline2, 11);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener serviceCodeEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after the user edits serviceCodeEt and copies the field's text into agreementId;
        // the text is dropped when there is no model or the model's agreementId is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.agreementId.getValue()
            //         is viewModel.agreementId.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(serviceCodeEt);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.ixvaza.featureServicespayment.presentation.services.PayServiceViewModel viewModel = mViewModel;
            // viewModel.agreementId
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAgreementId = null;
            // viewModel.agreementId != null
            boolean viewModelAgreementIdJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAgreementId = viewModel.getAgreementId();

                viewModelAgreementIdJavaLangObjectNull = (viewModelAgreementId) != (null);
                if (viewModelAgreementIdJavaLangObjectNull) {

                    // Writing the value makes slot 1 report a change, which sets 0x2 and schedules
                    // setText on the same field; TextViewBindingAdapter.setText leaves the field
                    // alone when the text already matches, so typing does not loop.
                    viewModelAgreementId.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentPayServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indices 0 to 11, the highest of which is the guideline.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentPayServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching slots 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (ProgressButtonView) bindings[7]
            , (TextView) bindings[2]
            , (Guideline) bindings[11]
            , (ImageButton) bindings[1]
            , (TextInputEditText) bindings[6]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (ImageView) bindings[10]
            , (TextView) bindings[3]
            );
        this.clRoot.setTag(null);
        this.continueButton.setTag(null);
        this.enterCodeTextView.setTag(null);
        this.ibBack.setTag(null);
        this.serviceCodeEt.setTag(null);
        this.serviceIconIv.setTag(null);
        this.serviceTitleTv.setTag(null);
        this.whereFindCodeTextView.setTag(null);
        setRootTag(root);
        // The source ids map to clicks as follows: 3 is continue, 1 is back and 2 is
        // where-to-find-the-code, and _internalCallbackOnClick dispatches on these numbers.
        mCallback4 = new OnClickListener(this, 3);
        mCallback5 = new OnClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 2);
        // The first pass runs with 0x20 set, so it installs the listeners and computes every view
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x20, which still hits every mask in
                // executeBindings.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.featureServicespayment.presentation.services.PayServiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.featureServicespayment.presentation.services.PayServiceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of every section mask, so a new model re-reads all four observables and
            // re-registers them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the first arguments of updateLiveDataRegistration in
        // executeBindings; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableValue<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelAgreementId((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCanAdvance((ObservableValue<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelService((ObservableValue<Service>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableValue<Boolean> ViewModelLoading, int fieldId) {
        // Only BR._all changes mark the field dirty, and the same rule holds for the three
        // handlers below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAgreementId(MutableLiveData<String> ViewModelAgreementId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanAdvance(ObservableValue<Boolean> ViewModelCanAdvance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelService(ObservableValue<Service> ViewModelService, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    @UiThread
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change that arrives mid-pass
            // leaves bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PayServiceViewModel viewModel = mViewModel;
        boolean viewModelCanAdvanceGetValue = false;
        boolean notViewModelLoading = false;
        String viewModelAgreementIdGetValue = null;
        String viewModelServiceImage = null;
        String viewModelServiceName = null;
        String viewModelServiceIdentifier = null;

        // 0x3f is the union of all six bits, so any pending work enters the compute block.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 combines loading, model and full invalidation; for example, a loading change
            // alone sets 0x1, so only this block and the setEnabled on serviceCodeEt run.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableValue<Boolean> viewModelLoading = null;

                    if (viewModel != null) {
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Points slot 0 at the current loading observable, or at null when there is no
                    // model.
                    updateLiveDataRegistration(0, viewModelLoading);

                    // A null observable or value unboxes to false, which negates to true, so the
                    // code field stays enabled unless loading is true.
                    notViewModelLoading = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null)));
            }
            if ((dirtyFlags & 0x32L) != 0) {
                MutableLiveData<String> viewModelAgreementId = null;

                    if (viewModel != null) {
                        viewModelAgreementId = viewModel.getAgreementId();
                    }
                    // Re-registers slot 1, so user edits written into agreementId come back as 0x2
                    // changes.
                    updateLiveDataRegistration(1, viewModelAgreementId);

                    if (viewModelAgreementId != null) {
                        viewModelAgreementIdGetValue = viewModelAgreementId.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableValue<Boolean> viewModelCanAdvance = null;

                    if (viewModel != null) {
                        viewModelCanAdvance = viewModel.getCanAdvance();
                    }
                    updateLiveDataRegistration(2, viewModelCanAdvance);

                    // A missing observable or value yields false, which disables the continue
                    // button.
                    viewModelCanAdvanceGetValue = ViewDataBinding.safeUnbox(viewModelCanAdvance != null ? viewModelCanAdvance.getValue() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableValue<Service> viewModelService = null;
                Service viewModelServiceGetValue = null;

                    if (viewModel != null) {
                        viewModelService = viewModel.getService();
                    }
                    // Slot 3 follows the current service observable, so replacing the service
                    // refreshes the icon, name and prompt.
                    updateLiveDataRegistration(3, viewModelService);

                    if (viewModelService != null) {
                        viewModelServiceGetValue = viewModelService.getValue();
                    }

                    // With no service value, the image, name and identifier stay null and are
                    // still passed on to the adapters below.
                    if (viewModelServiceGetValue != null) {
                        viewModelServiceImage = viewModelServiceGetValue.getImage();
                        viewModelServiceName = viewModelServiceGetValue.getName();
                        viewModelServiceIdentifier = viewModelServiceGetValue.getIdentifier();
                    }
            }
        }
        // Reuses the 0x34 mask from the compute step, so the button changes only when canAdvance,
        // the model or a full invalidation is pending.
        if ((dirtyFlags & 0x34L) != 0) {
            this.continueButton.setEnabled(viewModelCanAdvanceGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.continueButton.setOnClickListener(mCallback4);
            this.ibBack.setOnClickListener(mCallback5);
            // Installs only the after-change hook, which is the inverse listener; together with
            // the three click listeners it is set only on a full invalidation.
            TextViewBindingAdapter.setTextWatcher(this.serviceCodeEt, null, null, null, serviceCodeEtandroidTextAttrChanged);
            this.whereFindCodeTextView.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ServiceBindingAdaptersKt.enterServiceIdentifierCode(this.enterCodeTextView, viewModelServiceIdentifier);
            // The ic_service_icon drawable is resolved on every service refresh and passed with
            // the URL to loadImageUrl.
            ServiceBindingAdaptersKt.loadImageUrl(this.serviceIconIv, viewModelServiceImage, AppCompatResources.getDrawable(this.serviceIconIv.getContext(), R.drawable.ic_service_icon));
            TextViewBindingAdapter.setText(this.serviceTitleTv, viewModelServiceName);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Stays enabled exactly when loading is not true, as computed at the 0x31 step.
            this.serviceCodeEt.setEnabled(notViewModelLoading);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Pushes agreementId into the field, which completes the two-way binding with
            // serviceCodeEt's inverse listener.
            TextViewBindingAdapter.setText(this.serviceCodeEt, viewModelAgreementIdGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel at click time and skips the call when it is null; a source id
        // other than 1, 2 or 3 does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixvaza.featureServicespayment.presentation.services.PayServiceViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source 1 comes from ibBack.
                    viewModel.backRequested();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixvaza.featureServicespayment.presentation.services.PayServiceViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source 2 comes from whereFindCodeTextView.
                    viewModel.whereFindCode();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixvaza.featureServicespayment.presentation.services.PayServiceViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source 3 comes from continueButton, whose enabled state follows canAdvance.
                    viewModel.onAdvance();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.agreementId
        flag 2 (0x4L): viewModel.canAdvance
        flag 3 (0x8L): viewModel.service
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
