/*
 * Connects the send-receipt fragment layout to SendReceiptViewModel in both directions. The send
 * button's enabled state follows canContinue, and the email field both shows and writes back
 * sendReceiptForm.email. The included toolbar gets a title and a back handler. setViewModel and
 * the observed LiveData fields each OR a bit into mDirtyFlags and request a rebind;
 * executeBindings then snapshots and clears the bits and refreshes only the views whose bits are
 * set. Send-button clicks and email edits read mViewModel at the moment they happen.
 */
package com.ixvaza.payments.receipt.send.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.payments.receipt.send.BR;
import com.ixvaza.payments.receipt.send.R;

import app.state.ObservableValue;
import com.ixvaza.commonresources.databinding.CenteredTitleToolbarBinding;

public class SendReceiptFragmentBindingImpl extends SendReceiptFragmentBinding implements com.ixvaza.payments.receipt.send.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The binding array has six slots; slot 0, the root, hosts the centered_title_toolbar
        // include, which is bound into slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"centered_title_toolbar"},
            new int[] {3},
            new int[] {com.ixvaza.commonresources.R.layout.centered_title_toolbar});
        // Views without binding expressions are found by id rather than tag and go into slots 4
        // and 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.imageEmail, 5);
    }
    // views
    @NonNull
    private final com.ixvaza.commonresources.databinding.CenteredTitleToolbarBinding mboundView3;
    // variables
    private Function0Impl backOnClickImpl;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mailChangeListener = new androidx.databinding.InverseBindingListener() {
        // Follows viewModel, then sendReceiptForm, then email, and stops silently at the first
        // null, so typing with no model set changes only the field. Setting the LiveData fires
        // onChangeFormEmail; the rebind that follows writes the same text back, and setText
        // ignores unchanged content, which ends the loop.
        @Override
        public void onChange() {
            // Inverse of viewModel.sendReceiptForm.email: writes the edited text back into it
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mail);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.sendReceiptForm
            com.ixvaza.payments.receipt.send.viewmodel.utils.SendReceiptForm viewModelSendReceiptForm = null;
            // viewModel
            com.ixvaza.payments.receipt.send.viewmodel.SendReceiptViewModel viewModel = mViewModel;
            // viewModel.sendReceiptForm != null
            boolean viewModelSendReceiptFormJavaLangObjectNull = false;
            // viewModel.sendReceiptForm.email
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSendReceiptFormEmail = null;
            // viewModel.sendReceiptForm.email != null
            boolean viewModelSendReceiptFormEmailJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSendReceiptForm = viewModel.getSendReceiptForm();

                viewModelSendReceiptFormJavaLangObjectNull = (viewModelSendReceiptForm) != (null);
                if (viewModelSendReceiptFormJavaLangObjectNull) {




                    viewModelSendReceiptFormEmail = viewModelSendReceiptForm.getEmail();

                    viewModelSendReceiptFormEmailJavaLangObjectNull = (viewModelSendReceiptFormEmail) != (null);
                    if (viewModelSendReceiptFormEmailJavaLangObjectNull) {




                        viewModelSendReceiptFormEmail.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8, which
     * still selects every section of executeBindings because each mask includes 0x8.
     */
    private long mDirtyFlags = -1L;

    public SendReceiptFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all six slots from tags, the include table and the id table before the
        // private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SendReceiptFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: index 0 for canContinue and index 1 for the email
        // LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            );
        this.buttonSend.setTag(null);
        this.clRoot.setTag(null);
        this.mail.setTag(null);
        // Registering the toolbar binding as a child lets invalidation, pending checks and the
        // lifecycle owner reach it too.
        this.mboundView3 = (com.ixvaza.commonresources.databinding.CenteredTitleToolbarBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        setRootTag(root);
        // listeners
        mCallback6 = new com.ixvaza.payments.receipt.send.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone selects every mask: the next pass
                // re-reads the model, re-registers observers and reattaches listeners.
                mDirtyFlags = 0x8L;
        }
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, since its bindings are executed from
        // this binding.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes no state.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.payments.receipt.send.viewmodel.SendReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.payments.receipt.send.viewmodel.SendReceiptViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in masks 0xd, 0xc and 0xe, so a new model refreshes the button, the
            // back handler and the email text together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the toolbar's own LiveData observers follow the same lifecycle.
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanContinue((ObservableValue<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFormEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCanContinue(ObservableValue<java.lang.Boolean> ViewModelCanContinue, int fieldId) {
        // Only BR._all, the id for a whole-value change, sets bit 0x1; returning true asks for a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormEmail(androidx.lifecycle.MutableLiveData<java.lang.String> FormEmail, int fieldId) {
        // Same rule as canContinue, applied to bit 0x2 and the email field.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change during the pass sets fresh bits
        // and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCanContinueGetValueJavaLangObjectNull = false;
        com.ixvaza.payments.receipt.send.viewmodel.utils.SendReceiptForm viewModelSendReceiptForm = null;
        java.lang.Boolean viewModelCanContinueGetValue = null;
        com.ixvaza.payments.receipt.send.viewmodel.SendReceiptViewModel viewModel = mViewModel;
        boolean methodInvokeViewModelBooleanSafeUnboxViewModelCanContinueGetValueJavaLangObjectNull = false;
        boolean viewModelJavaLangObjectNull = false;
        boolean viewModelCanContinueJavaLangObjectNull = false;
        java.lang.String viewModelSendReceiptFormEmailGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSendReceiptFormEmail = null;
        boolean viewModelSendReceiptFormJavaLangObjectNull = false;
        boolean viewModelSendReceiptFormEmailJavaLangObjectNull = false;
        ObservableValue<java.lang.Boolean> viewModelCanContinue = null;
        Function0Impl viewModelBackOnClickJavaLangReflectProxyProxy0JavaLangObjectNull = null;

        // Reads are grouped by mask: 0xd covers canContinue, viewModel or invalidateAll; 0xc
        // covers viewModel or invalidateAll; 0xe covers email, viewModel or invalidateAll.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelCanContinue = viewModel.getCanContinue();
                }


                // Runs even when viewModelCanContinue is null, which drops the observer on a
                // previous model's canContinue.
                updateLiveDataRegistration(0, viewModelCanContinue);

                viewModelCanContinueJavaLangObjectNull = (viewModelCanContinue) != (null);
                if (viewModelCanContinueJavaLangObjectNull) {


                    viewModelCanContinueGetValue = viewModelCanContinue.getValue();

                    viewModelCanContinueGetValueJavaLangObjectNull = (viewModelCanContinueGetValue) != (null);
                    if (viewModelCanContinueGetValueJavaLangObjectNull) {


                        // The button stays disabled (false) whenever the model, canContinue or its
                        // value is null; safeUnbox is reached only with a non-null value.
                        methodInvokeViewModelBooleanSafeUnboxViewModelCanContinueGetValueJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanContinueGetValue);
                    }
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                            // A single Function0Impl is reused across passes, and only its target
                            // model changes.
                            if (backOnClickImpl == null) {
                                backOnClickImpl = new Function0Impl();
                            }
                        viewModelBackOnClickJavaLangReflectProxyProxy0JavaLangObjectNull = backOnClickImpl.setValue(viewModel);
                    }
            }
            // Example: an email-only change sets 0x2, and 0x2 & 0xe = 0x2, so only this section
            // and the setText below run, while 0x2 & 0xd and 0x2 & 0xc are both 0.
            if ((dirtyFlags & 0xeL) != 0) {


                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModelSendReceiptForm = viewModel.getSendReceiptForm();
                    }


                    // viewModel.sendReceiptForm != null
                    viewModelSendReceiptFormJavaLangObjectNull = (viewModelSendReceiptForm) != (null);
                    if (viewModelSendReceiptFormJavaLangObjectNull) {




                        viewModelSendReceiptFormEmail = viewModelSendReceiptForm.getEmail();
                    }


                    // Moves observer slot 1 to the current email LiveData, or clears it when the
                    // chain yields null.
                    updateLiveDataRegistration(1, viewModelSendReceiptFormEmail);

                    // viewModel.sendReceiptForm.email != null
                    viewModelSendReceiptFormEmailJavaLangObjectNull = (viewModelSendReceiptFormEmail) != (null);
                    if (viewModelSendReceiptFormEmailJavaLangObjectNull) {




                        viewModelSendReceiptFormEmailGetValue = viewModelSendReceiptFormEmail.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.buttonSend.setEnabled(methodInvokeViewModelBooleanSafeUnboxViewModelCanContinueGetValueJavaLangObjectNull);
        }
        // The click listener, text watcher and toolbar title depend on no variable, so they are
        // set only on a full invalidate.
        if ((dirtyFlags & 0x8L) != 0) {

            this.buttonSend.setOnClickListener(mCallback6);
            // Attaches mailChangeListener so that every edit flows back into the email LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mailChangeListener);
            this.mboundView3.setToolbarTitle(getRoot().getResources().getString(R.string.Enviar_recibo));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mail, viewModelSendReceiptFormEmailGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Receives null when no model is set, because setValue returns null for a null model.
            this.mboundView3.setBackOnClick(viewModelBackOnClickJavaLangReflectProxyProxy0JavaLangObjectNull);
        }
        // Runs the toolbar's pending bindings after its title and back handler have been updated
        // above.
        executeBindingsOn(mboundView3);
    }
    // Listener Stub Implementations
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private com.ixvaza.payments.receipt.send.viewmodel.SendReceiptViewModel value;
        public Function0Impl setValue(com.ixvaza.payments.receipt.send.viewmodel.SendReceiptViewModel value) {
            this.value = value;
            // Returns itself only when a model is present, so a missing model gives the toolbar no
            // back handler.
            return this.value == null ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            // Passes the toolbar's back action to the model stored by the latest setValue.
            value.backRequested();
            return null;
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.ixvaza.payments.receipt.send.viewmodel.SendReceiptViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reads mViewModel at click time, so a click while no model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.continueRequested();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.canContinue
        flag 1 (0x2L): viewModel.sendReceiptForm.email
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
