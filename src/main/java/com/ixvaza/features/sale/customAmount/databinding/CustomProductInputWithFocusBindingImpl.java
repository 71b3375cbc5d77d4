/*
 * Shows a CustomAmountItem in a four-view row. The views are a label made of the
 * R.string.monto_base_del text, a space and the tax setting type name; a total text from the
 * item's amount; and a focus indicator driven by the focused flag. Each setter stores its value,
 * sets its bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the lock and rewrites only the views whose inputs changed. The constructor ends with
 * invalidateAll, so the first pass fills every view.
 */
package com.ixvaza.features.sale.customAmount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvaza.features.sale.customAmount.BR;
import com.ixvaza.features.sale.customAmount.R;
import com.ixvaza.features.sale.model.CustomAmountItem;
import com.ixvaza.viewutils.dataBinding.BindingAdaptersKt;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.NamedId;
import com.model.ixvaza.model.TaxBase;

public class CustomProductInputWithFocusBindingImpl extends CustomProductInputWithFocusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // 0x1: focused, 0x2: customAmountItem, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public CustomProductInputWithFocusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 4 bound views into an array by binding index; both
        // lookup tables are null, so there are no included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CustomProductInputWithFocusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange returns false;
        // slot 0 is the root, 1 the label, 2 the total text and 3 the focus image.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.focusIndicator.setTag(null);
        this.saleItem.setTag(null);
        this.saleItemLabel.setTag(null);
        this.saleItemTotalTv.setTag(null);
        setRootTag(root);
        // Starting from the full-rebind state means the views are written even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: 0x4 falls in both masks executeBindings tests, 0x6
                // and 0x5, so any single bits already set add nothing.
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
        if (BR.focused == variableId) {
            // The cast unboxes to boolean, so passing null for BR.focused throws
            // NullPointerException; ids this binding does not declare make the method return
            // false.
            setFocused((boolean) variable);
        }
        else if (BR.customAmountItem == variableId) {
            setCustomAmountItem((CustomAmountItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFocused(boolean Focused) {
        // The field is written outside the lock and the bit inside it; executeBindings reads the
        // field after taking the bits, so it sees the new value.
        this.mFocused = Focused;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.focused);
        super.requestRebind();
    }
    @Override
    public void setCustomAmountItem(@Nullable CustomAmountItem CustomAmountItem) {
        this.mCustomAmountItem = CustomAmountItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.customAmountItem);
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
            // Copying and clearing in one locked step means a setter that runs during the pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean focused = this.mFocused;
        NamedId taxSettingType = null;
        CustomAmountItem customAmountItem = this.mCustomAmountItem;
        MaterialMoney amountSaleItemTotalStringValue = null;
        String stringTaxSettingTypeName = null;
        String resourcesSaleItemLabelGetResourcesSaleItemLabel = null;
        TaxBase taxSetting = null;
        String concatenateMontoBaseDel = null;

        // 0x6 covers an item change (0x2) or a full rebind (0x4); a focus-only change (0x1) skips
        // this chain and both text views below.
        if ((dirtyFlags & 0x6L) != 0) {

                if (customAmountItem != null) {
                    // read customAmountItem.taxSetting
                    taxSetting = customAmountItem.getTaxSetting();
                    // read customAmountItem.amount
                    amountSaleItemTotalStringValue = customAmountItem.getAmount();
                }

                if (taxSetting != null) {
                    // read customAmountItem.taxSetting.type
                    taxSettingType = taxSetting.getType();
                }
                // Each link is read only when the previous one is non-null, so a null item, tax
                // setting or type leaves the name null, and string concatenation then writes the
                // text null after the resource string and the space.
                if (taxSettingType != null) {
                    // read customAmountItem.taxSetting.type.name
                    stringTaxSettingTypeName = taxSettingType.getName();
                }
                // read R.string.monto_base_del
                resourcesSaleItemLabelGetResourcesSaleItemLabel = saleItemLabel.getResources().getString(R.string.monto_base_del);

                // read ((R.string.monto_base_del) + (' ')) + (customAmountItem.taxSetting.type.name)
                concatenateMontoBaseDel = (resourcesSaleItemLabelGetResourcesSaleItemLabel) + (" ")
                    + (stringTaxSettingTypeName);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.saleItemLabel, concatenateMontoBaseDel);
            // The amount goes as MaterialMoney to the BindingAdaptersKt.setText overload, which
            // does any formatting; a null item passes null.
            BindingAdaptersKt.setText(this.saleItemTotalTv, amountSaleItemTotalStringValue);
        }
        // 0x5 covers a focus change (0x1) or a full rebind; setting only the item leaves the
        // indicator alone.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdaptersKt.setIsVisibleIfNotInvisible(this.focusIndicator, focused);
        }
    }
}
