/*
 * Binds a CardLinkViewModel to the card link views. The model's card form supplies the card number
 * text and the masked expiry text, and its completeness flag picks the card shape background. All
 * pending work is a bit set in mDirtyFlags, guarded by the object's lock. setViewModel and change
 * notifications from the card form set bits and request a rebind. executeBindings later takes and
 * clears the bits and updates only the views whose inputs changed. The card form is observed
 * through local field slot 0, so a change to cardComplete, maskedExpireDate or parsedCardNumber
 * marks just its own bit.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import app.ralmevik.CardLinkViewModel;

import qrpayment.CardInput;

public class LinkCardLayoutBindingImpl extends LinkCardLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the two unbound views, debit and visaCardLogo, slots 4 and 5 in the bindings array so
     * they can be found by id. Slots 0 to 3 hold the bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.debit, 4);
        sViewsWithIds.put(R.id.visaCardLogo, 5);
    }
    // Dirty bits: 0x1 cardInput, 0x2 viewModel, 0x4 cardComplete, 0x8 maskedExpireDate,
    // 0x10 parsedCardNumber, 0x20 invalidate all.
    private long mDirtyFlags = -1L;
    
    /**
     * Collects six views (the bindings array has length 6) and hands the array to the private
     * constructor.
     */
    public LinkCardLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LinkCardLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, giving slot 0 to the observed card form. The array
        // indexes fix which view each field receives.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            );
        // Clears the tags of the bound views once they are in the array; setRootTag then attaches
        // this binding to the root view.
        this.cardNumberTextView.setTag(null);
        this.cardShapeView.setTag(null);
        this.expireDateTextView.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs, mDirtyFlags stays nonzero and
        // hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone already selects every branch in
                // executeBindings: each mask there includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the initial -1 before the first invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was ignored.
        if (BR.viewModel == variableId) {
            setViewModel((CardLinkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CardLinkViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in all three view masks, because a new model may bring a different card
            // form.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding's viewModel property, then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; the object here is the CardInput registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCardInput((CardInput) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCardInput(CardInput ViewModelCardForm, int fieldId) {
        // A whole-object change sets 0x1, which appears in every mask in executeBindings, so all
        // three views refresh.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.cardComplete) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.maskedExpireDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.parsedCardNumber) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // A property this layout does not use returns false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the bits under the lock. A change that arrives while the
        // views are being set then marks fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCardFormMaskedExpireDate = null;
        java.lang.String viewModelCardFormParsedCardNumber = null;
        CardLinkViewModel viewModel = mViewModel;
        boolean viewModelCardFormCardComplete = false;
        int viewModelCardFormCardCompleteViewAndroidDrawableFullCardShapeViewAndroidDrawableCardShape = 0;
        android.graphics.drawable.Drawable cardShapeViewAndroidDrawableFullCardShapeCardShapeViewGetContextDrawableViewAndroidDrawableFullCardShapeViewAndroidDrawableCardShape = null;

        // 0x3f covers all six bits. The card form is read again and re-registered in slot 0
        // whenever anything is dirty, so a new model's form replaces the old one as the observed
        // object.
        if ((dirtyFlags & 0x3fL) != 0) {

            CardInput viewModelCardForm = null;
            if (viewModel != null) {
                // read viewModel.cardForm
                viewModelCardForm = viewModel.getCardForm();
            }
            updateRegistration(0, viewModelCardForm);

            // 0x33 means cardInput, viewModel, parsedCardNumber or invalidate all. Example: if
            // only parsedCardNumber changed, the flags are 0x10. Then 0x10 & 0x33 is nonzero and
            // the number is read, while 0x10 & 0x27 and 0x10 & 0x2b are both zero, so the
            // background and expiry date are left alone.
            if ((dirtyFlags & 0x33L) != 0) {
                if (viewModelCardForm != null) {
                    // read viewModel.cardForm.parsedCardNumber
                    viewModelCardFormParsedCardNumber = viewModelCardForm.getParsedCardNumber();
                }
            }
            // 0x27 adds the cardComplete bit 0x4 to the shared bits. With a null model or form the
            // flag stays false, so card_shape is chosen over full_card_shape.
            if ((dirtyFlags & 0x27L) != 0) {

                if (viewModelCardForm != null) {
                    // read viewModel.cardForm.cardComplete
                    viewModelCardFormCardComplete = viewModelCardForm.isCardComplete();
                }

                if((dirtyFlags & 0x27L) != 0) {
                    if(viewModelCardFormCardComplete) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read viewModel.cardForm.cardComplete ? @drawable/full_card_shape : @drawable/card_shape
                    viewModelCardFormCardCompleteViewAndroidDrawableFullCardShapeViewAndroidDrawableCardShape = ((viewModelCardFormCardComplete) ? (R.drawable.full_card_shape) : (R.drawable.card_shape));
                    cardShapeViewAndroidDrawableFullCardShapeCardShapeViewGetContextDrawableViewAndroidDrawableFullCardShapeViewAndroidDrawableCardShape = androidx.appcompat.content.res.AppCompatResources.getDrawable(cardShapeView.getContext(), viewModelCardFormCardCompleteViewAndroidDrawableFullCardShapeViewAndroidDrawableCardShape);
            }
            // 0x2b adds the maskedExpireDate bit 0x8 to the same shared bits.
            if ((dirtyFlags & 0x2bL) != 0) {
                if (viewModelCardForm != null) {
                    // read viewModel.cardForm.maskedExpireDate
                    viewModelCardFormMaskedExpireDate = viewModelCardForm.getMaskedExpireDate();
                }
            }
        }
        // The views are set only after all reads, each under the same mask as its read, so a value
        // left null by a skipped read is never written.
        if ((dirtyFlags & 0x27L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cardShapeView, cardShapeViewAndroidDrawableFullCardShapeCardShapeViewGetContextDrawableViewAndroidDrawableFullCardShapeViewAndroidDrawableCardShape);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            // With a null model or form the text passed is null, so the number shown is cleared.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNumberTextView, viewModelCardFormParsedCardNumber);
        }
        if ((dirtyFlags & 0x2bL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expireDateTextView, viewModelCardFormMaskedExpireDate);
        }
    }
}
