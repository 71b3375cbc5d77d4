/*
 * Connects a CategoryEditViewModel to the category edit screen. It writes the view model's name,
 * description, parent category and name error LiveData into the text fields, the spinner label and
 * the error layout, and applies five visibility values read from the view model's getters. Each
 * change sets a bit in mDirtyFlags and requests a rebind; executeBindings later takes and clears
 * the bits under the lock and updates only the views tied to them. In the other direction, edits
 * to name and description are written back into their LiveData, and name edits and spinner clicks
 * are passed to the view model through numbered callbacks.
 */
package com.ixvaza.mpossdk.databinding;

import android.view.View;

import app.category.CategoryEditViewModel;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import com.ixvaza.commonresources.databinding.CircleWithCameraViewBinding;

/**
 * Implements both callback listener interfaces so the callback objects built in the constructor
 * call back into _internalCallbackOnTextChanged and _internalCallbackOnClick on this instance.
 */
public class MaterialCategoryEditBindingImpl extends MaterialCategoryEditBinding implements com.ixvaza.mpossdk.generated.callback.OnTextChanged.Listener, com.ixvaza.mpossdk.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expressions to their slot in the array built by
     * mapBindings; slots 10 to 12 must match the indexes the private constructor casts.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are listed here; the camera circle in slot 10 is bound separately in
        // the private constructor, and only when that view exists.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.circleCamera, 10);
        sViewsWithIds.put(R.id.descriptionInputLayout, 11);
        sViewsWithIds.put(R.id.categorySpinnerLabel, 12);
    }
    // views
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback100;
    /**
     * Both callbacks are created once and read mViewmodel when an event fires, so they keep
     * working after setViewmodel swaps the view model without being reattached.
     */
    private final android.view.View.OnClickListener mCallback101;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener descriptionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewmodel.description
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(description);
            // The view model is read when the change happens, so the current one receives the
            // text; with no view model or a null description LiveData the edit is dropped.
            CategoryEditViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDescription = viewmodel.description;
                if (viewmodelDescription != null) {
                    // setValue notifies the description observer, which sets flag 0x1 and
                    // schedules a rebind that pushes the value back into the field.
                    viewmodelDescription.setValue(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener nameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewmodel.name
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(name);
            // Same write-back as for description, targeting name; a missing view model or LiveData
            // drops the edit.
            CategoryEditViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelName = viewmodel.name;
                if (viewmodelName != null) {
                    viewmodelName.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings fills a 13-slot array (indexes 0 to 12) with the views it finds under root, and
     * the private constructor then reads them by index.
     */
    public MaterialCategoryEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MaterialCategoryEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData slots, which matches local field ids 0 to 3
        // used by updateLiveDataRegistration and onFieldChange; each array index cast below must
        // match its view type or a ClassCastException follows.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , bindings[10] != null ? com.ixvaza.commonresources.databinding.CircleWithCameraViewBinding.bind((android.view.View) bindings[10]) : null
            , (android.widget.FrameLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            );
        // Clears the tags mapBindings used to find the views, so only the root keeps a tag, set by
        // setRootTag.
        this.categorySpinner.setTag(null);
        this.circleCameraFrameLayout.setTag(null);
        this.description.setTag(null);
        this.itemImage.setTag(null);
        this.itemImageButton.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.nameInputLayout.setTag(null);
        this.price.setTag(null);
        this.priceInputLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback100 = new com.ixvaza.mpossdk.generated.callback.OnTextChanged(this, 1);
        mCallback101 = new com.ixvaza.mpossdk.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones start value with 0x20 alone, which is enough for the first
        // executeBindings to read every value and attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x20 is part of every mask in executeBindings,
                // so on its own it forces a full refresh, including the listener setup that only
                // 0x20 triggers.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending; bits 0x40 and 0x80 are only set on
            // executeBindings' local copy, so they don't keep this returning true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than BR.viewmodel, telling the caller the variable
        // doesn't belong to this layout; a value of the wrong type throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((CategoryEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(CategoryEditViewModel Viewmodel) {
        // A null view model is accepted: the next pass stops observing all four LiveData fields,
        // sets each visibility to 0 (View.VISIBLE), clears name and description, and shows the
        // placeholder category label.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Flag 0x10 is in every mask except the listener block, so a new view model re-reads
            // all values and re-registers all four LiveData fields without reattaching listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 description, 1
        // parentCategory, 2 name, 3 nameError; returning true tells the base class a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelParentCategory((androidx.lifecycle.MutableLiveData<com.model.ixvaza.model.Category>) object, fieldId);
            case 2 :
                return onChangeViewmodelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelNameError((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelDescription, int fieldId) {
        // Only BR._all counts, the id LiveData changes arrive with; each handler ORs its own bit
        // so changes pile up until executeBindings takes them.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelParentCategory(androidx.lifecycle.MutableLiveData<com.model.ixvaza.model.Category> ViewmodelParentCategory, int fieldId) {
        // Bit 0x2 drives the category spinner label, including the null check on the category
        // value.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelNameError(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelNameError, int fieldId) {
        // Bit 0x8 refreshes only the error shown on nameInputLayout.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears it under the lock, so a change arriving while the views
        // update sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay when the view model or a LiveData is null: 0 for each visibility and
        // null for each text and error.
        int viewmodelItemImageButtonVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDescription = null;
        com.model.ixvaza.model.Category viewmodelParentCategoryGetValue = null;
        CategoryEditViewModel viewmodel = mViewmodel;
        androidx.lifecycle.MutableLiveData<com.model.ixvaza.model.Category> viewmodelParentCategory = null;
        int viewmodelItemImageVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelName = null;
        java.lang.String viewmodelDescriptionGetValue = null;
        int viewmodelCircleCameraVisibility = 0;
        int viewmodelPriceVisibility = 0;
        java.lang.String viewmodelParentCategorySpinnerName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewmodelNameError = null;
        int viewmodelPriceInputLayoutVisibility = 0;
        java.lang.String viewmodelNameGetValue = null;
        java.lang.Integer viewmodelNameErrorGetValue = null;
        boolean viewmodelParentCategoryGetValueIsNull = false;
        java.lang.String viewmodelParentCategoryGetName = null;

        // 0x3f covers flags 0 to 5; each read below runs only when its own bit, 0x10 (new view
        // model) or 0x20 (full refresh) is set.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.getPriceInputLayoutVisibility()
                        viewmodelPriceInputLayoutVisibility = viewmodel.getPriceInputLayoutVisibility();
                        // read viewmodel.getItemImageVisibility()
                        viewmodelItemImageVisibility = viewmodel.getItemImageVisibility();
                        // read viewmodel.getPriceVisibility()
                        viewmodelPriceVisibility = viewmodel.getPriceVisibility();
                        // read viewmodel.getItemImageButtonVisibility()
                        viewmodelItemImageButtonVisibility = viewmodel.getItemImageButtonVisibility();
                        // read viewmodel.getCircleCameraVisibility()
                        viewmodelCircleCameraVisibility = viewmodel.getCircleCameraVisibility();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.description
                        viewmodelDescription = viewmodel.description;
                    }
                    // Registration runs even with null so a previous view model's LiveData stops
                    // being observed; slot 0 must match case 0 in onFieldChange.
                    updateLiveDataRegistration(0, viewmodelDescription);

                    if (viewmodelDescription != null) {
                        // read viewmodel.description.getValue()
                        viewmodelDescriptionGetValue = viewmodelDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.parentCategory
                        viewmodelParentCategory = viewmodel.parentCategory;
                    }
                    updateLiveDataRegistration(1, viewmodelParentCategory);

                    if (viewmodelParentCategory != null) {
                        // read viewmodel.parentCategory.getValue()
                        viewmodelParentCategoryGetValue = viewmodelParentCategory.getValue();
                    }

                    // read (viewmodel.parentCategory.getValue()) == (null)
                    viewmodelParentCategoryGetValueIsNull = (viewmodelParentCategoryGetValue) == (null);
                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewmodelParentCategoryGetValueIsNull) {
                            // 0x80 and 0x40 go only into the local copy to choose which derived
                            // value is computed next; they never reach mDirtyFlags.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.name
                        viewmodelName = viewmodel.name;
                    }
                    updateLiveDataRegistration(2, viewmodelName);

                    if (viewmodelName != null) {
                        // read viewmodel.name.getValue()
                        viewmodelNameGetValue = viewmodelName.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.nameError
                        viewmodelNameError = viewmodel.nameError;
                    }
                    // Slot 3 ties nameError changes to case 3 in onFieldChange.
                    updateLiveDataRegistration(3, viewmodelNameError);

                    if (viewmodelNameError != null) {
                        // read viewmodel.nameError.getValue()
                        viewmodelNameErrorGetValue = viewmodelNameError.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {

                // getName() is called only when a category exists; with none, the placeholder text
                // is used instead.
                if (viewmodelParentCategoryGetValue != null) {
                    // read viewmodel.parentCategory.getValue().getName()
                    viewmodelParentCategoryGetName = viewmodelParentCategoryGetValue.getName();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                // Example: with parentCategory holding null the label is the fixed placeholder;
                // with a category whose getName() returns "Drinks" the label is "Drinks"; a
                // category whose name is null gives a null label.
                viewmodelParentCategorySpinnerName = viewmodelParentCategoryGetValueIsNull ? "Sin categoría" : viewmodelParentCategoryGetName;
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categorySpinner, viewmodelParentCategorySpinnerName);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Listeners are attached only when 0x20 is set, which happens at construction and on
            // invalidateAll.
            this.categorySpinner.setOnClickListener(mCallback101);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.description, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descriptionandroidTextAttrChanged);
            // The name field gets both mCallback100, which tells the view model the name changed,
            // and the inverse listener that writes the text back; description gets only its
            // inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.name, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mCallback100, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The ints are passed straight to setVisibility, so the view model getters must return
            // View.VISIBLE, View.INVISIBLE or View.GONE.
            this.circleCameraFrameLayout.setVisibility(viewmodelCircleCameraVisibility);
            this.itemImage.setVisibility(viewmodelItemImageVisibility);
            this.itemImageButton.setVisibility(viewmodelItemImageButtonVisibility);
            this.price.setVisibility(viewmodelPriceVisibility);
            this.priceInputLayout.setVisibility(viewmodelPriceInputLayoutVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewmodelDescriptionGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewmodelNameGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Passes the Integer as it is, null included, to BindingAdapterUtils.setError, which
            // decides what null means.
            com.ixvaza.utils.BindingAdapterUtils.setError(this.nameInputLayout, viewmodelNameErrorGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // viewmodel
        CategoryEditViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        // With no view model set, the text change is ignored.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {




            // The changed text and its position arguments are not passed on; the view model reads
            // the name itself if it needs it.
            viewmodel.onNameChanged();
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewmodel
        CategoryEditViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        // With no view model set, the click is ignored.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {




            viewmodel.onCategorySpinnerClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.description
        flag 1 (0x2L): viewmodel.parentCategory
        flag 2 (0x4L): viewmodel.name
        flag 3 (0x8L): viewmodel.nameError
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewmodel.parentCategory.getValue() != null
        flag 7 (0x80L): viewmodel.parentCategory.getValue() == null
      flag mapping end*/
}
