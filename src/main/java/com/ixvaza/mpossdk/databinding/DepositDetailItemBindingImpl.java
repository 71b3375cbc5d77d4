/*
 * Renders one deposit row. The setters store a value and set one dirty bit each (0x1 label, 0x2
 * sign, 0x4 amount), invalidateAll sets 0x8, and executeBindings writes only the views that depend
 * on the bits present. The value text is formatted from the amount and the negative flag. The
 * row's visibility is handed to hideDepositItem with the amount and label. The row observes
 * nothing itself, so it changes only through its setters or invalidateAll.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.viewutils.dataBinding.BindingAdaptersKt;
import com.model.ixvaza.model.MaterialMoney;

import model.MaterialMoneyHelper;

public class DepositDetailItemBindingImpl extends DepositDetailItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The three slots are the root ConstraintLayout (0), the label (1) and the value (2); there
     * are no includes and no id-only views.
     */
    public DepositDetailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DepositDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.label.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (BR.labelStr == variableId) {
            setLabelStr((java.lang.String) variable);
        }
        else if (BR.isNegative == variableId) {
            setIsNegative((boolean) variable);
        }
        else if (BR.amount == variableId) {
            setAmount((com.model.ixvaza.model.MaterialMoney) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabelStr(@Nullable String labelStr) {
        this.mLabelStr = labelStr;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.labelStr);
        super.requestRebind();
    }
    @Override
    public void setIsNegative(boolean IsNegative) {
        this.mIsNegative = IsNegative;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isNegative);
        super.requestRebind();
    }
    @Override
    public void setAmount(@Nullable MaterialMoney Amount) {
        this.mAmount = Amount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.amount);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String positiveAmountText = null;
        java.lang.String negativeAmountText = null;
        java.lang.String valueText = null;
        java.lang.String labelStr = mLabelStr;
        boolean isNegative = mIsNegative;
        MaterialMoney amount = mAmount;

        // 0xe covers sign, amount and full rebind; the sign then picks exactly one formatter, bit
        // 0x20 for negative or 0x10 for positive, so only one string is computed per pass.
        if ((dirtyFlags & 0xeL) != 0) {
                if (isNegative) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
                positiveAmountText = MaterialMoneyHelper.asString(amount, "");
        }
        if ((dirtyFlags & 0x20L) != 0) {
                negativeAmountText = MaterialMoneyHelper.asNegativeString(amount, "-");
        }
        if ((dirtyFlags & 0xeL) != 0) {
                valueText = isNegative ? negativeAmountText : positiveAmountText;
        }
        // 0x9 is the label bit or a full rebind, so a change of amount alone leaves the label text
        // untouched.
        if ((dirtyFlags & 0x9L) != 0) {
                TextViewBindingAdapter.setText(this.label, labelStr);
        }
        // 0xd includes the label and amount bits but not the sign bit. Example: setAmount with
        // isNegative false sets 0x4, which passes 0xe and 0xd but not 0x9. The value text is
        // reformatted with asString and visibility is rechecked, while the label is kept.
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdaptersKt.hideDepositItem(this.mboundView0, amount, labelStr);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.value, valueText);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
