/*
 * Implements the bill row binding by reading the current BillToPay and writing five text views:
 * the title, the total amount, the total with client fee, the client fee, and an issue-date line.
 * setBillToPay and invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings
 * snapshots and clears the flags under the lock and reads every getter in one pass. It then
 * converts money values through MaterialMoneyHelper.asString and applies all texts and the date
 * visibility together.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import com.model.ixvaza.model.MaterialMoney;

import model.MaterialMoneyHelper;

public class CompanyServiceBillItemLayoutBindingImpl extends CompanyServiceBillItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6 and 7 of the bindings array receive these id-only views; slots 0 to 5 hold the
        // CardView root and the five bound text views.
        sViewsWithIds.put(R.id.tv_amount, 6);
        sViewsWithIds.put(R.id.tv_clientFee, 7);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Bit 0x1 means the bill changed and 0x2 a full invalidate; -1L starts with every bit set, so
     * the row is pending until its first bind.
     */
    private long mDirtyFlags = -1L;

    public CompanyServiceBillItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Array slots map to views by position: 1 bill number, 2 emission date, 3 bill total, 4 bill
     * amount, 5 bill fee, 6 amount and 7 client fee, with 0 the CardView root.
     */
    private CompanyServiceBillItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBillAmount.setTag(null);
        this.tvBillFee.setTag(null);
        this.tvBillNumber.setTag(null);
        this.tvBillTotal.setTag(null);
        this.tvEmissionDate.setTag(null);
        setRootTag(root);
        // Schedules an initial bind, so even with no bill every bound view is written once and the
        // date line starts hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.billToPay == variableId) {
            // The cast throws ClassCastException if the value passed for BR.billToPay is not a
            // BillToPay; any other id makes the method return false.
            setBillToPay((com.model.ixvaza.mitaVan.model.BillToPay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBillToPay(@Nullable com.model.ixvaza.mitaVan.model.BillToPay BillToPay) {
        this.mBillToPay = BillToPay;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.billToPay);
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
            // Clearing inside the lock lets a setBillToPay that arrives during binding raise a new
            // bit and trigger another pass.
            mDirtyFlags = 0;
        }
        boolean boolBillToPayIssueDateNull = false;
        int tvEmissionDateVisibility = 0;
        java.lang.String billToPayTotalAmountAsString = null;
        java.lang.String billToPayTotalWithClientFeeAsString = null;
        java.lang.String tvEmissionDateAndroidStringBillDateBillToPayIssueDate = null;
        java.lang.String billToPayClientFeeAmountAsStringDefaultWithHeavyBlack = null;
        com.model.ixvaza.mitaVan.model.BillToPay billToPay = mBillToPay;
        MaterialMoney billToPayClientFeeAmount = null;
        java.lang.String billToPayIssueDate = null;
        MaterialMoney billToPayTotalWithClientFee = null;
        MaterialMoney billToPayTotalAmount = null;
        java.lang.String billToPayTitle = null;

        // Bits 0x1 and 0x2 both lead into the same full recompute, and every value is read from
        // the one billToPay reference taken above.
        if ((dirtyFlags & 0x3L) != 0) {



                // When billToPay is null, every getter result stays null, so the money helpers
                // receive null and the issue date counts as missing.
                if (billToPay != null) {
                    // read billToPay.totalAmount
                    billToPayTotalAmount = billToPay.getTotalAmount();
                    // read billToPay.totalWithClientFee
                    billToPayTotalWithClientFee = billToPay.getTotalWithClientFee();
                    // read billToPay.issueDate
                    billToPayIssueDate = billToPay.getIssueDate();
                    // read billToPay.title
                    billToPayTitle = billToPay.getTitle();
                    // read billToPay.clientFeeAmount
                    billToPayClientFeeAmount = billToPay.getClientFeeAmount();
                }


                billToPayTotalAmountAsString = MaterialMoneyHelper.asString(billToPayTotalAmount);
                billToPayTotalWithClientFeeAsString = MaterialMoneyHelper.asString(billToPayTotalWithClientFee);
                // read billToPay.issueDate == null
                boolBillToPayIssueDateNull = (billToPayIssueDate) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(boolBillToPayIssueDateNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read @string/bill_date formatted with billToPay.issueDate
                tvEmissionDateAndroidStringBillDateBillToPayIssueDate = (getRoot().getContext().getString(R.string.bill_date, billToPayIssueDate));

                // the emission date is hidden when the bill has no issue date
                tvEmissionDateVisibility = ((boolBillToPayIssueDateNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                billToPayClientFeeAmountAsStringDefaultWithHeavyBlack = MaterialMoneyHelper.asString(billToPayClientFeeAmount, "-");
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // tvBillAmount shows getTotalWithClientFee, while tvBillTotal below shows
            // getTotalAmount.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBillAmount, billToPayTotalWithClientFeeAsString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBillFee, billToPayClientFeeAmountAsStringDefaultWithHeavyBlack);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBillNumber, billToPayTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBillTotal, billToPayTotalAmountAsString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmissionDate, tvEmissionDateAndroidStringBillDateBillToPayIssueDate);
            // Visibility is applied in the same pass as the text, so the date line's content and
            // its shown or hidden state always change together.
            this.tvEmissionDate.setVisibility(tvEmissionDateVisibility);
        }
    }
}
