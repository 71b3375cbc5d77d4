/*
 * Concrete binding for the card activation screen. It observes two local fields: the included PIN
 * card binding at slot 0 and the model's canAdvance observable at slot 1. Changes are recorded as
 * dirty bits: 0x1 for the card binding, 0x2 for canAdvance, 0x4 for a new view model and 0x8 for
 * full invalidation. executeBindings turns those bits into click wiring, model handoff to the
 * include and the next button's enabled state, then runs the include's own pass.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import com.ixvaza.mpossdk.generated.callback.OnClickListener;
import com.ixvaza.viewutils.customviews.ProgressButtonView;

import app.state.ObservableValue;

import cardactivation.CardActivationViewModel;

public class CardActivationFragmentLayoutBindingImpl extends CardActivationFragmentLayoutBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots; the ConstraintLayout in slot 1 contains the include, whose binding
        // mapBindings places in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"layout_prepaid_card_pin"},
            new int[] {4},
            new int[] {R.layout.layout_prepaid_card_pin});
        // Title and content have ids but no expressions, so they are found by id into slots 5 and
        // 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    private final ScrollView mboundView0;
    private final ConstraintLayout mboundView1;
    private final View.OnClickListener mCallback18;
    private final View.OnClickListener mCallback19;

    public CardActivationFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CardActivationFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (ProgressButtonView) bindings[3]
            , (LayoutPrepaidCardPinBinding) bindings[4]
            , (AppCompatImageButton) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        this.bNext.setTag(null);
        // Makes this binding the parent of clCard, so a rebind request from the card is handled
        // through this binding.
        setContainedBinding(this.clCard);
        this.ibBack.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 are what _internalCallbackOnClick switches on; the listeners are
        // attached to the buttons in the first executeBindings pass.
        mCallback18 = new OnClickListener(this, 1);
        mCallback19 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 still covers all work, since every mask in executeBindings
                // includes it.
                mDirtyFlags = 0x8L;
        }
        // The included card is invalidated too, so a full refresh reaches its views.
        clCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (clCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CardActivationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CardActivationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included binding observes lifecycle-aware data with the same owner.
        clCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClCard((LayoutPrepaidCardPinBinding) object, fieldId);
            case 1 :
                return onChangeViewModelCanAdvance((ObservableValue<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClCard(LayoutPrepaidCardPinBinding ClCard, int fieldId) {
        // Only a whole-object change (BR._all) is recorded; 0x1 is in none of the executeBindings
        // masks, so the resulting pass only runs the card's own bindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanAdvance(ObservableValue<Boolean> ViewModelCanAdvance, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCanAdvanceGetValue = false;
        CardActivationViewModel viewModel = mViewModel;
        ObservableValue<Boolean> viewModelCanAdvance = null;

        // Mask 0xe covers a new canAdvance value, a new model or an invalidation. For example,
        // after setViewModel the flags are 0x4, so canAdvance is re-read, the model goes to clCard
        // and bNext's enabled state is set. A later canAdvance change sets only 0x2, which updates
        // bNext but leaves clCard alone.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelCanAdvance = viewModel.getCanAdvance();
                }
                // Moves observation at slot 1 to the current observable, or drops it when the
                // model or its canAdvance is null.
                updateLiveDataRegistration(1, viewModelCanAdvance);

                if (viewModelCanAdvance != null) {
                    // safeUnbox turns a null Boolean into false, so a missing value leaves the
                    // button disabled.
                    viewModelCanAdvanceGetValue = ViewDataBinding.safeUnbox(viewModelCanAdvance.getValue());
                }
        }
        // The listener fields are final, so they are attached only on full invalidation, which the
        // constructor triggers.
        if ((dirtyFlags & 0x8L) != 0) {
            this.bNext.setOnClickListener(mCallback19);
            this.ibBack.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.clCard.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.bNext.setEnabled(viewModelCanAdvanceGetValue);
        }
        executeBindingsOn(clCard);
    }

    // source 1 is the back button, source 2 the next button
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        CardActivationViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull1 = false;

        // With a null model, either click does nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.backRequestedByUser();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel.onAdvance();
                }
                break;
            }
        }
    }
}
