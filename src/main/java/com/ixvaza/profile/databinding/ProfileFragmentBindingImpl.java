/*
 * Binds ProfileViewModel to the profile_fragment views: an ImageButton for back, and three
 * TextViews for the commerce name, the user's full name and the e-mail. Changes reach
 * executeBindings through a dirty-flag word. setViewModel sets 0x2, a whole change of the
 * profileCommerce value sets 0x1, and invalidateAll sets 0x4. executeBindings reads
 * profileCommerce, registers it as local field 0 so later updates return through onFieldChange,
 * and writes the three texts. Clicks on the button come back through _internalCallbackOnClick.
 */
package com.ixvaza.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixvaza.profile.BR;
import com.ixvaza.profile.R;
import com.ixvaza.profile.viewmodel.ProfileViewModel;

public class ProfileFragmentBindingImpl extends ProfileFragmentBinding implements com.ixvaza.profile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageButton mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers

    public ProfileFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root FrameLayout at 0 and the four bound views at 1 to 4, as the private
        // constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProfileFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the observed profileCommerce, which onFieldChange and
        // updateLiveDataRegistration(0, ...) both use.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[0]
            );
        this.frameLayout.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixvaza.profile.generated.callback.OnClickListener(this, 1);
        // Runs after every view and the callback are assigned, because the rebind it schedules
        // uses all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4. The text bindings still run under the 0x7 mask, and the click
                // listener is attached only when this bit is set.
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
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged. A value of another type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is stored before the flag and the notification, so the rebind it schedules reads
     * the new view model.
     */
    public void setViewModel(@Nullable ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is enough for the 0x7 mask in executeBindings to reread profileCommerce and
            // rewrite the texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the profileCommerce value registered in executeBindings, and the
                // unchecked cast relies on that registration.
                return onChangeViewModelProfileCommerce((app.state.ObservableValue<com.model.ixvaza.model.MaterialLoginData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProfileCommerce(app.state.ObservableValue<com.model.ixvaza.model.MaterialLoginData> ViewModelProfileCommerce, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1 and returns true; any other field id
        // returns false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once after the flags, so the whole pass works on one view model.
        ProfileViewModel viewModel = mViewModel;
        app.state.ObservableValue<com.model.ixvaza.model.MaterialLoginData> viewModelProfileCommerce = null;
        com.model.ixvaza.model.MaterialLoginData viewModelProfileCommerceGetValue = null;
        java.lang.String commerceName = null;
        java.lang.String userName = null;
        java.lang.String userEmail = null;

        // 0x7 covers all three flags, so a new view model, a new profileCommerce value or a full
        // invalidation each reread the data. Example: setViewModel(null) sets 0x2; viewModel is
        // null, so slot 0 is registered with null and all three texts receive null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.profileCommerce
                viewModelProfileCommerce = viewModel.getProfileCommerce();
            }
            // Runs on every such pass, so replacing the view model moves observation from the old
            // profileCommerce to the new one.
            updateLiveDataRegistration(0, viewModelProfileCommerce);
            if (viewModelProfileCommerce != null) {
                viewModelProfileCommerceGetValue = viewModelProfileCommerce.getValue();
            }
            // Only a present value is read. subsidiary and user are then dereferenced without
            // checks, so they must be non-null whenever the value is.
            if (viewModelProfileCommerceGetValue != null) {
                // read viewModel.profileCommerce.subsidiary.identificationName, .user.fullName, .user.email
                commerceName = viewModelProfileCommerceGetValue.getSubsidiary().getIdentificationName();
                userName = viewModelProfileCommerceGetValue.getUser().getFullName();
                userEmail = viewModelProfileCommerceGetValue.getUser().getEmail();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only under 0x4, which the constructor's invalidateAll sets. The callback
            // reads mViewModel at click time, so a later setViewModel needs no reattachment.
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The three texts are always written together from the same value, so they cannot show
            // data from different logins.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, commerceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, userEmail);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ProfileViewModel viewModel = mViewModel;
        // A click before any view model is set does nothing.
        if (viewModel != null) {
            // the back button: viewModel.backRequested()
            viewModel.backRequested();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
