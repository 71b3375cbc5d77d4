/*
 * Binds the card-details screen to a CardActionViewModel. It reads four observables from the view
 * model (wallet-suspendable flag, user, card and reprint flag), turns them into text, visibility,
 * alpha and switch state, and pushes them into the views and into the included reported-card
 * layout. Changes arrive through setViewModel or onFieldChange, which set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and refreshes only the views
 * whose inputs changed. Clicks on six views go through numbered OnClickListener callbacks into
 * _internalCallbackOnClick, which reads the current view model at click time and calls its
 * actions.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.generated.callback.OnClickListener;
import com.ixvaza.view.extensions.ViewExtensionsKt;
import com.ixvaza.viewutils.customviews.PrepaidCardData;
import com.ixvaza.viewutils.customviews.PrepaidCardDataKt;
import com.ixvaza.viewutils.customviews.SafeSwitch;
import com.ixvaza.viewutils.dataBinding.BindingAdaptersKt;
import com.model.ixvaza.model.UserSession;

import app.state.ObservableValue;

import org.joda.time.base.AbstractDateTime;

import app.location4.CardActionViewModel;

import app.account.Card;



/**
 * Dirty bits are 0x1 for the wallet-suspendable value, 0x2 for the user, 0x4 for the card, 0x8 for
 * the included layout, 0x10 for the can-reprint value, 0x20 when the view model is replaced and
 * 0x40 for a full invalidation. Higher bits are set only inside executeBindings, to pick which
 * strings to load.
 */
public class CardDetailsFragmentLayoutBindingImpl extends CardDetailsFragmentLayoutBinding implements OnClickListener.Listener {

    /**
     * These static maps are handed to mapBindings: 27 slots in the bindings array, one include and
     * ten views that are found by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 13 holds the include of layout_card_reported, whose binding is placed in slot 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(13, 
            new String[] {"layout_card_reported"},
            new int[] {16},
            new int[] {com.ixvaza.mpossdk.R.layout.layout_card_reported});
        // These views have an id but no binding expression, and they are stored at slots 17 to 26
        // so the base binding can expose them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.cl_root, 17);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.tv_prepaidCardTitle, 18);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.v_cardBkg, 19);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.cl_whiteBkg, 20);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.cl_info, 21);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.iv_arrow, 22);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.tv_reportTitle, 23);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.iv_reportDescription, 24);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.text_help, 25);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.tv_current_balance, 26);
    }
    /**
     * The reprint callback is cached and reused across rebinds. executeBindings creates it lazily
     * the first time a view model is present.
     */
    private Function0Impl mViewModelOnReprintRequestedKotlinJvmFunctionsFunction0;
    /**
     * This Group sits in slot 14 and has no id; its visibility follows the wallet-suspendable
     * value.
     */
    private final Group mboundView14;
    /**
     * These listeners are built once in the constructor. Each carries a source id from 1 to 6, and
     * _internalCallbackOnClick switches on that id.
     */
    private final View.OnClickListener mCallback90;
    private final View.OnClickListener mCallback88;
    private final View.OnClickListener mCallback91;
    private final View.OnClickListener mCallback89;
    private final View.OnClickListener mCallback92;
    private final View.OnClickListener mCallback93;

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Listen for the lifecycle of Views in the <include> layout.
        layoutCardReported.setLifecycleOwner(lifecycleOwner);
    }
    /**
     * The field starts with every bit set. The constructor's invalidateAll call replaces it with
     * 0x40, so the first pass binds everything and installs the click listeners.
     */
    private long mDirtyFlags = -1L;
    public CardDetailsFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Walks the inflated view tree once and collects the 27 views into the array used by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private CardDetailsFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, which matches the registration slots 0 to
        // 4 used in onFieldChange and executeBindings.
        super(bindingComponent, root, 5
            , (AppCompatButton) bindings[15]
            , (ConstraintLayout) bindings[5]
            , (PrepaidCardData) bindings[2]
            , (ConstraintLayout) bindings[9]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[4]
            , (ConstraintLayout) bindings[12]
            , (ConstraintLayout) bindings[17]
            , (View) bindings[20]
            , (AppCompatImageButton) bindings[1]
            , (AppCompatImageView) bindings[22]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (ImageView) bindings[3]
            , (TextView) bindings[24]
            , (LayoutCardReportedBinding) bindings[16]
            , (SafeSwitch) bindings[8]
            , (SwipeRefreshLayout) bindings[0]
            , (AppCompatTextView) bindings[25]
            , (TextView) bindings[6]
            , (TextView) bindings[26]
            , (TextView) bindings[10]
            , (TextView) bindings[18]
            , (TextView) bindings[23]
            , (ConstraintLayout) bindings[13]
            , (View) bindings[19]
            );
        // Clearing the tags removes the binding markers that inflation left on these views.
        this.buttonContact.setTag(null);
        this.clBlockCard.setTag(null);
        this.clCard.setTag(null);
        this.clGeneratePin.setTag(null);
        this.clPresentOrFrozen.setTag(null);
        this.clReport.setTag(null);
        this.ibBack.setTag(null);
        this.ivBlockDescription.setTag(null);
        this.ivGeneratePinDescription.setTag(null);
        this.ivReporedIcon.setTag(null);
        // Registers the included binding as a child, so it is rebound together with this one.
        setContainedBinding(this.layoutCardReported);
        this.mboundView14 = (Group) bindings[14];
        this.mboundView14.setTag(null);
        this.sBlock.setTag(null);
        this.srlSwipe.setTag(null);
        this.tvBlockTitle.setTag(null);
        this.tvGeneratePinTitle.setTag(null);
        this.vBlank.setTag(null);
        // Stores this binding as the root view's tag, so DataBindingUtil can find it from the
        // view.
        setRootTag(root);
        // listeners
        mCallback90 = new OnClickListener(this, 3);
        mCallback88 = new OnClickListener(this, 1);
        mCallback91 = new OnClickListener(this, 4);
        mCallback89 = new OnClickListener(this, 2);
        mCallback92 = new OnClickListener(this, 5);
        mCallback93 = new OnClickListener(this, 6);
        // Schedules the first full bind.
        invalidateAll();
    }

    /**
     * Sets only the 0x40 bit, which every mask in executeBindings includes, and also invalidates
     * the included layout before scheduling a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        layoutCardReported.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has dirty bits or if the included layout has its own
     * pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutCardReported.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only the viewModel variable and returns false for any other id, so callers can tell
     * the value was ignored. A value of another type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CardActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replacing the view model sets bit 0x20. Every view-model mask (0x60, 0x61, 0x62, 0x64, 0x70)
     * includes that bit, so all observables are re-read and re-registered on the next pass.
     */
    @Override
    public void setViewModel(CardActionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given at registration: 0 for wallet-suspendable, 1 for the user, 2
     * for the card, 3 for the included layout and 4 for can-reprint. Returning true asks for a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasSuspendCardContact((ObservableValue<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelUser((ObservableValue<UserSession>) object, fieldId);
            case 2 :
                return onChangeViewModelCard((ObservableValue<Card>) object, fieldId);
            case 3 :
                return onChangeLayoutCardReported((LayoutCardReportedBinding) object, fieldId);
            case 4 :
                return onChangeViewModelCanReprintCard((ObservableValue<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change of the whole value (BR._all) marks bit 0x1; other field ids are ignored and
     * return false. The next four handlers follow the same pattern, each with its own bit.
     */
    private boolean onChangeViewModelHasSuspendCardContact(ObservableValue<Boolean> ViewModelHasSuspendCardContact, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUser(ObservableValue<UserSession> ViewModelUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCard(ObservableValue<Card> ViewModelCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutCardReported(LayoutCardReportedBinding LayoutCardReported, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanReprintCard(ObservableValue<Boolean> ViewModelCanReprintCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots the dirty bits and clears them under the lock. A change that arrives during
     * binding then sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardActionViewModel viewModel = mViewModel;
        // The card-number format resource is needed only when bit 0x4, 0x20 or 0x40 is set.
        // Otherwise it stays 0 and is not used.
        int cardNumberFormat = ((dirtyFlags & 0x64L) != 0) ? com.ixvaza.mpossdk.R.string.masked_card_number_plus_last_four : 0;
        boolean viewModelCardIsReported;
        boolean viewModelCardPinCleared;
        boolean viewModelCardIsEnabled;
        boolean viewModelCardIsFrozen;
        String viewModelCardExpireDateFormatted;
        float clCardAlpha;
        String maskedCardNumber;
        int clGeneratePinVisibility;
        String blockTitle;
        boolean viewModelWalletSuspendable;
        boolean viewModelCanReprintCard;
        Function0Impl reprintClickListener;
        String viewModelUserFullName;

        // Mask 0x77 covers every input bit except 0x8, so a change reported only by the included
        // layout skips all view-model reads.
        if ((dirtyFlags & 0x77L) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableValue<Boolean> viewModelWalletSuspendable_;
                if (viewModel != null) {
                    viewModelWalletSuspendable_ = viewModel.getWalletSuspendable();
                } else {
                    viewModelWalletSuspendable_ = null;
                }
                // Registering again on each pass moves the observation to the current view model's
                // observable, or drops it when the view model is null.
                updateLiveDataRegistration(0, viewModelWalletSuspendable_);
                // safeUnbox turns a missing value into false.
                viewModelWalletSuspendable = ViewDataBinding.safeUnbox((viewModelWalletSuspendable_ != null) ? (viewModelWalletSuspendable_.getValue()) : (null));
            } else {
                viewModelWalletSuspendable = false;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableValue<UserSession> viewModelUser;
                if (viewModel != null) {
                    viewModelUser = viewModel.getUser();
                } else {
                    viewModelUser = null;
                }
                updateLiveDataRegistration(1, viewModelUser);
                UserSession viewModelUserValue = (viewModelUser != null) ? (viewModelUser.getValue()) : (null);
                viewModelUserFullName = (viewModelUserValue != null) ? (viewModelUserValue.getFullName()) : (null);
            } else {
                viewModelUserFullName = null;
            }
            // Mask 0x60 means the view model was replaced or everything was invalidated. The
            // cached Function0Impl is pointed at the current view model instead of allocating a
            // new one.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                Function0Impl onReprintRequested = this.mViewModelOnReprintRequestedKotlinJvmFunctionsFunction0;
                if (onReprintRequested == null) {
                    onReprintRequested = new Function0Impl();
                    this.mViewModelOnReprintRequestedKotlinJvmFunctionsFunction0 = onReprintRequested;
                }
                reprintClickListener = onReprintRequested.setValue(viewModel);
            } else {
                reprintClickListener = null;
            }
            // For example, when only the card value changes, onFieldChange sets 0x4. Masks 0x77
            // and 0x64 then match while 0x61, 0x62 and 0x70 do not, so only the card-derived views
            // are refreshed.
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableValue<Card> viewModelCard;
                if (viewModel != null) {
                    viewModelCard = viewModel.getCard();
                } else {
                    viewModelCard = null;
                }
                updateLiveDataRegistration(2, viewModelCard);
                Card viewModelCardValue = (viewModelCard != null) ? (viewModelCard.getValue()) : (null);
                String viewModelCardNumber;
                AbstractDateTime viewModelCardExpireDate;
                // A null card reads as no number, no expiry date and all flags false.
                if (viewModelCardValue != null) {
                    viewModelCardIsReported = viewModelCardValue.isReported();
                    viewModelCardExpireDate = viewModelCardValue.getExpireDate();
                    viewModelCardPinCleared = viewModelCardValue.getPinCleared();
                    viewModelCardIsEnabled = viewModelCardValue.isEnabled();
                    viewModelCardNumber = viewModelCardValue.getNumber();
                    viewModelCardIsFrozen = viewModelCardValue.isFrozen();
                } else {
                    viewModelCardNumber = null;
                    viewModelCardExpireDate = null;
                    viewModelCardIsFrozen = false;
                    viewModelCardIsReported = false;
                    viewModelCardPinCleared = false;
                    viewModelCardIsEnabled = false;
                }
                // These branches add bits above 0x40 so that only the string resources needed for
                // the current flags are loaded further down. For example, an unfrozen card sets
                // 0x200 and loads the enabled block description, while a frozen card sets 0x400
                // and loads the frozen one.
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelCardIsReported) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // If the PIN is not cleared, bits 0x20000 and 0x80000 select the change-PIN
                // content and title. A cleared PIN sets 0x40000 and 0x100000 for the generate-PIN
                // texts instead.
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelCardPinCleared) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelCardIsEnabled) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelCardIsFrozen) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x800000L;
                    }
                }
                // Formats the Joda date as month, a slash, then year. A missing date yields null.
                viewModelCardExpireDateFormatted = (viewModelCardExpireDate != null) ? (viewModelCardExpireDate.toString("MM/YYYY")) : (null);
                // A disabled card is drawn at 30 percent opacity; an enabled card is fully opaque.
                clCardAlpha = ((viewModelCardIsEnabled) ? (1.0f) : (0.3f));
                // The card number is the single format argument to the masked-number string
                // resource, and a null number is passed through as null.
                maskedCardNumber = getRoot().getContext().getString(cardNumberFormat, viewModelCardNumber);
                // A frozen card hides the generate-PIN row.
                clGeneratePinVisibility = ((viewModelCardIsFrozen) ? (View.GONE) : (View.VISIBLE));
                // The block row shows the unblock title when the card is frozen and the block
                // title otherwise.
                blockTitle = ((viewModelCardIsFrozen) ? (tvBlockTitle.getResources().getString(com.ixvaza.mpossdk.R.string.card_detail_unblock_card_title)) : (tvBlockTitle.getResources().getString(com.ixvaza.mpossdk.R.string.card_detail_block_card_title)));
            } else {
                // These are fallbacks for when the card bits are clear. The card views are written
                // only under the same 0x64 mask, so these values never reach a view.
                maskedCardNumber = null;
                blockTitle = null;
                viewModelCardExpireDateFormatted = null;
                viewModelCardIsFrozen = false;
                clGeneratePinVisibility = 0;
                viewModelCardIsReported = false;
                clCardAlpha = 0f;
                viewModelCardPinCleared = false;
                viewModelCardIsEnabled = false;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableValue<Boolean> viewModelCanReprintCard_;
                if (viewModel != null) {
                    viewModelCanReprintCard_ = viewModel.getCanReprint();
                } else {
                    viewModelCanReprintCard_ = null;
                }
                updateLiveDataRegistration(4, viewModelCanReprintCard_);
                viewModelCanReprintCard = ViewDataBinding.safeUnbox((viewModelCanReprintCard_ != null) ? (viewModelCanReprintCard_.getValue()) : (null));
            } else {
                viewModelCanReprintCard = false;
            }
        } else {
            maskedCardNumber = null;
            blockTitle = null;
            reprintClickListener = null;
            viewModelCardExpireDateFormatted = null;
            viewModelUserFullName = null;
            viewModelCardIsFrozen = false;
            viewModelCanReprintCard = false;
            clGeneratePinVisibility = 0;
            viewModelCardIsReported = false;
            viewModelWalletSuspendable = false;
            clCardAlpha = 0f;
            viewModelCardPinCleared = false;
            viewModelCardIsEnabled = false;
        }
        String changePinContent;
        // Each string below is loaded only if its selecting bit was set above, so at most one
        // string of each pair is read in a pass.
        if ((dirtyFlags & 0x20000L) != 0) {
            changePinContent = getRoot().getContext().getString(com.ixvaza.mpossdk.R.string.card_details_change_pin_content);
        } else {
            changePinContent = null;
        }
        boolean reportIconVisible;
        int clPresentOrFrozenVisibility;
        if ((dirtyFlags & 0x64L) != 0) {
            // The reported icon shows when the card is reported or frozen.
            reportIconVisible = (viewModelCardIsReported) ? true : viewModelCardIsFrozen;
            boolean enabledOrFrozen = (viewModelCardIsEnabled) ? true : viewModelCardIsFrozen;
            if ((dirtyFlags & 0x64L) != 0) {
                if (enabledOrFrozen) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // For example, a card that is neither enabled nor frozen hides clPresentOrFrozen,
            // while an enabled or frozen card shows it.
            clPresentOrFrozenVisibility = (enabledOrFrozen) ? (View.VISIBLE) : (View.GONE);
        } else {
            clPresentOrFrozenVisibility = 0;
            reportIconVisible = false;
        }
        String changePinTitle;
        if ((dirtyFlags & 0x80000L) != 0) {
            changePinTitle = getRoot().getContext().getString(com.ixvaza.mpossdk.R.string.card_details_change_pin_title);
        } else {
            changePinTitle = null;
        }
        String generatePinTitle;
        if ((dirtyFlags & 0x100000L) != 0) {
            generatePinTitle = getRoot().getContext().getString(com.ixvaza.mpossdk.R.string.card_details_generate_pin_title);
        } else {
            generatePinTitle = null;
        }
        String blockDescriptionEnabled;
        if ((dirtyFlags & 0x200L) != 0) {
            blockDescriptionEnabled = getRoot().getContext().getString(com.ixvaza.mpossdk.R.string.card_detail_block_card_description_enabled);
        } else {
            blockDescriptionEnabled = null;
        }
        String generatePinContent;
        if ((dirtyFlags & 0x40000L) != 0) {
            generatePinContent = getRoot().getContext().getString(com.ixvaza.mpossdk.R.string.card_details_generate_pin_content);
        } else {
            generatePinContent = null;
        }
        String blockDescriptionFrozen;
        if ((dirtyFlags & 0x400L) != 0) {
            blockDescriptionFrozen = getRoot().getContext().getString(com.ixvaza.mpossdk.R.string.card_detail_block_card_description_frozen);
        } else {
            blockDescriptionFrozen = null;
        }
        String generatePinDescription;
        String generatePinTitleText;
        String blockDescription;
        if ((dirtyFlags & 0x64L) != 0) {
            // A PIN that is not cleared selects the change-PIN texts and a cleared one selects the
            // generate-PIN texts. A frozen card selects the frozen block description.
            generatePinDescription = (!viewModelCardPinCleared) ? (changePinContent) : (generatePinContent);
            generatePinTitleText = (!viewModelCardPinCleared) ? (changePinTitle) : (generatePinTitle);
            blockDescription = (viewModelCardIsFrozen) ? (blockDescriptionFrozen) : (blockDescriptionEnabled);
        } else {
            generatePinDescription = null;
            generatePinTitleText = null;
            blockDescription = null;
        }
        // Listeners are installed only on a full invalidation (bit 0x40). The callbacks read
        // mViewModel when clicked, so replacing the view model does not require reinstalling them.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewExtensionsKt.setOnThrottledClickListener(this.buttonContact, mCallback93);
            this.clBlockCard.setOnClickListener(mCallback89);
            this.clGeneratePin.setOnClickListener(mCallback91);
            this.clReport.setOnClickListener(mCallback92);
            this.ibBack.setOnClickListener(mCallback88);
            this.sBlock.setOnClickListener(mCallback90);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // setAlpha is applied only on API 11 and above.
            if (getBuildSdkInt() >= 11) {
                this.clCard.setAlpha(clCardAlpha);
            }
            PrepaidCardDataKt.setPrepaidCardDate(this.clCard, viewModelCardExpireDateFormatted);
            PrepaidCardDataKt.setPrepaidCardNumber(this.clCard, maskedCardNumber);
            this.clGeneratePin.setVisibility(clGeneratePinVisibility);
            this.clPresentOrFrozen.setVisibility(clPresentOrFrozenVisibility);
            TextViewBindingAdapter.setText(this.ivBlockDescription, blockDescription);
            TextViewBindingAdapter.setText(this.ivGeneratePinDescription, generatePinDescription);
            BindingAdaptersKt.setIsVisible(this.ivReporedIcon, reportIconVisible);
            // The included reported-card layout is visible only for a reported card.
            BindingAdaptersKt.setIsVisible(this.layoutCardReported.getRoot(), viewModelCardIsReported);
            // The switch mirrors the frozen state, so a frozen card shows it checked.
            CompoundButtonBindingAdapter.setChecked(this.sBlock, viewModelCardIsFrozen);
            TextViewBindingAdapter.setText(this.tvBlockTitle, blockTitle);
            TextViewBindingAdapter.setText(this.tvGeneratePinTitle, generatePinTitleText);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            PrepaidCardDataKt.setPrepaidCardName(this.clCard, viewModelUserFullName);
        }
        // Both values go to the included binding as variables, and executeBindingsOn at the end
        // applies them in this same pass.
        if ((dirtyFlags & 0x70L) != 0) {
            this.layoutCardReported.setCanReprintCard(viewModelCanReprintCard);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.layoutCardReported.setOnReprintClickListener(reprintClickListener);
        }
        // The slot-14 Group's visibility follows the wallet-suspendable flag.
        if ((dirtyFlags & 0x61L) != 0) {
            BindingAdaptersKt.setIsVisibleIfNotInvisible(this.mboundView14, viewModelWalletSuspendable);
        }
        // Runs the included binding after its variables were set above, so its views update
        // together with this layout's views.
        executeBindingsOn(this.layoutCardReported);
    }

    /**
     * Dispatches clicks by the source id each OnClickListener was built with. Every case except 2
     * does nothing when no view model is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                CardActionViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.backRequestedByUser();
                }
                break;
            }
            // Tapping the block row forwards a click to the switch, so both go the same way: the
            // switch toggles and then its own listener (case 3) runs.
            case 2: {
                View blockSwitch = sBlock;
                if (blockSwitch != null) {
                    blockSwitch.performClick();
                }
                break;
            }
            // Case 3 picks which view model action to call from the switch's new checked state.
            case 3: {
                CardActionViewModel viewModel = mViewModel;
                CompoundButton blockSwitch = sBlock;
                if (blockSwitch != null) {
                    blockSwitch.isChecked();
                    // the switch has already toggled, so checked means the card is to be blocked
                    if (sBlock.isChecked()) {
                        if (viewModel != null) {
                            viewModel.reprintCard();
                        }
                        break;
                    }
                    if (viewModel != null) {
                        viewModel.suspendCard();
                    }
                }
                break;
            }
            // Source id 4 is the generate-PIN row, 5 is the report row and 6 is the contact
            // button.
            case 4: {
                CardActionViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.triggerSuspendConfirm();
                }
                break;
            }
            case 5: {
                CardActionViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.triggerSuspend();
                }
                break;
            }
            case 6: {
                CardActionViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.requestSuspendContact();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Adapts the view model's triggerReprint into a no-argument Kotlin function, which serves as
     * the included layout's reprint click listener.
     */
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private CardActionViewModel value;
        /**
         * Returns itself only when a view model is given, so a null view model yields a null
         * listener.
         */
        public Function0Impl setValue(CardActionViewModel value) {
            this.value = value;
            return ((value) == null) ? (null) : (this);
        }
        @java.lang.Override
        public kotlin.Unit invoke() {
            value.triggerReprint();
            return null;
        }
    }
}
