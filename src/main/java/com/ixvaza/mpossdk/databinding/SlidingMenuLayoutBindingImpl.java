/*
 * Backs the sliding menu layout with a binding that only hands out view references: it declares no
 * variables and observes no fields, so its binding pass has nothing to update. A static table maps
 * each view id to a slot in the array that mapBindings fills while walking the inflated tree. The
 * private constructor then casts every slot to the exact widget type the superclass expects. The
 * dirty-flag methods follow the library's protocol, so pending-binding checks and rebind
 * scheduling behave as in any other binding.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.mpossdk.R;

public class SlidingMenuLayoutBindingImpl extends SlidingMenuLayoutBinding {

    /**
     * There are no included layouts with bindings of their own, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 holds the root LinearLayout; 60 id entries plus the root
        // give the size of 61 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.SignoutMenuItem, 1);
        sViewsWithIds.put(R.id.buttonActivateAccount, 2);
        sViewsWithIds.put(R.id.buyNowButtonBig, 3);
        sViewsWithIds.put(R.id.tormeNexBigLayout, 4);
        // For example, tormeNexMenuItem lands in slot 5 and becomes the fifth view argument to the
        // superclass, cast to LinearLayout. Slot numbers here and argument positions in the
        // constructor must change together.
        sViewsWithIds.put(R.id.tormeNexMenuItem, 5);
        sViewsWithIds.put(R.id.tormeNexTextView, 6);
        sViewsWithIds.put(R.id.cashOutMenuItem, 7);
        sViewsWithIds.put(R.id.catalogMenuItem, 8);
        sViewsWithIds.put(R.id.clientsMenuItem, 9);
        sViewsWithIds.put(R.id.closeBatchItem, 10);
        sViewsWithIds.put(R.id.closeBatchSeparator, 11);
        sViewsWithIds.put(R.id.customSaleMenuItem, 12);
        sViewsWithIds.put(R.id.depositsMenuItem, 13);
        sViewsWithIds.put(R.id.depositsUrlMenuItem, 14);
        sViewsWithIds.put(R.id.editCatalogMenuItem, 15);
        sViewsWithIds.put(R.id.feedbackMenuItem, 16);
        sViewsWithIds.put(R.id.helpChatMenuItem, 17);
        sViewsWithIds.put(R.id.helpMenuItem, 18);
        sViewsWithIds.put(R.id.historyMenuItem, 19);
        sViewsWithIds.put(R.id.lendingMenuItem, 20);
        sViewsWithIds.put(R.id.liveChatMenuItem, 21);
        sViewsWithIds.put(R.id.menu_main, 22);
        sViewsWithIds.put(R.id.rechargeMenuItem, 23);
        sViewsWithIds.put(R.id.recharge_service_payment_webview, 24);
        sViewsWithIds.put(R.id.referralsMenuItem, 25);
        sViewsWithIds.put(R.id.referralsTextView, 26);
        sViewsWithIds.put(R.id.saleMenuItem, 27);
        sViewsWithIds.put(R.id.scrollView1, 28);
        sViewsWithIds.put(R.id.servicePaymentMenuItem, 29);
        sViewsWithIds.put(R.id.staffMenuItem, 30);
        sViewsWithIds.put(R.id.suppliersPaymentMenuItem, 31);
        sViewsWithIds.put(R.id.termsMenuItem, 32);
        sViewsWithIds.put(R.id.textViewAccept, 33);
        sViewsWithIds.put(R.id.textViewActivateAccount, 34);
        sViewsWithIds.put(R.id.textViewCatalog, 35);
        sViewsWithIds.put(R.id.textViewClients, 36);
        sViewsWithIds.put(R.id.textViewCloseBatch, 37);
        sViewsWithIds.put(R.id.textViewCustomSaleItem, 38);
        sViewsWithIds.put(R.id.textViewDeposits, 39);
        sViewsWithIds.put(R.id.textViewDepositsWebView, 40);
        sViewsWithIds.put(R.id.textViewEditCatalog, 41);
        sViewsWithIds.put(R.id.textViewFeedback, 42);
        sViewsWithIds.put(R.id.textViewHelp, 43);
        sViewsWithIds.put(R.id.textViewHelpChat, 44);
        sViewsWithIds.put(R.id.textViewHistory, 45);
        sViewsWithIds.put(R.id.textViewLending, 46);
        sViewsWithIds.put(R.id.textViewLiveChat, 47);
        sViewsWithIds.put(R.id.textViewRecharge, 48);
        sViewsWithIds.put(R.id.text_view_recharge_service_payment_web_view, 49);
        sViewsWithIds.put(R.id.textViewSaleItem, 50);
        sViewsWithIds.put(R.id.textViewServicePayment, 51);
        sViewsWithIds.put(R.id.textViewSignout, 52);
        sViewsWithIds.put(R.id.textViewStaff, 53);
        sViewsWithIds.put(R.id.textViewSuppliersPayment, 54);
        sViewsWithIds.put(R.id.textViewVersion, 55);
        sViewsWithIds.put(R.id.tracking_image_chevron, 56);
        sViewsWithIds.put(R.id.tracking_image_status, 57);
        sViewsWithIds.put(R.id.trackingLayout, 58);
        sViewsWithIds.put(R.id.trackingText, 59);
        // unreadMessage takes the last slot, 60, which is why the array needs 61 entries.
        sViewsWithIds.put(R.id.unreadMessage, 60);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public SlidingMenuLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled array; an id not found in the tree
        // leaves its slot null, and the cast passes that null through.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }
    private SlidingMenuLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing in this layout is observed. A slot holding a view
        // of another type than its cast throws ClassCastException here, before any field is set.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (Button) bindings[2]
            , (AppCompatButton) bindings[3]
            , (RelativeLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (View) bindings[11]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[25]
            , (TextView) bindings[26]
            , (LinearLayout) bindings[27]
            , (ScrollView) bindings[28]
            , (LinearLayout) bindings[29]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[31]
            , (LinearLayout) bindings[32]
            , (TextView) bindings[33]
            , (TextView) bindings[34]
            , (TextView) bindings[35]
            , (TextView) bindings[36]
            , (TextView) bindings[37]
            , (TextView) bindings[38]
            , (TextView) bindings[39]
            , (TextView) bindings[40]
            , (TextView) bindings[41]
            , (TextView) bindings[42]
            , (TextView) bindings[43]
            , (TextView) bindings[44]
            , (TextView) bindings[45]
            , (TextView) bindings[46]
            , (TextView) bindings[47]
            , (TextView) bindings[48]
            , (TextView) bindings[49]
            , (TextView) bindings[50]
            , (TextView) bindings[51]
            , (TextView) bindings[52]
            , (TextView) bindings[53]
            , (TextView) bindings[54]
            , (TextView) bindings[55]
            , (AppCompatImageView) bindings[56]
            , (AppCompatImageView) bindings[57]
            , (ConstraintLayout) bindings[58]
            , (TextView) bindings[59]
            , (TextView) bindings[60]
            );
        // Slot 0 is the root view itself, kept privately because the superclass has no field for
        // it.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's view tag that mapBindings used to locate it; setRootTag then tags root
        // with this binding so the binding can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * 0x1 is the only dirty bit this binding uses. Setting it and calling requestRebind schedules
     * executeBindings for a later frame.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag value counts as pending; the field starts with every bit set and the
        // constructor's invalidateAll narrows it to 0x1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * There are no layout variables, so every id gets false, telling the caller the variable was
     * not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    /**
     * No fields are observed, so no change notification ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Swapping the flags to zero under the lock is what makes hasPendingBindings return false
     * afterward; there are no views to update.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
