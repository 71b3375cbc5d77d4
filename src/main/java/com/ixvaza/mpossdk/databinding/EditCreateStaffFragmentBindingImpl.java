/*
 * Keeps the staff form's views and a StaffFormViewModel in two-way sync. executeBindings walks
 * viewModel → form LiveData → StaffFormState value → fields, then pushes text, switch state, error
 * values and spinner choices into the views. The four text inverse listeners and the switch
 * listener write user edits back into that same fields object. Change callbacks from the observed
 * form LiveData, form value and staff LiveData arrive through onFieldChange, which ORs bits into
 * mDirtyFlags. A later rebind runs executeBindings, which refreshes only the views whose masks
 * overlap those bits, and forwards lifecycle owner, invalidation and execution to the two included
 * spinner bindings.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.dataBinding.BindingAdaptersKt;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.model.ixvaza.model.User2;

import com.ixvaza.utils.BindingAdapterUtils;

import staff.StaffFields;

import staff.ui.StaffFormState;
import staff.ui.StaffFormViewModel;

/**
 * Slot layout used throughout: slot 0 is the root ScrollView, slots 1 to 11 are tagged views in
 * this layout, 12 and 13 are the included spinner layouts, and 14 to 16 are id-only views that no
 * expression writes to.
 */
public class EditCreateStaffFragmentBindingImpl extends EditCreateStaffFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots in total; the include entry says the view in slot 1 (clRoot) holds two
        // copies of custom_spinner_wlabel_wdescription, which land in slots 12 and 13 and are cast
        // to roleLayout and subsidiaryLayout in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"custom_spinner_wlabel_wdescription", "custom_spinner_wlabel_wdescription"},
            new int[] {12, 13},
            new int[] {R.layout.custom_spinner_wlabel_wdescription, R.layout.custom_spinner_wlabel_wdescription});
        // These views are found by resource id rather than by binding tag, so mapBindings fills
        // slots 14 to 16 from this table; none of them appears in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.divider2, 15);
        sViewsWithIds.put(R.id.enableTextView, 16);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener optionSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        // Fires on any change of optionSwitch's checked state and copies it into
        // viewModel.form.value.fields.active.
        @Override
        public void onChange() {
            // Inverse of viewModelForm.value.fields.active
            boolean viewModelFormValueFieldsActive = optionSwitch.isChecked();
            // viewModel.form.value
            StaffFormState viewModelFormValue = null;
            // viewModel
            StaffFormViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelFormJavaLangObjectNull = false;
            // viewModel.form
            LiveData<StaffFormState> viewModelForm = null;
            // viewModel.form != null
            boolean viewModelFormJavaLangObjectNull_1 = false;
            // viewModel.form.value != null
            boolean viewModelFormValueJavaLangObjectNull = false;
            // viewModel.form.value.fields
            StaffFields viewModelFormValueFields = null;
            // viewModel.form.value.fields != null
            boolean viewModelFormValueFieldsJavaLangObjectNull = false;
            // viewModel.form != null ? viewModel.form.value != null ? viewModel.form.value.fields != null ? viewModel.form.value.fields.active = viewModelFormValueFieldsActive : null : null : null



            viewModelFormJavaLangObjectNull = (viewModel) != (null);
            // Each link of the chain viewModel → form → value → fields is null-checked in turn. If
            // any link is null the new value is dropped without error, so a change made before a
            // view model with a loaded form is bound is kept only in the view.
            if (viewModelFormJavaLangObjectNull) {


                viewModelForm = viewModel.getForm();

                viewModelFormJavaLangObjectNull_1 = (viewModelForm) != (null);
                if (viewModelFormJavaLangObjectNull_1) {


                    viewModelFormValue = viewModelForm.getValue();

                    viewModelFormValueJavaLangObjectNull = (viewModelFormValue) != (null);
                    if (viewModelFormValueJavaLangObjectNull) {


                        viewModelFormValueFields = viewModelFormValue.getFields();
                        viewModelFormValueFieldsJavaLangObjectNull = (viewModelFormValueFields) != (null);
                        if (viewModelFormValueFieldsJavaLangObjectNull) {




                            // Only the fields object is written; no dirty bit is set here, and
                            // fields is not registered as an observable in this binding. The views
                            // therefore refresh from this value only when the form LiveData or its
                            // StaffFormState value later reports a change.
                            viewModelFormValueFields.setActive(viewModelFormValueFieldsActive);
                        }
                    }
                }
            }
        }
    };
    /**
     * Same pattern as the switch listener, for staffEmail: it reads the current text through
     * TextViewBindingAdapter.getTextString and stores it in fields.email under the same four-step
     * null chain.
     */
    private InverseBindingListener staffEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModelForm.value.fields.email
            String viewModelFormValueFieldsEmail = TextViewBindingAdapter.getTextString(staffEmail);
            // viewModel.form.value
            StaffFormState viewModelFormValue = null;
            // viewModel
            StaffFormViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelFormJavaLangObjectNull = false;
            // viewModel.form
            LiveData<StaffFormState> viewModelForm = null;
            // viewModel.form != null
            boolean viewModelFormJavaLangObjectNull_1 = false;
            // viewModel.form.value != null
            boolean viewModelFormValueJavaLangObjectNull = false;
            // viewModel.form.value.fields
            StaffFields viewModelFormValueFields = null;
            // viewModel.form.value.fields != null
            boolean viewModelFormValueFieldsJavaLangObjectNull = false;
            // viewModel.form != null ? viewModel.form.value != null ? viewModel.form.value.fields != null ? viewModel.form.value.fields.email = viewModelFormValueFieldsEmail : null : null : null



            viewModelFormJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFormJavaLangObjectNull) {


                viewModelForm = viewModel.getForm();

                viewModelFormJavaLangObjectNull_1 = (viewModelForm) != (null);
                if (viewModelFormJavaLangObjectNull_1) {


                    viewModelFormValue = viewModelForm.getValue();

                    viewModelFormValueJavaLangObjectNull = (viewModelFormValue) != (null);
                    if (viewModelFormValueJavaLangObjectNull) {


                        viewModelFormValueFields = viewModelFormValue.getFields();
                        viewModelFormValueFieldsJavaLangObjectNull = (viewModelFormValueFields) != (null);
                        if (viewModelFormValueFieldsJavaLangObjectNull) {




                            // The watcher attached in the 0x2000 branch of executeBindings calls
                            // this after each text change, so every keystroke updates
                            // fields.email.
                            viewModelFormValueFields.setEmail(((java.lang.String) viewModelFormValueFieldsEmail));
                        }
                    }
                }
            }
        }
    };
    /**
     * Same pattern for the ID number field, writing into fields.idNumber; the text is stored as a
     * plain String with no parsing or checking at this point.
     */
    private InverseBindingListener staffIdNumberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModelForm.value.fields.idNumber
            String viewModelFormValueFieldsIdNumber = TextViewBindingAdapter.getTextString(staffIdNumber);
            // viewModel.form.value
            StaffFormState viewModelFormValue = null;
            // viewModel
            StaffFormViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelFormJavaLangObjectNull = false;
            // viewModel.form
            LiveData<StaffFormState> viewModelForm = null;
            // viewModel.form != null
            boolean viewModelFormJavaLangObjectNull_1 = false;
            // viewModel.form.value != null
            boolean viewModelFormValueJavaLangObjectNull = false;
            // viewModel.form.value.fields
            StaffFields viewModelFormValueFields = null;
            // viewModel.form.value.fields != null
            boolean viewModelFormValueFieldsJavaLangObjectNull = false;
            // viewModel.form != null ? viewModel.form.value != null ? viewModel.form.value.fields != null ? viewModel.form.value.fields.idNumber = viewModelFormValueFieldsIdNumber : null : null : null



            viewModelFormJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFormJavaLangObjectNull) {


                viewModelForm = viewModel.getForm();

                viewModelFormJavaLangObjectNull_1 = (viewModelForm) != (null);
                if (viewModelFormJavaLangObjectNull_1) {


                    viewModelFormValue = viewModelForm.getValue();

                    viewModelFormValueJavaLangObjectNull = (viewModelFormValue) != (null);
                    if (viewModelFormValueJavaLangObjectNull) {


                        viewModelFormValueFields = viewModelFormValue.getFields();
                        viewModelFormValueFieldsJavaLangObjectNull = (viewModelFormValueFields) != (null);
                        if (viewModelFormValueFieldsJavaLangObjectNull) {




                            viewModelFormValueFields.setIdNumber(((java.lang.String) viewModelFormValueFieldsIdNumber));
                        }
                    }
                }
            }
        }
    };
    /**
     * Same pattern for the last-names field, writing the text into fields.lastNames.
     */
    private InverseBindingListener staffLastNamesandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModelForm.value.fields.lastNames
            String viewModelFormValueFieldsLastNames = TextViewBindingAdapter.getTextString(staffLastNames);
            // viewModel.form.value
            StaffFormState viewModelFormValue = null;
            // viewModel
            StaffFormViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelFormJavaLangObjectNull = false;
            // viewModel.form
            LiveData<StaffFormState> viewModelForm = null;
            // viewModel.form != null
            boolean viewModelFormJavaLangObjectNull_1 = false;
            // viewModel.form.value != null
            boolean viewModelFormValueJavaLangObjectNull = false;
            // viewModel.form.value.fields
            StaffFields viewModelFormValueFields = null;
            // viewModel.form.value.fields != null
            boolean viewModelFormValueFieldsJavaLangObjectNull = false;
            // viewModel.form != null ? viewModel.form.value != null ? viewModel.form.value.fields != null ? viewModel.form.value.fields.lastNames = viewModelFormValueFieldsLastNames : null : null : null



            viewModelFormJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFormJavaLangObjectNull) {


                viewModelForm = viewModel.getForm();

                viewModelFormJavaLangObjectNull_1 = (viewModelForm) != (null);
                if (viewModelFormJavaLangObjectNull_1) {


                    viewModelFormValue = viewModelForm.getValue();

                    viewModelFormValueJavaLangObjectNull = (viewModelFormValue) != (null);
                    if (viewModelFormValueJavaLangObjectNull) {


                        viewModelFormValueFields = viewModelFormValue.getFields();
                        viewModelFormValueFieldsJavaLangObjectNull = (viewModelFormValueFields) != (null);
                        if (viewModelFormValueFieldsJavaLangObjectNull) {




                            viewModelFormValueFields.setLastNames(((java.lang.String) viewModelFormValueFieldsLastNames));
                        }
                    }
                }
            }
        }
    };
    /**
     * Same pattern for the names field, writing the text into fields.names.
     */
    private InverseBindingListener staffNamesandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModelForm.value.fields.names
            String viewModelFormValueFieldsNames = TextViewBindingAdapter.getTextString(staffNames);
            // viewModel.form.value
            StaffFormState viewModelFormValue = null;
            // viewModel
            StaffFormViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelFormJavaLangObjectNull = false;
            // viewModel.form
            LiveData<StaffFormState> viewModelForm = null;
            // viewModel.form != null
            boolean viewModelFormJavaLangObjectNull_1 = false;
            // viewModel.form.value != null
            boolean viewModelFormValueJavaLangObjectNull = false;
            // viewModel.form.value.fields
            StaffFields viewModelFormValueFields = null;
            // viewModel.form.value.fields != null
            boolean viewModelFormValueFieldsJavaLangObjectNull = false;
            // viewModel.form != null ? viewModel.form.value != null ? viewModel.form.value.fields != null ? viewModel.form.value.fields.names = viewModelFormValueFieldsNames : null : null : null



            viewModelFormJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFormJavaLangObjectNull) {


                viewModelForm = viewModel.getForm();

                viewModelFormJavaLangObjectNull_1 = (viewModelForm) != (null);
                if (viewModelFormJavaLangObjectNull_1) {


                    viewModelFormValue = viewModelForm.getValue();

                    viewModelFormValueJavaLangObjectNull = (viewModelFormValue) != (null);
                    if (viewModelFormValueJavaLangObjectNull) {


                        viewModelFormValueFields = viewModelFormValue.getFields();
                        viewModelFormValueFieldsJavaLangObjectNull = (viewModelFormValueFields) != (null);
                        if (viewModelFormValueFieldsJavaLangObjectNull) {




                            viewModelFormValueFields.setNames(((java.lang.String) viewModelFormValueFieldsNames));
                        }
                    }
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree once and fills a 17-element array, guided by sIncludes
     * and sViewsWithIds; the private constructor then casts each slot into a typed field.
     */
    public EditCreateStaffFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private EditCreateStaffFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots this binding tracks, matching local ids 0 to 4
        // in onFieldChange. The view arguments must stay in the order the parent constructor
        // declares them, since each one is cast from a fixed slot.
        super(bindingComponent, root, 5
            , (ConstraintLayout) bindings[1]
            , (View) bindings[14]
            , (View) bindings[15]
            , (Group) bindings[3]
            , (AppCompatTextView) bindings[16]
            , (SwitchCompat) bindings[2]
            , (CustomSpinnerWlabelWdescriptionBinding) bindings[12]
            , (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[4]
            , (TextInputEditText) bindings[11]
            , (TextInputLayout) bindings[10]
            , (TextInputEditText) bindings[9]
            , (TextInputLayout) bindings[8]
            , (TextInputEditText) bindings[7]
            , (TextInputLayout) bindings[6]
            , (CustomSpinnerWlabelWdescriptionBinding) bindings[13]
            );
        // Clears the binding markers that mapBindings used to locate each tagged view, leaving
        // those view tags free.
        this.clRoot.setTag(null);
        this.enableButtonGroup.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.optionSwitch.setTag(null);
        // Links the included role spinner binding to this one, so its rebind requests go through
        // this binding; it is then run from executeBindings via executeBindingsOn.
        setContainedBinding(this.roleLayout);
        this.staffEmail.setTag(null);
        this.staffEmailLayout.setTag(null);
        this.staffIdNumber.setTag(null);
        this.staffIdNumberLayout.setTag(null);
        this.staffLastNames.setTag(null);
        this.staffLastNamesLayout.setTag(null);
        this.staffNames.setTag(null);
        this.staffNamesLayout.setTag(null);
        setContainedBinding(this.subsidiaryLayout);
        // Stores this binding on the root view, so later DataBindingUtil lookups on the root
        // return this instance.
        setRootTag(root);
        // The field initializer set every bit, but invalidateAll narrows the flags to 0x2000. That
        // bit is part of every mask in executeBindings, so the first pass still fills every view,
        // and it also attaches the listeners that only the 0x2000 branch sets.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Take and clear the pending bits under the lock, so a change reported while this pass
        // runs sets fresh bits for the next pass rather than being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its null or false default when a link in the chain is null, and that
        // default is what reaches the views. For example, with no view model set, the 0x2023
        // branch sets all four text fields to null and unchecks the switch.
        java.lang.String viewModelFormValueSubsidiaryName = null;
        boolean viewModelFormValueSubsidiaryNameJavaLangObjectNull = false;
        StaffFormViewModel viewModel = mViewModel;
        java.lang.String viewModelFormValueRoleDescription = null;
        java.lang.String stringViewModelFormValueSubsidiaryName = null;
        StaffFields viewModelFormValueFields = null;
        boolean viewModelFormValueJavaLangObjectNull = false;
        java.lang.String viewModelFormValueFieldsNames = null;
        StaffFormState viewModelFormValue = null;
        java.lang.String viewModelFormValueFieldsLastNames = null;
        LiveData<StaffFormState> viewModelForm = null;
        boolean viewModelFormValueFieldsActive = false;
        java.lang.Integer viewModelFormValueEmailError = null;
        java.lang.String viewModelFormValueFieldsEmail = null;
        java.lang.Integer viewModelFormValueNamesError = null;
        java.lang.String viewModelFormValueFieldsIdNumber = null;
        boolean viewModelStaffLiveDataValueJavaLangObjectNull = false;
        boolean viewModelStaffLiveDataValueIsNull = false;
        java.lang.Integer viewModelFormValueLastNamesError = null;
        boolean viewModelFormValueFieldsJavaLangObjectNull = false;
        java.lang.String viewModelFormValueRoleName = null;
        User2 viewModelStaffLiveDataValue = null;
        LiveData<User2> viewModelStaffLiveData = null;
        java.lang.Integer viewModelFormValueIdNumberError = null;

        // 0x3ff3 covers every bit except 2 and 3, so changes reported only by the included spinner
        // bindings skip all reads and just reach the executeBindingsOn calls at the end.
        if ((dirtyFlags & 0x3ff3L) != 0) {


            // 0x3fe3 is every form-related bit; bit 4 (staff LiveData) alone does not match, so a
            // staff change does not reread the form.
            if ((dirtyFlags & 0x3fe3L) != 0) {


                    // read viewModel.form
                    viewModelForm = null;
                // With no view model, form stays null, and the registration below then clears
                // observer slot 1.
                if (viewModel != null) {
                    // read viewModel.form         
                                viewModelForm = viewModel.getForm();
                }
                // Moves observer slot 1 to the current form LiveData and drops any earlier one, so
                // after a view model swap the old form no longer triggers rebinds.
                updateLiveDataRegistration(1, viewModelForm);


                    // read viewModel.form.value
                    viewModelFormValue = null;
                    viewModelFormValueJavaLangObjectNull = (viewModelForm) != (null);
                if (viewModelFormValueJavaLangObjectNull) {


                    viewModelFormValue = viewModelForm.getValue();
                }
                // Slot 0 observes the StaffFormState value itself. Its per-property notifications
                // (errorEmail, roleName and so on) arrive in onChangeViewModelFormGetValue and
                // become single bits.
                updateRegistration(0, viewModelFormValue);


                // Each read below runs when its own bit or one of the shared bits 0, 1, 5 or 13 is
                // set. For example, a lone errorLastNames notification sets 0x100, which among
                // these property masks matches only 0x2123.
                if ((dirtyFlags & 0x2823L) != 0) {
                        if (viewModelFormValue != null) {
                            // read viewModel.form.value.roleDescription
                            viewModelFormValueRoleDescription = viewModelFormValue.getRoleDescription();
                        }
                }
                if ((dirtyFlags & 0x2423L) != 0) {


                        if (viewModelFormValue != null) {
                            // read viewModel.form.value.roleName
                            viewModelFormValueRoleName = viewModelFormValue.getRoleName();
                        }
                }
                if ((dirtyFlags & 0x2123L) != 0) {
                        if (viewModelFormValue != null) {
                            // read viewModel.form.value.errorLastNames
                            viewModelFormValueLastNamesError = viewModelFormValue.getErrorLastNames();
                        }
                }
                if ((dirtyFlags & 0x3023L) != 0) {


                        if (viewModelFormValue != null) {
                            // read viewModel.form.value.subsidiaryName
                            viewModelFormValueSubsidiaryName = viewModelFormValue.getSubsidiaryName();
                        }
                        // read viewModel.form.value.subsidiaryName != null
                        viewModelFormValueSubsidiaryNameJavaLangObjectNull = (viewModelFormValueSubsidiaryName) != (null);
                    // Records which branch of the subsidiary fallback applies, in the local copy
                    // of the flags only.
                    if((dirtyFlags & 0x3023L) != 0) {
                        if(viewModelFormValueSubsidiaryNameJavaLangObjectNull) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                }

                // One mask gates all five field reads here and all five view writes further down.
                // A whole-object change therefore resets the text fields and the switch together,
                // while a single error or role notification never touches them.
                if((dirtyFlags & 0x2023L) != 0) {

                        // read viewModel.form.value.fields
                        viewModelFormValueFieldsJavaLangObjectNull = (viewModelFormValue) != (null);
                    if (viewModelFormValueFieldsJavaLangObjectNull) {


                        viewModelFormValueFields = viewModelFormValue.getFields();
                    }

                        // A null fields object leaves all five defaults, which clears the four
                        // text views and unchecks the switch.
                        if (viewModelFormValueFields != null) {
                            // read viewModel.form.value.fields.names
                            viewModelFormValueFieldsNames = viewModelFormValueFields.getNames();
                            // read viewModel.form.value.fields.active
                            viewModelFormValueFieldsActive = viewModelFormValueFields.getActive();
                            // read viewModel.form.value.fields.lastNames
                            viewModelFormValueFieldsLastNames = viewModelFormValueFields.getLastNames();
                            // read viewModel.form.value.fields.idNumber
                            viewModelFormValueFieldsIdNumber = viewModelFormValueFields.getIdNumber();
                            // read viewModel.form.value.fields.email
                            viewModelFormValueFieldsEmail = viewModelFormValueFields.getEmail();
                        }
                }
                if ((dirtyFlags & 0x2223L) != 0) {
                        if (viewModelFormValue != null) {
                            // read viewModel.form.value.errorIdNumber
                            viewModelFormValueIdNumberError = viewModelFormValue.getErrorIdNumber();
                        }
                }
                if ((dirtyFlags & 0x2063L) != 0) {


                        if (viewModelFormValue != null) {
                            // read viewModel.form.value.errorEmail
                            viewModelFormValueEmailError = viewModelFormValue.getErrorEmail();
                        }
                }
                if ((dirtyFlags & 0x20a3L) != 0) {


                    if (viewModelFormValue != null) {
                        // read viewModel.form.value.errorNames
                        viewModelFormValueNamesError = viewModelFormValue.getErrorNames();
                    }
                }
            }
            // Independent of the form: only bits 4, 5 and 13 reload the staff LiveData, and
            // observer slot 4 is moved to whatever getStaffData returns.
            if ((dirtyFlags & 0x2030L) != 0) {



                    // read viewModel.staffLiveData
                    viewModelStaffLiveData = null;
                if (viewModel != null) {
                    // read viewModel.staffLiveData         
                                viewModelStaffLiveData = viewModel.getStaffData();
                }
                updateLiveDataRegistration(4, viewModelStaffLiveData);




                    // read viewModel.staffLiveData.value
                if (viewModelStaffLiveData != null) {
                    // A null LiveData or a null value both leave viewModelStaffLiveDataValue null,
                    // and the two booleans below are then derived from it as exact opposites.
                    viewModelStaffLiveDataValue = viewModelStaffLiveData.getValue();
                }

                    // read viewModel.staffLiveData.value != null
                    viewModelStaffLiveDataValueJavaLangObjectNull = (viewModelStaffLiveDataValue) != (null);
                    // read viewModel.staffLiveData.value == null
                    viewModelStaffLiveDataValueIsNull = (viewModelStaffLiveDataValue) == (null);
            }
        }

        // Falls back to the R.string.varias_sucursales resource whenever subsidiaryName is null;
        // otherwise the name is shown as given.
        if ((dirtyFlags & 0x3023L) != 0) {

                // read viewModel.form.value.subsidiaryName != null ? viewModel.form.value.subsidiaryName : @string/varias_sucursales
                stringViewModelFormValueSubsidiaryName = (viewModelFormValueSubsidiaryNameJavaLangObjectNull) ? (viewModelFormValueSubsidiaryName) : (getRoot().getResources().getString(R.string.varias_sucursales));
        }
        if ((dirtyFlags & 0x20a3L) != 0) {

            // The error value is passed through as read, null included, so clearing errorNames in
            // the state clears what BindingAdapterUtils.setError received last.
            BindingAdapterUtils.setError(this.staffNamesLayout, viewModelFormValueNamesError);
        }
        if ((dirtyFlags & 0x3023L) != 0) {

            // Sets a variable on the included binding; its own views change only when
            // executeBindingsOn runs it at the end of this method.
            this.subsidiaryLayout.setChoice(stringViewModelFormValueSubsidiaryName);
        }
        if ((dirtyFlags & 0x2423L) != 0) {

            this.roleLayout.setChoice(viewModelFormValueRoleName);
        }
        if ((dirtyFlags & 0x2823L) != 0) {

            this.roleLayout.setDescription(viewModelFormValueRoleDescription);
        }
        if ((dirtyFlags & 0x2063L) != 0) {

            BindingAdapterUtils.setError(this.staffEmailLayout, viewModelFormValueEmailError);
        }
        if ((dirtyFlags & 0x2223L) != 0) {

            BindingAdapterUtils.setError(this.staffIdNumberLayout, viewModelFormValueIdNumberError);
        }
        if ((dirtyFlags & 0x2030L) != 0) {

            // Both values come from the same staff value and are opposite. With staff data
            // present, the group shows and email is disabled; with none, the group is hidden and
            // email is editable.
            BindingAdaptersKt.setIsVisible(this.enableButtonGroup, viewModelStaffLiveDataValueJavaLangObjectNull);
            this.staffEmail.setEnabled(viewModelStaffLiveDataValueIsNull);
        }
        if ((dirtyFlags & 0x2023L) != 0) {

            // On the first pass these writes happen before the listeners below are attached, so
            // the initial fill does not write back into fields. Later, the adapters skip the write
            // when the text or checked state already equals the value.
            CompoundButtonBindingAdapter.setChecked(this.optionSwitch, viewModelFormValueFieldsActive);
            TextViewBindingAdapter.setText(this.staffEmail, viewModelFormValueFieldsEmail);
            TextViewBindingAdapter.setText(this.staffIdNumber, viewModelFormValueFieldsIdNumber);
            TextViewBindingAdapter.setText(this.staffLastNames, viewModelFormValueFieldsLastNames);
            TextViewBindingAdapter.setText(this.staffNames, viewModelFormValueFieldsNames);
        }
        // Runs only when bit 13 is set, that is after invalidateAll. It attaches the inverse
        // listeners once and sets the fixed label and description strings from resources.
        if ((dirtyFlags & 0x2000L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.optionSwitch, null, optionSwitchandroidCheckedAttrChanged);
            // The label, and the subsidiary label and description below, come from fixed
            // resources, so a view model change never resets them.
            this.roleLayout.setLabel(getRoot().getResources().getString(R.string.role));
            TextViewBindingAdapter.setTextWatcher(this.staffEmail, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, staffEmailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.staffIdNumber, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, staffIdNumberandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.staffLastNames, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, staffLastNamesandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.staffNames, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, staffNamesandroidTextAttrChanged);
            this.subsidiaryLayout.setLabel(getRoot().getResources().getString(R.string.subsidiary));
            this.subsidiaryLayout.setDescription(getRoot().getResources().getString(R.string.staff_subsidiary_detail));
        }
        if ((dirtyFlags & 0x2123L) != 0) {

            BindingAdapterUtils.setError(this.staffLastNamesLayout, viewModelFormValueLastNamesError);
        }
        // Included bindings run last so they pick up the choice, label and description just set on
        // them.
        executeBindingsOn(roleLayout);
        executeBindingsOn(subsidiaryLayout);
    }

    /**
     * Pending if this binding has bits set or either included spinner binding does; the children
     * can hold queued work even when this binding's flags are clear.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (roleLayout.hasPendingBindings()) {
            return true;
        }
        if (subsidiaryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns the single bit 0x2000 rather than OR-ing it in, which is enough because that bit is
     * part of every mask. Both included bindings are invalidated before one rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
		synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        roleLayout.invalidateAll();
        subsidiaryLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Forwarded so the included bindings observe their LiveData under the same lifecycle as this
     * one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        roleLayout.setLifecycleOwner(lifecycleOwner);
        subsidiaryLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and changes nothing, and a value
     * of another type for BR.viewModel throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((StaffFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StaffFormViewModel ViewModel) {
        // Bit 5 (0x20) is part of every mask except the init-only 0x2000 block. A new view model
        // therefore reloads the form, fields, errors and staff data, but does not reattach
        // listeners or reset the fixed labels.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies any observer of this binding's own viewModel property, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Local ids match the registration slots: 0 is the form value, 1 the form LiveData and 4 the
     * staff LiveData, with 2 and 3 for the spinner bindings. Returning true tells ViewDataBinding
     * a rebind is needed; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFormGetValue((StaffFormState) object, fieldId);
            case 1 :
                return onChangeViewModelForm((MediatorLiveData) object, fieldId);
            case 2 :
                return onChangeRoleLayout((CustomSpinnerWlabelWdescriptionBinding) object, fieldId);
            case 3 :
                return onChangeSubsidiaryLayout((CustomSpinnerWlabelWdescriptionBinding) object, fieldId);
            case 4 :
                return onChangeViewModelStaffLiveData((LiveData<User2>) object, fieldId);
        }
        return false;
    }
    /**
     * Bits 2 and 3 appear in no mask of executeBindings, so they only make hasPendingBindings true
     * and lead to a pass that runs executeBindingsOn.
     */
    private boolean onChangeRoleLayout(CustomSpinnerWlabelWdescriptionBinding RoleLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubsidiaryLayout(CustomSpinnerWlabelWdescriptionBinding SubsidiaryLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-LiveData change sets bit 1, which reruns every form-based read. A subsidiaryName
     * notification sets the same 0x1000 bit as the form value's own subsidiaryName, which
     * refreshes only the subsidiary spinner.
     */
    private boolean onChangeViewModelForm(MediatorLiveData<StaffFormState> ViewModelForm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.subsidiaryName) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * BR._all sets bit 0, which reruns every form-based read. Each named property sets one bit
     * that matches exactly one view mask; for example, BR.roleName gives 0x400, which matches
     * 0x2423, so only roleLayout.setChoice runs.
     */
    private boolean onChangeViewModelFormGetValue(StaffFormState ViewModelFormGetValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.errorEmail) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.errorNames) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.errorLastNames) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.errorIdNumber) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.roleName) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.roleDescription) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.subsidiaryName) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Any change of the staff LiveData sets bit 4, which only the 0x2030 block uses, so it affects
     * just the enable group's visibility and the email field's enabled state.
     */
    private boolean onChangeViewModelStaffLiveData(LiveData<User2> ViewModelStaffLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.form.value
        flag 1 (0x2L): viewModel.form
        flag 2 (0x4L): roleLayout
        flag 3 (0x8L): subsidiaryLayout
        flag 4 (0x10L): viewModel.staffLiveData
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): viewModel.form.value.errorEmail
        flag 7 (0x80L): viewModel.form.value.errorNames
        flag 8 (0x100L): viewModel.form.value.errorLastNames
        flag 9 (0x200L): viewModel.form.value.errorIdNumber
        flag 10 (0x400L): viewModel.form.value.roleName
        flag 11 (0x800L): viewModel.form.value.roleDescription
        flag 12 (0x1000L): viewModel.form.value.subsidiaryName
        flag 13 (0x2000L): null
        flag 14 (0x4000L): viewModel.form.value.subsidiaryName != null ? viewModel.form.value.subsidiaryName : @string/varias_sucursales
        flag 15 (0x8000L): viewModel.form.value.subsidiaryName != null ? viewModel.form.value.subsidiaryName : @string/varias_sucursales
    flag mapping end*/
}
