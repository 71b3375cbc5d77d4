/*
 * Connects a numpad_view layout that has no guidelines but has an imageView7 to the
 * OnNumpadKeyClick listener held in mKeyListener. Twelve OnClickListener callbacks with fixed ids
 * route clicks through _internalCallbackOnClick to digit or extra-button calls on the current
 * listener. The left button, tagged button_add, reaches handleLeftExtraButton, and the right image
 * button, tagged button_backspace, reaches handleRightExtraButton. setKeyListener sets bit 0x1 and
 * requests a rebind, after which executeBindings sets the left button's text and visibility from
 * keyListener.leftExtraButton(). Click listeners are attached on the full rebind the constructor
 * starts.
 */
package com.ixvaza.features.sale.customAmount.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvaza.features.sale.customAmount.BR;
import com.ixvaza.features.sale.customAmount.R;
import com.ixvaza.features.sale.customAmount.generated.callback.OnClickListener;
import com.ixvaza.features.sale.customAmount.numpad.OnNumpadKeyClick;

public class NumpadViewBindingSw720dpImpl extends NumpadViewBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // imageView7 has an id but no binding, so it is placed by id in slot 13.
        sViewsWithIds.put(R.id.imageView7, 13);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    // mCallbackN dispatches source id N to _internalCallbackOnClick
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;

    // 0x1: keyListener, 0x2: full rebind; 0x4/0x8 record the visibility branch taken
    private long mDirtyFlags = -1L;

    public NumpadViewBindingSw720dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: 0 is the root, 1 to 12 the buttons and 13 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private NumpadViewBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five guideline fields get null since this layout has none, and the extra buttons sit
        // in reversed slots, leftExtraButton in 12 and rightExtraImageButton in 11.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[10]
            , (AppCompatButton) bindings[4]
            , (AppCompatButton) bindings[1]
            , (AppCompatButton) bindings[5]
            , (AppCompatButton) bindings[6]
            , (AppCompatButton) bindings[2]
            , (AppCompatButton) bindings[7]
            , (AppCompatButton) bindings[8]
            , (AppCompatButton) bindings[3]
            , (AppCompatButton) bindings[9]
            , null
            , null
            , null
            , null
            , null
            , (AppCompatImageView) bindings[13]
            , (AppCompatButton) bindings[12]
            , (AppCompatImageButton) bindings[11]
            );
        // Digit buttons are tagged with their digit as a string; the extra buttons get button_add
        // and button_backspace below.
        this.button0.setTag("0");
        this.button1.setTag("1");
        this.button2.setTag("2");
        this.button3.setTag("3");
        this.button4.setTag("4");
        this.button5.setTag("5");
        this.button6.setTag("6");
        this.button7.setTag("7");
        this.button8.setTag("8");
        this.button9.setTag("9");
        this.leftExtraButton.setTag("button_add");
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightExtraImageButton.setTag("button_backspace");
        setRootTag(root);
        // Created once and reused by every full rebind; the id passed here, not the field name,
        // decides which handler a click reaches.
        mCallback9 = new OnClickListener(this, 9);
        mCallback7 = new OnClickListener(this, 7);
        mCallback12 = new OnClickListener(this, 12);
        mCallback10 = new OnClickListener(this, 10);
        mCallback8 = new OnClickListener(this, 8);
        mCallback6 = new OnClickListener(this, 6);
        mCallback11 = new OnClickListener(this, 11);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls in both masks tested later, 0x2 for listeners and 0x3 for the left
                // button, so the first pass does all the work.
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
        // Only BR.keyListener is accepted; any other id returns false so the caller can tell it
        // was not applied.
        if (BR.keyListener == variableId) {
            setKeyListener((OnNumpadKeyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setKeyListener(@Nullable OnNumpadKeyClick KeyListener) {
        // Clicks read mKeyListener at click time, so the new listener takes effect immediately,
        // while the left button's text and visibility wait for the rebind.
        this.mKeyListener = KeyListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.keyListener);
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
            // Copying and clearing under the lock keeps bits set by a setter during this pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnNumpadKeyClick keyListener = mKeyListener;
        String textLeftExtraButton = null;
        int visibilityFlagGone = 0;
        String leftExtraButtonLeftExtraButton = null;
        boolean leftExtraButtonNotNull = false;

        // 0x3 covers a listener change (0x1) or a full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null listener both strings stay null, so the left button is blanked and
                // set to GONE.
                if (keyListener != null) {
                    // read keyListener.leftExtraButton()
                    leftExtraButtonLeftExtraButton = keyListener.leftExtraButton();
                    // read keyListener.leftExtraButton()
                    textLeftExtraButton = keyListener.leftExtraButton();
                }

                // read keyListener.leftExtraButton() != null
                leftExtraButtonNotNull = leftExtraButtonLeftExtraButton != null;
            // 0x8 goes with a non-null text and 0x4 with null; for example, leftExtraButton()
            // returning "Add" shows the button with that text and VISIBLE, while null makes it
            // GONE.
            if((dirtyFlags & 0x3L) != 0) {
                if(leftExtraButtonNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read keyListener.leftExtraButton() != null ? View.VISIBLE : View.GONE
                visibilityFlagGone = ((leftExtraButtonNotNull) ? (View.VISIBLE) : (View.GONE));
        }
        // Because each callback looks up mKeyListener when clicked, a later setKeyListener needs
        // no reattachment, so this runs only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            // Each digit button's callback id maps back to its own digit in the switch below:
            // button7 gets id 8 and case 8 calls handleNumberButton(7), and button2 gets id 1,
            // which reports 2.
            this.button0.setOnClickListener(mCallback10);
            this.button1.setOnClickListener(mCallback4);
            this.button2.setOnClickListener(mCallback1);
            this.button3.setOnClickListener(mCallback5);
            this.button4.setOnClickListener(mCallback6);
            this.button5.setOnClickListener(mCallback2);
            this.button6.setOnClickListener(mCallback7);
            this.button7.setOnClickListener(mCallback8);
            this.button8.setOnClickListener(mCallback3);
            this.button9.setOnClickListener(mCallback9);
            // The left button takes id 12 and the right image button id 11; the switch maps 12 to
            // handleLeftExtraButton and 11 to handleRightExtraButton, so each button still reaches
            // the handler named for its side.
            this.leftExtraButton.setOnClickListener(mCallback12);
            this.rightExtraImageButton.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.leftExtraButton, textLeftExtraButton);
            // GONE removes the button from the layout rather than leaving an empty gap.
            this.leftExtraButton.setVisibility(visibilityFlagGone);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case reads mKeyListener afresh and does nothing when it is null, so clicks before a
        // listener is set are dropped; the view argument is not used.
        switch (sourceId) {
            case 1: {
                OnNumpadKeyClick keyListener = mKeyListener;
                if (keyListener != null) {
                    keyListener.handleNumberButton(2);
                }
                break;
            }
            case 2: {
                OnNumpadKeyClick keyListener = mKeyListener;
                if (keyListener != null) {
                    keyListener.handleNumberButton(5);
                }
                break;
            }
            case 3: {
                OnNumpadKeyClick keyListener = mKeyListener;
                if (keyListener != null) {
                    keyListener.handleNumberButton(8);
                }
                break;
            }
            case 4: {
                OnNumpadKeyClick keyListener = mKeyListener;
                if (keyListener != null) {
                    keyListener.handleNumberButton(1);
                }
                break;
            }
            case 5: {
                OnNumpadKeyClick keyListener = mKeyListener;
                if (keyListener != null) {
                    keyListener.handleNumberButton(3);
                }
                break;
            }
            case 6: {
                OnNumpadKeyClick keyListener = mKeyListener;
                if (keyListener != null) {
                    keyListener.handleNumberButton(4);
                }
                break;
            }
            case 7: {
                OnNumpadKeyClick keyListener = mKeyListener;
                if (keyListener != null) {
                    keyListener.handleNumberButton(6);
                }
                break;
            }
            case 8: {
                OnNumpadKeyClick keyListener = mKeyListener;
                if (keyListener != null) {
                    keyListener.handleNumberButton(7);
                }
                break;
            }
            case 9: {
                OnNumpadKeyClick keyListener = mKeyListener;
                if (keyListener != null) {
                    keyListener.handleNumberButton(9);
                }
                break;
            }
            case 10: {
                OnNumpadKeyClick keyListener = mKeyListener;
                if (keyListener != null) {
                    keyListener.handleNumberButton(0);
                }
                break;
            }
            case 11: {
                OnNumpadKeyClick keyListener = mKeyListener;
                if (keyListener != null) {
                    keyListener.handleRightExtraButton();
                }
                break;
            }
            case 12: {
                OnNumpadKeyClick keyListener = mKeyListener;
                if (keyListener != null) {
                    keyListener.handleLeftExtraButton();
                }
                break;
            }
            // Ids other than 1 to 12 are ignored.
            default:
                break;
        }
    }
}
