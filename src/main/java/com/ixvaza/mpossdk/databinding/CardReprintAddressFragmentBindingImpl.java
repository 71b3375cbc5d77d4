/*
 * Binds an address form screen to a LocationFormViewModel. The continue button's enabled state
 * follows canContinue, and the country, province and city texts show the current LocationForm one
 * way. Street, number, postal code, floor and apartment sync both ways between TextInput views and
 * that form. Setters and change callbacks set bits in mDirtyFlags and request a rebind;
 * executeBindings then takes and clears those bits, re-reads only the affected values and writes
 * only the affected views. Five inverse listeners copy typed text back into the form, and the back
 * button reaches the view model through _internalCallbackOnClick.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.viewutils.customviews.TextInputKt;

/**
 * Implements the click Listener interface so that the shared OnClickListener created with source
 * id 1 can call back into _internalCallbackOnClick.
 */
public class CardReprintAddressFragmentBindingImpl extends CardReprintAddressFragmentBinding implements com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but take part in no binding expression get indexes 11 to 16 in the
     * bindings array, after the bound views at 0 to 10; mapBindings places them by this table,
     * which is why the constructor reads bindings[11] through bindings[16].
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.cl_root, 11);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.tv_title, 12);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.tv_countryLabel, 13);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.group_countryInput, 14);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.tv_provinceLabel, 15);
        sViewsWithIds.put(com.ixvaza.mpossdk.R.id.tv_cityLabel, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback118;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener tiApartmentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the apartment TextInput's text changes: reads the text and stores it in the
        // current LocationForm through setApartment, and if the view model, its form LiveData or
        // that LiveData's value is null, the text is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.form.getValue().apartment
            //         is viewModel.form.getValue().setApartment((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextInputKt.getTextInputText(tiApartment);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelFormJavaLangObjectNull = false;
            // viewModel.form
            androidx.lifecycle.LiveData<app.location4.LocationForm> viewModelForm = null;
            // viewModel.form.getValue()
            app.location4.LocationForm viewModelFormValue = null;
            // viewModel.form.getValue() != null
            boolean viewModelFormValueJavaLangObjectNull = false;
            // viewModel
            app.location4.LocationFormViewModel viewModel = mViewModel;



            // Each link is null-checked before the next one is read, so a missing view model or a
            // form with no value yet never throws.
            viewModelFormJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFormJavaLangObjectNull) {


                viewModelForm = viewModel.getForm();

                viewModelFormValueJavaLangObjectNull = (viewModelForm) != (null);
                if (viewModelFormValueJavaLangObjectNull) {


                    viewModelFormValue = viewModelForm.getValue();

                    viewModelFormValueJavaLangObjectNull = (viewModelFormValue) != (null);
                    if (viewModelFormValueJavaLangObjectNull) {




                        // If the form reports this change as BR.apartment, onFieldChange sets
                        // 0x100 and a later executeBindings writes the text back into tiApartment
                        // through mask 0x110e.
                        viewModelFormValue.setApartment(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener tiFloorandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same path as the apartment listener, storing the floor TextInput's text through
        // setFloor.
        @Override
        public void onChange() {
            // Inverse of viewModel.form.getValue().floor
            //         is viewModel.form.getValue().setFloor((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextInputKt.getTextInputText(tiFloor);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelFormJavaLangObjectNull = false;
            // viewModel.form
            androidx.lifecycle.LiveData<app.location4.LocationForm> viewModelForm = null;
            // viewModel.form.getValue()
            app.location4.LocationForm viewModelFormValue = null;
            // viewModel.form.getValue() != null
            boolean viewModelFormValueJavaLangObjectNull = false;
            // viewModel
            app.location4.LocationFormViewModel viewModel = mViewModel;



            viewModelFormJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFormJavaLangObjectNull) {


                viewModelForm = viewModel.getForm();

                viewModelFormValueJavaLangObjectNull = (viewModelForm) != (null);
                if (viewModelFormValueJavaLangObjectNull) {


                    viewModelFormValue = viewModelForm.getValue();

                    viewModelFormValueJavaLangObjectNull = (viewModelFormValue) != (null);
                    if (viewModelFormValueJavaLangObjectNull) {




                        viewModelFormValue.setFloor(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener tiNumberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same path as the apartment listener, storing the number TextInput's text through
        // setNumber.
        @Override
        public void onChange() {
            // Inverse of viewModel.form.getValue().number
            //         is viewModel.form.getValue().setNumber((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextInputKt.getTextInputText(tiNumber);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelFormJavaLangObjectNull = false;
            // viewModel.form
            androidx.lifecycle.LiveData<app.location4.LocationForm> viewModelForm = null;
            // viewModel.form.getValue()
            app.location4.LocationForm viewModelFormValue = null;
            // viewModel.form.getValue() != null
            boolean viewModelFormValueJavaLangObjectNull = false;
            // viewModel
            app.location4.LocationFormViewModel viewModel = mViewModel;



            viewModelFormJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFormJavaLangObjectNull) {


                viewModelForm = viewModel.getForm();

                viewModelFormValueJavaLangObjectNull = (viewModelForm) != (null);
                if (viewModelFormValueJavaLangObjectNull) {


                    viewModelFormValue = viewModelForm.getValue();

                    viewModelFormValueJavaLangObjectNull = (viewModelFormValue) != (null);
                    if (viewModelFormValueJavaLangObjectNull) {




                        viewModelFormValue.setNumber(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener tiPostalCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same path as the apartment listener, storing the postal code TextInput's text through
        // setPostalCode.
        @Override
        public void onChange() {
            // Inverse of viewModel.form.getValue().postalCode
            //         is viewModel.form.getValue().setPostalCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextInputKt.getTextInputText(tiPostalCode);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelFormJavaLangObjectNull = false;
            // viewModel.form
            androidx.lifecycle.LiveData<app.location4.LocationForm> viewModelForm = null;
            // viewModel.form.getValue()
            app.location4.LocationForm viewModelFormValue = null;
            // viewModel.form.getValue() != null
            boolean viewModelFormValueJavaLangObjectNull = false;
            // viewModel
            app.location4.LocationFormViewModel viewModel = mViewModel;



            viewModelFormJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFormJavaLangObjectNull) {


                viewModelForm = viewModel.getForm();

                viewModelFormValueJavaLangObjectNull = (viewModelForm) != (null);
                if (viewModelFormValueJavaLangObjectNull) {


                    viewModelFormValue = viewModelForm.getValue();

                    viewModelFormValueJavaLangObjectNull = (viewModelFormValue) != (null);
                    if (viewModelFormValueJavaLangObjectNull) {




                        viewModelFormValue.setPostalCode(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener tiStreetandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same path as the apartment listener, storing the street TextInput's text through
        // setStreet.
        @Override
        public void onChange() {
            // Inverse of viewModel.form.getValue().street
            //         is viewModel.form.getValue().setStreet((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextInputKt.getTextInputText(tiStreet);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelFormJavaLangObjectNull = false;
            // viewModel.form
            androidx.lifecycle.LiveData<app.location4.LocationForm> viewModelForm = null;
            // viewModel.form.getValue()
            app.location4.LocationForm viewModelFormValue = null;
            // viewModel.form.getValue() != null
            boolean viewModelFormValueJavaLangObjectNull = false;
            // viewModel
            app.location4.LocationFormViewModel viewModel = mViewModel;



            viewModelFormJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFormJavaLangObjectNull) {


                viewModelForm = viewModel.getForm();

                viewModelFormValueJavaLangObjectNull = (viewModelForm) != (null);
                if (viewModelFormValueJavaLangObjectNull) {


                    viewModelFormValue = viewModelForm.getValue();

                    viewModelFormValueJavaLangObjectNull = (viewModelFormValue) != (null);
                    if (viewModelFormValueJavaLangObjectNull) {




                        viewModelFormValue.setStreet(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    /**
     * mapBindings fills an array of 17 views, sized to cover index 0, the root ScrollView, through
     * 16, the last index in sViewsWithIds.
     */
    public CardReprintAddressFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CardReprintAddressFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching ids 0 to 2 used by
        // updateLiveDataRegistration, updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (android.widget.ImageButton) bindings[1]
            , (com.ixvaza.viewutils.customviews.TextInput) bindings[6]
            , (com.ixvaza.viewutils.customviews.TextInput) bindings[5]
            , (com.ixvaza.viewutils.customviews.TextInput) bindings[3]
            , (com.ixvaza.viewutils.customviews.TextInput) bindings[4]
            , (com.ixvaza.viewutils.customviews.TextInput) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            );
        // Bound views have their layout tags cleared once they are mapped, and setRootTag then
        // links the root back to this binding.
        this.bContinue.setTag(null);
        this.etCity.setTag(null);
        this.etCountry.setTag(null);
        this.etProvince.setTag(null);
        this.ibBack.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tiApartment.setTag(null);
        this.tiFloor.setTag(null);
        this.tiNumber.setTag(null);
        this.tiPostalCode.setTag(null);
        this.tiStreet.setTag(null);
        setRootTag(root);
        // listeners
        mCallback118 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind flag so the first executeBindings reads every value and attaches
        // the listeners.
        invalidateAll();
    }

    /**
     * Replaces all flags with only 0x1000. Every mask tested in executeBindings includes that bit,
     * so every value and view refreshes, and the listener setup block runs only under it.
     */
    @Override
    public void invalidateAll() {
        // mDirtyFlags is guarded by this lock because setters and change callbacks may mark bits
        // while executeBindings reads and clears them.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * True from the moment any change is marked until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel; any other id returns false and changes nothing, and a value of
     * the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((app.location4.LocationFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before marking 0x8, a bit inside both 0x1009 and 0x1ffe, so the next pass
     * re-reads canContinue and form from the new model; with null, that pass disables the continue
     * button and sets every text to null.
     */
    @Override
    public void setViewModel(@Nullable app.location4.LocationFormViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Dispatches change events by the id each observable was registered with: 0 is canContinue, 1
     * is the form LiveData, 2 is the LocationForm value; returning true tells the base class a
     * rebind is needed, and unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanContinue((app.state.ObservableValue<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelAddressForm((app.state.ObservableLiveData<app.location4.LocationForm>) object, fieldId);
            case 2 :
                return onChangeViewModelAddressFormGetValue((app.location4.LocationForm) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change, reported as BR._all, marks 0x1; any other field id is ignored.
     */
    private boolean onChangeViewModelCanContinue(app.state.ObservableValue<java.lang.Boolean> ViewModelCanContinue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new value in the form LiveData arrives as BR._all and marks 0x2, which every form-field
     * mask includes, so all form texts are re-read.
     */
    private boolean onChangeViewModelAddressForm(app.state.ObservableLiveData<app.location4.LocationForm> ViewModelAddressForm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change sets 0x4, shared by every form-field mask. A single property change
     * sets only its own bit; for example, BR.floor sets 0x80, and only mask 0x108e (0x1000, 0x80,
     * 0x8, 0x4, 0x2) among the view writes matches, so only tiFloor is rewritten.
     */
    private boolean onChangeViewModelAddressFormGetValue(app.location4.LocationForm ViewModelAddressFormGetValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.street) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.number) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.postalCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.floor) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.apartment) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.countryName) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.provinceName) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.cityName) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a change marked during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start as false or null, so any missing link among viewModel, form and its
        // value leaves the button disabled and the texts null.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCanContinueGetValue = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelFormGetValueCity = null;
        app.state.ObservableValue<java.lang.Boolean> viewModelCanContinue = null;
        java.lang.String viewModelFormGetValueCountryName = null;
        androidx.lifecycle.LiveData<app.location4.LocationForm> viewModelAddressForm = null;
        java.lang.String viewModelFormGetValueApartment = null;
        java.lang.String viewModelFormGetValueProvince = null;
        app.location4.LocationForm viewModelAddressFormGetValue = null;
        app.location4.LocationFormViewModel viewModel = mViewModel;
        java.lang.String viewModelFormGetValueFloor = null;
        java.lang.String viewModelFormGetValuePostalCode = null;
        java.lang.String viewModelFormGetValueStreet = null;
        java.lang.String viewModelFormGetValueNumber = null;

        // 0x1fff covers all 13 flags; with none dirty, nothing is read.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // 0x1009 is canContinue (0x1), viewModel (0x8) or a full rebind (0x1000).
            if ((dirtyFlags & 0x1009L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canContinue
                        viewModelCanContinue = viewModel.getCanContinue();
                    }
                    // Re-points observation id 0 at the current canContinue, or at nothing when it
                    // is null, so onFieldChange case 0 follows whichever object the model now
                    // returns.
                    updateLiveDataRegistration(0, viewModelCanContinue);


                    // safeUnbox turns a null Boolean into false, so an unset canContinue keeps the
                    // button disabled.
                    if (viewModelCanContinue != null) {
                        // read viewModel.canContinue.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelCanContinueGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanContinue.getValue());
                    }
            }
            // 0x1ffe is every flag except canContinue's, since each form read depends on the view
            // model, the form LiveData or its value.
            if ((dirtyFlags & 0x1ffeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.form
                        viewModelAddressForm = viewModel.getForm();
                    }
                    updateLiveDataRegistration(1, viewModelAddressForm);


                    if (viewModelAddressForm != null) {
                        // read viewModel.form.getValue()
                        viewModelAddressFormGetValue = viewModelAddressForm.getValue();
                    }
                    // The LocationForm value itself is observed under id 2, which is how
                    // single-property changes reach onChangeViewModelAddressFormGetValue.
                    updateRegistration(2, viewModelAddressFormGetValue);


                    // Each property is read when its own bit or one of the shared bits 0x2, 0x4,
                    // 0x8 or 0x1000 is set. After setViewModel (0x8), every mask below matches;
                    // after a street change (0x10), only 0x101e does.
                    if ((dirtyFlags & 0x101eL) != 0) {

                            if (viewModelAddressFormGetValue != null) {
                                // read viewModel.form.getValue().street
                                viewModelFormGetValueStreet = viewModelAddressFormGetValue.getStreet();
                            }
                    }
                    // The province text comes from getProvince, under the provinceName bit 0x400.
                    if ((dirtyFlags & 0x140eL) != 0) {

                            if (viewModelAddressFormGetValue != null) {
                                // read viewModel.form.getValue().provinceName
                                viewModelFormGetValueProvince = viewModelAddressFormGetValue.getProvince();
                            }
                    }
                    if ((dirtyFlags & 0x108eL) != 0) {

                            if (viewModelAddressFormGetValue != null) {
                                // read viewModel.form.getValue().floor
                                viewModelFormGetValueFloor = viewModelAddressFormGetValue.getFloor();
                            }
                    }
                    if ((dirtyFlags & 0x104eL) != 0) {

                            if (viewModelAddressFormGetValue != null) {
                                // read viewModel.form.getValue().postalCode
                                viewModelFormGetValuePostalCode = viewModelAddressFormGetValue.getPostalCode();
                            }
                    }
                    if ((dirtyFlags & 0x110eL) != 0) {

                            if (viewModelAddressFormGetValue != null) {
                                // read viewModel.form.getValue().apartment
                                viewModelFormGetValueApartment = viewModelAddressFormGetValue.getApartment();
                            }
                    }
                    // The city text comes from getCity, under the cityName bit 0x800.
                    if ((dirtyFlags & 0x180eL) != 0) {

                            if (viewModelAddressFormGetValue != null) {
                                // read viewModel.form.getValue().cityName
                                androidxDatabindingViewDataBindingSafeUnboxViewModelFormGetValueCity = viewModelAddressFormGetValue.getCity();
                            }
                    }
                    if ((dirtyFlags & 0x102eL) != 0) {

                            if (viewModelAddressFormGetValue != null) {
                                // read viewModel.form.getValue().number
                                viewModelFormGetValueNumber = viewModelAddressFormGetValue.getNumber();
                            }
                    }
                    // The country text comes from getCountry, under the countryName bit 0x200.
                    if ((dirtyFlags & 0x120eL) != 0) {

                            if (viewModelAddressFormGetValue != null) {
                                // read viewModel.form.getValue().countryName
                                viewModelFormGetValueCountryName = viewModelAddressFormGetValue.getCountry();
                            }
                    }
            }
        }
        // The view writes below test the same masks as the reads above, so a view is set only when
        // its value was just read.
        if ((dirtyFlags & 0x1009L) != 0) {

            this.bContinue.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelCanContinueGetValue);
        }
        if ((dirtyFlags & 0x180eL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCity, androidxDatabindingViewDataBindingSafeUnboxViewModelFormGetValueCity);
        }
        if ((dirtyFlags & 0x120eL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCountry, viewModelFormGetValueCountryName);
        }
        if ((dirtyFlags & 0x140eL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etProvince, viewModelFormGetValueProvince);
        }
        // Listeners are attached only on a full rebind, that is once after construction or after
        // invalidateAll, not on every property change.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.ibBack.setOnClickListener(mCallback118);
            // Passing the inverse listeners lets typed text flow back into the form; country,
            // province and city get no such listener, so those edit texts only display values.
            com.ixvaza.viewutils.customviews.TextInputKt.setTextWatcher(this.tiApartment, null, tiApartmentandroidTextAttrChanged);
            com.ixvaza.viewutils.customviews.TextInputKt.setTextWatcher(this.tiFloor, null, tiFloorandroidTextAttrChanged);
            com.ixvaza.viewutils.customviews.TextInputKt.setTextWatcher(this.tiNumber, null, tiNumberandroidTextAttrChanged);
            com.ixvaza.viewutils.customviews.TextInputKt.setTextWatcher(this.tiPostalCode, null, tiPostalCodeandroidTextAttrChanged);
            com.ixvaza.viewutils.customviews.TextInputKt.setTextWatcher(this.tiStreet, null, tiStreetandroidTextAttrChanged);
        }
        // 0x110e is the apartment bit 0x100 plus the shared bits 0x1000, 0x8, 0x4 and 0x2.
        if ((dirtyFlags & 0x110eL) != 0) {

            com.ixvaza.viewutils.customviews.TextInputKt.setTextInputText(this.tiApartment, viewModelFormGetValueApartment);
        }
        if ((dirtyFlags & 0x108eL) != 0) {

            com.ixvaza.viewutils.customviews.TextInputKt.setTextInputText(this.tiFloor, viewModelFormGetValueFloor);
        }
        if ((dirtyFlags & 0x102eL) != 0) {

            com.ixvaza.viewutils.customviews.TextInputKt.setTextInputText(this.tiNumber, viewModelFormGetValueNumber);
        }
        if ((dirtyFlags & 0x104eL) != 0) {

            com.ixvaza.viewutils.customviews.TextInputKt.setTextInputText(this.tiPostalCode, viewModelFormGetValuePostalCode);
        }
        if ((dirtyFlags & 0x101eL) != 0) {

            com.ixvaza.viewutils.customviews.TextInputKt.setTextInputText(this.tiStreet, viewModelFormGetValueStreet);
        }
    }
    /**
     * Invoked through mCallback118 for the back button. sourceId is not checked because 1 is the
     * only callback id made here, and a click with no view model does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        app.location4.LocationFormViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // viewModel.backRequested()
            viewModel.backRequested();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.canContinue
        flag 1 (0x2L): viewModel.form
        flag 2 (0x4L): viewModel.form.getValue()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.form.getValue().street
        flag 5 (0x20L): viewModel.form.getValue().number
        flag 6 (0x40L): viewModel.form.getValue().postalCode
        flag 7 (0x80L): viewModel.form.getValue().floor
        flag 8 (0x100L): viewModel.form.getValue().apartment
        flag 9 (0x200L): viewModel.form.getValue().countryName
        flag 10 (0x400L): viewModel.form.getValue().provinceName
        flag 11 (0x800L): viewModel.form.getValue().cityName
        flag 12 (0x1000L): invalidateAll
    flag mapping end*/
}
