/*
 * Keeps a receipt landing screen in step with its view model. Two observable booleans, receipt
 * printed and mail sent, each set an icon tint, show or hide a tick and a background, and choose a
 * label text. Changes set bits in mDirtyFlags: 0x1 for the printed value, 0x2 for the mail value,
 * 0x4 for a replaced view model and 0x8 for full invalidation. executeBindings reads and clears
 * these bits and redoes only the print or mail half they cover. Taps on three views come back into
 * _internalCallbackOnClick through OnClickListener, tagged with a numeric source id.
 */
package com.ixvaza.payments.receipt.landing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.payments.receipt.landing.BR;
import com.ixvaza.payments.receipt.landing.R;

import app.state.ObservableValue;

/**
 * Implementing Listener lets each of the three OnClickListener objects call back into this binding
 * with its own source id.
 */
public class ReceiptLandingFragmentBindingImpl extends ReceiptLandingFragmentBinding implements com.ixvaza.payments.receipt.landing.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have an id but no bound expression are found by resource id and put in slots
        // 12 to 20 of the bindings array, which the constructor then casts and passes to the
        // superclass.
        sViewsWithIds.put(R.id.header_background, 12);
        sViewsWithIds.put(R.id.guideline_status_bar, 13);
        sViewsWithIds.put(R.id.guideline, 14);
        sViewsWithIds.put(R.id.title, 15);
        sViewsWithIds.put(R.id.i_success, 16);
        sViewsWithIds.put(R.id.tv_total_amount, 17);
        sViewsWithIds.put(R.id.tv_description, 18);
        sViewsWithIds.put(R.id.separator, 19);
        sViewsWithIds.put(R.id.start_animation, 20);
    }
    // listeners
    private final android.view.View.OnClickListener mPrintClickListener;
    private final android.view.View.OnClickListener mNextClickListener;
    private final android.view.View.OnClickListener mMailClickListener;

    public ReceiptLandingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 21-slot array, indices 0 to 20, holding both the bound views and the
        // id-mapped views, and the private constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ReceiptLandingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching ids 0 (receipt printed) and 1
        // (mail sent) used in onFieldChange and executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[19]
            , (com.airbnb.lottie.LottieAnimationView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[6]
            );
        // Once mapBindings has found the bound views, each of their tags is reset to null.
        this.bNext.setTag(null);
        this.clRoot.setTag(null);
        this.mailIcon.setTag(null);
        this.mailTick.setTag(null);
        this.printIcon.setTag(null);
        this.printTick.setTag(null);
        this.printedBackground.setTag(null);
        this.sentEmailBackground.setTag(null);
        this.tvMailName.setTag(null);
        this.tvPrinterName.setTag(null);
        this.vMailBg.setTag(null);
        this.vPrintBg.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mPrintClickListener = new com.ixvaza.payments.receipt.landing.generated.callback.OnClickListener(this, 2);
        mNextClickListener = new com.ixvaza.payments.receipt.landing.generated.callback.OnClickListener(this, 3);
        mMailClickListener = new com.ixvaza.payments.receipt.landing.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty and requests a bind, so the first executeBindings pass attaches
        // the listeners and fills both halves.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 instead of OR-ing is enough, because both the print mask 0xd and
                // the mail mask 0xe contain 0x8. Both halves and the listener wiring therefore
                // rerun, and the field's all-ones starting value is replaced.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id returns false to tell the caller
        // the value was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixvaza.payments.receipt.landing.viewmodel.ReceiptLandingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvaza.payments.receipt.landing.viewmodel.ReceiptLandingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new view model recomputes the print and mail
            // parts but does not reattach listeners. Listeners read mViewModel at tap time anyway.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 and 1 match the updateLiveDataRegistration calls in executeBindings;
        // any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onReceiptPrintedChanged((ObservableValue<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onMailSentChanged((ObservableValue<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onReceiptPrintedChanged(ObservableValue<java.lang.Boolean> ViewModelReceiptPrinted, int fieldId) {
        // Only a whole-value change, BR._all, marks the printed part dirty; returning true tells
        // the base class a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMailSentChanged(ObservableValue<java.lang.Boolean> ViewModelMailSent, int fieldId) {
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
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvaza.payments.receipt.landing.viewmodel.ReceiptLandingViewModel viewModel = this.mViewModel;
        int mailIconTint = 0;
        java.lang.String mailText = null;
        boolean viewModelReceiptPrintedBoolean;
        int printIconTint;
        java.lang.String printText;
        boolean viewModelMailSentBoolean;

        // Example: only the mail value changed, so dirtyFlags is 0x2. Then 0x2 & 0xd is 0 and the
        // print part is skipped, 0x2 & 0xe is 0x2 and the mail part is rebuilt, and 0x8 is clear
        // so listeners stay as they are.
        if ((dirtyFlags & 0xfL) != 0) {
            long printDirtyFlags = dirtyFlags & 0xdL;
            if (printDirtyFlags != 0) {
                ObservableValue<java.lang.Boolean> viewModelReceiptPrinted = null;
                if (viewModel != null) {
                    // read viewModel.receiptPrinted
                    viewModelReceiptPrinted = viewModel.getReceiptPrinted();
                }
                // Observation under local field 0 moves to whatever object the current view model
                // returns; with no view model, null is passed.
                updateLiveDataRegistration(0, viewModelReceiptPrinted);

                // read safeUnbox(viewModel.receiptPrinted.getValue())
                viewModelReceiptPrintedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelReceiptPrinted != null ? viewModelReceiptPrinted.getValue() : null);
                if (printDirtyFlags != 0) {
                    if (viewModelReceiptPrintedBoolean) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                // read @color/receipt_color_success : @color/uikit_primary_40
                printIconTint = androidx.databinding.ViewDataBinding.getColorFromResource(printIcon, viewModelReceiptPrintedBoolean ? R.color.receipt_color_success : R.color.uikit_primary_40);
                // read @string/receipt_landing_printed : @string/receipt_landing_print
                printText = tvPrinterName.getResources().getString(viewModelReceiptPrintedBoolean ? R.string.receipt_landing_printed : R.string.receipt_landing_print);
            }
            else {
                // These must be assigned on every path for Java's definite-assignment rule; here
                // the print block below is skipped, because none of its 0xd bits is set.
                printText = null;
                viewModelReceiptPrintedBoolean = false;
                printIconTint = 0;
            }
            // 0xe combines 0x2 (mail value), 0x4 (view model) and 0x8 (invalidation).
            long mailDirtyFlags = dirtyFlags & 0xeL;
            if (mailDirtyFlags != 0) {
                ObservableValue<java.lang.Boolean> viewModelMailSent = null;
                if (viewModel != null) {
                    // read viewModel.mailSent
                    viewModelMailSent = viewModel.getMailSent();
                }
                // Same re-registration as for the printed value, under local field 1.
                updateLiveDataRegistration(1, viewModelMailSent);

                // read safeUnbox(viewModel.mailSent.getValue())
                viewModelMailSentBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMailSent != null ? viewModelMailSent.getValue() : null);
                if (mailDirtyFlags != 0) {
                    if (viewModelMailSentBoolean) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                // read @color/receipt_color_success : @color/uikit_primary_40
                mailIconTint = androidx.databinding.ViewDataBinding.getColorFromResource(mailIcon, viewModelMailSentBoolean ? R.color.receipt_color_success : R.color.uikit_primary_40);
                // read @string/receipt_landing_mail_sent : @string/receipt_landing_mail_send
                mailText = tvMailName.getResources().getString(viewModelMailSentBoolean ? R.string.receipt_landing_mail_sent : R.string.receipt_landing_mail_send);
            }
            else {
                // mailText and mailIconTint keep their null and 0 starting values, so only the
                // boolean needs assigning here.
                viewModelMailSentBoolean = false;
            }
        }
        else {
            // Reached only when none of the low four bits is set, and then none of the blocks
            // below run either.
            printText = null;
            viewModelMailSentBoolean = false;
            viewModelReceiptPrintedBoolean = false;
            printIconTint = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are attached only on full invalidation; they are final objects made once
            // in the constructor.
            this.bNext.setOnClickListener(mNextClickListener);
            this.vMailBg.setOnClickListener(mMailClickListener);
            this.vPrintBg.setOnClickListener(mPrintClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // setImageTintList exists only from API 21, so on older builds the tint is not
            // applied.
            if (getBuildSdkInt() >= 21) {
                this.mailIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(mailIconTint));
            }
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.visibleOrGone(this.mailTick, viewModelMailSentBoolean);
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.visibleOrGone(this.sentEmailBackground, viewModelMailSentBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMailName, mailText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            if (getBuildSdkInt() >= 21) {
                this.printIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(printIconTint));
            }
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.visibleOrGone(this.printTick, viewModelReceiptPrintedBoolean);
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.visibleOrGone(this.printedBackground, viewModelReceiptPrintedBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrinterName, printText);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelNotNull = false;
        com.ixvaza.payments.receipt.landing.viewmodel.ReceiptLandingViewModel viewModel = this.mViewModel;
        // localize variables for thread safety
        // viewModel != null
        viewModelNotNull = viewModel != null;
        // With a null view model every tap does nothing, and a source id other than 1 to 3 matches
        // no case.
        switch(sourceId) {
            case 2: {
                if (viewModelNotNull) {
                    // viewModel.onPrintReceipt()
                    viewModel.onPrintReceipt();
                }
                break;
            }
            case 3: {
                if (viewModelNotNull) {
                    // viewModel.continueRequested()
                    viewModel.continueRequested();
                }
                break;
            }
            case 1: {
                if (viewModelNotNull) {
                    // viewModel.onSendReceiptMail()
                    viewModel.onSendReceiptMail();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
