/*
 * Binds a staff user's details from a LoginViewModel into a scrolling detail layout. The LiveData
 * returned by the view model's getUser() is observed at local field slot 0. When it changes,
 * onChangeViewModelStaffLiveData sets a dirty bit, and the binding framework then calls
 * executeBindings, which reads the current User2 and writes name, email, role text and three
 * visibility states into the views. The setters, invalidateAll and executeBindings share
 * mDirtyFlags under the instance lock: 0x1 means the LiveData value changed, 0x2 means a new view
 * model was set, and 0x4 means a full rebind.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;

import app.binding.StaffBindingAdapters;

import app.login.LoginViewModel;

public class StaffUserDetailFragmentBindingImpl extends StaffUserDetailFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to slots 8 through 18 of the bindings array;
     * slots 0 to 7 hold the root and the views bound by expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_root, 8);
        sViewsWithIds.put(R.id.left, 9);
        sViewsWithIds.put(R.id.right, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.staffLastAccessLabel, 12);
        sViewsWithIds.put(R.id.staffAccessIcon, 13);
        sViewsWithIds.put(R.id.staffPermissionsLabel, 14);
        sViewsWithIds.put(R.id.staffPermissions, 15);
        sViewsWithIds.put(R.id.staffSalesLabel, 16);
        sViewsWithIds.put(R.id.staffSales, 17);
        sViewsWithIds.put(R.id.moreTransactionsButton, 18);
    }
    /**
     * Root ScrollView from slot 0, kept here because the base class exposes no field for it.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public StaffUserDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array, one entry for each index from 0 to 18 used in the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private StaffUserDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, which is the staff LiveData tracked as
        // slot 0; each cast must match the view type found at that slot in the layout.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the tags that marked these views for mapBindings once they have been located.
        this.detailView.setTag(null);
        this.lastAccessInfoGroup.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.staffEmail.setTag(null);
        this.staffLastAccess.setTag(null);
        this.staffName.setTag(null);
        this.staffPendingActivation.setTag(null);
        this.staffRoleName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even before a view
        // model is set; this replaces the all-ones initial value of mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unconsumed bit means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout; any other id is ignored and reported
        // back as false.
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings call getUser() again on the new instance and
            // move the LiveData observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStaffLiveData((androidx.lifecycle.LiveData<com.model.ixvaza.model.User2>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStaffLiveData(androidx.lifecycle.LiveData<com.model.ixvaza.model.User2> ViewModelStaffLiveData, int fieldId) {
        // Only a whole-value change (BR._all) counts; returning true asks the framework for a
        // rebind, while other field ids leave the dirty bits untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the dirty bits under the lock, so a change arriving while the views
        // are updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Date viewModelStaffUserBirthDate = null;
        boolean viewModelStaffUserIsActive = false;
        boolean viewModelStaffLastAccessInfoGroupVi = false;
        boolean viewModelStaffUserNonNull = false;
        java.lang.String viewModelStaffUserDisplayName = null;
        LoginViewModel viewModel = mViewModel;
        java.lang.String viewModelStaffUserEmail = null;
        java.lang.String viewModelStaffUserFullName = null;
        androidx.lifecycle.LiveData<com.model.ixvaza.model.User2> viewModelStaffLiveData = null;
        com.model.ixvaza.model.User2 viewModelStaffLiveDataGetValue = null;

        // All three bits lead here because each can change which User2 is shown; for example, a
        // LiveData update leaves flags 0x1, 0x1 & 0x7 = 1, so every value is re-read.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.staffLiveData
                    viewModelStaffLiveData = viewModel.getUser();
                }
                // Registers this binding as observer of the LiveData in slot 0; with null (no view
                // model) any earlier observer is dropped, so a replaced view model's LiveData
                // stops causing rebinds.
                updateLiveDataRegistration(0, viewModelStaffLiveData);


                if (viewModelStaffLiveData != null) {
                    // read viewModel.staffLiveData.getValue()
                    viewModelStaffLiveDataGetValue = viewModelStaffLiveData.getValue();
                }


                // With no user, every string stays null and both booleans stay false, so the text
                // views are cleared.
                if (viewModelStaffLiveDataGetValue != null) {
                    viewModelStaffUserBirthDate = viewModelStaffLiveDataGetValue.getBirthDate();
                    viewModelStaffUserIsActive = viewModelStaffLiveDataGetValue.isActive();
                    viewModelStaffUserEmail = viewModelStaffLiveDataGetValue.getEmail();
                    viewModelStaffUserFullName = viewModelStaffLiveDataGetValue.getFullName();
                    viewModelStaffUserDisplayName = viewModelStaffLiveDataGetValue.getDisplayName();
                }

                // The detail view is shown only when a user value is present.
                viewModelStaffUserNonNull = (viewModelStaffLiveDataGetValue != null) ? true : false;

                // The last-access group is shown only when getBirthDate() returns a date;
                // bindLastAccessDate below receives that same date.
                viewModelStaffLastAccessInfoGroupVi = (viewModelStaffUserBirthDate != null) ? true : false;

                // pending activation is shown while the staff user is not active
                viewModelStaffUserIsActive = !viewModelStaffUserIsActive;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no user, detailView and lastAccessInfoGroup are hidden while
            // staffPendingActivation is shown, because the negated active flag defaults to true.
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisible(this.detailView, viewModelStaffUserNonNull);
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisible(this.lastAccessInfoGroup, viewModelStaffLastAccessInfoGroupVi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.staffEmail, viewModelStaffUserEmail);
            StaffBindingAdapters.bindLastAccessDate(this.staffLastAccess, viewModelStaffUserBirthDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.staffName, viewModelStaffUserFullName);
            com.ixvaza.viewutils.dataBinding.BindingAdaptersKt.setIsVisible(this.staffPendingActivation, viewModelStaffUserIsActive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.staffRoleName, viewModelStaffUserDisplayName);
        }
    }
    /**
     * Starts with every bit set; once the field initializers have run, the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
