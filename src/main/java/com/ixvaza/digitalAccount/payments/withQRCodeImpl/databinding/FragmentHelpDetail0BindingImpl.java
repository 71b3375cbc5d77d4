/*
 * Concrete binding for the three-step help screen. It fills each included step with a number, a
 * title and, for steps 2 and 3, a description read from string resources. The three step bindings
 * are this binding's observable slots 0 to 2, and a fourth bit, 0x8, stands for a full invalidate.
 * invalidateAll, hasPendingBindings and setLifecycleOwner are passed on to every step.
 * executeBindings sets the step variables only on bit 0x8, then runs each step's own bindings so
 * the values reach its views in the same pass.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.BR;
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R;

public class FragmentHelpDetail0BindingImpl extends FragmentHelpDetail0Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 6 is the slot count. setIncludes says the three step layouts are included inside the
        // view at slot 1, llSteps, and that their bindings go into slots 2, 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"layout_help_step", "layout_help_step", "layout_help_step"},
            new int[] {2, 3, 4},
            new int[] {R.layout.layout_help_step, R.layout.layout_help_step, R.layout.layout_help_step});
        sViewsWithIds = new android.util.SparseIntArray();
        // The scroll view is mapped by its id to slot 5.
        sViewsWithIds.put(R.id.scrollview, 5);
    }

    public FragmentHelpDetail0BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slots 0 to 5 and creates the step bindings from the includes table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentHelpDetail0BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 observable slots, one per step binding, matching the cases of onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ScrollView) bindings[5]
            , (com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.LayoutHelpStepBinding) bindings[2]
            , (com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.LayoutHelpStepBinding) bindings[3]
            , (com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.LayoutHelpStepBinding) bindings[4]
            );
        this.clRoot.setTag(null);
        this.llSteps.setTag(null);
        // Makes each step a contained binding so its rebind requests are handled through this
        // binding.
        setContainedBinding(this.step1);
        setContainedBinding(this.step2);
        setContainedBinding(this.step3);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the only bit that executeBindings tests, so setting it is what makes
                // the resource strings be read and set again.
                mDirtyFlags = 0x8L;
        }
        // The steps are invalidated too, so their views are rebuilt from the values set in the
        // next pass.
        step1.invalidateAll();
        step2.invalidateAll();
        step3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this binding has bits set or if any step still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (step1.hasPendingBindings()) {
            return true;
        }
        if (step2.hasPendingBindings()) {
            return true;
        }
        if (step3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There is nothing to store here; every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each step gets the same lifecycle owner, which it needs in order to observe values of
        // its own.
        super.setLifecycleOwner(lifecycleOwner);
        step1.setLifecycleOwner(lifecycleOwner);
        step2.setLifecycleOwner(lifecycleOwner);
        step3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in a step binding sets that step's bit, from 0x1 to 0x4; an unknown slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeStep1((com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.LayoutHelpStepBinding) object, fieldId);
            case 1 :
                return onChangeStep2((com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.LayoutHelpStepBinding) object, fieldId);
            case 2 :
                return onChangeStep3((com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.LayoutHelpStepBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStep1(com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.LayoutHelpStepBinding Step1, int fieldId) {
        // Only BR._all counts as a change for step 1; the same rule applies to the other two
        // steps.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStep2(com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.LayoutHelpStepBinding Step2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStep3(com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.LayoutHelpStepBinding Step3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so changes made during the pass set new
        // bits.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String step1GetRootResourcesGetString1 = null;
        java.lang.String step2GetRootResourcesGetString = null;
        java.lang.String step3GetRootResourcesGetString1 = null;
        java.lang.String step3GetRootResourcesGetString = null;
        java.lang.String step1GetRootResourcesGetString = null;
        java.lang.String step2GetRootResourcesGetString1 = null;

        // Strings are read only on bit 0x8, that is, after invalidateAll. The step 1 title is
        // formatted with the app name as its argument.
        if ((dirtyFlags & 0x8L) != 0) {


            // read getRoot().getResources().getString(R.string.app_name)
            step1GetRootResourcesGetString = getRoot().getResources().getString(R.string.app_name);
            // read getRoot().getResources().getString(R.string.feature_payment_with_qr_help_0_step_choose_option_title, getRoot().getResources().getString(R.string.app_name))
            step1GetRootResourcesGetString1 = getRoot().getResources().getString(R.string.feature_payment_with_qr_help_0_step_choose_option_title, step1GetRootResourcesGetString);
            // read getRoot().getResources().getString(R.string.feature_payment_with_qr_help_0_step_scan_description)
            step2GetRootResourcesGetString = getRoot().getResources().getString(R.string.feature_payment_with_qr_help_0_step_scan_description);
            // read getRoot().getResources().getString(R.string.feature_payment_with_qr_help_0_step_pay_description)
            step3GetRootResourcesGetString1 = getRoot().getResources().getString(R.string.feature_payment_with_qr_help_0_step_pay_description);
            // read getRoot().getResources().getString(R.string.feature_payment_with_qr_help_0_step_pay_title)
            step3GetRootResourcesGetString = getRoot().getResources().getString(R.string.feature_payment_with_qr_help_0_step_pay_title);
            // read getRoot().getResources().getString(R.string.feature_payment_with_qr_help_0_step_scan_title)
            step2GetRootResourcesGetString1 = getRoot().getResources().getString(R.string.feature_payment_with_qr_help_0_step_scan_title);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The numbers are the fixed strings "1", "2" and "3"; step 1 gets no description here.
            this.step1.setNumber("1");
            this.step1.setTitle(step1GetRootResourcesGetString1);
            this.step2.setDescription(step2GetRootResourcesGetString);
            this.step2.setNumber("2");
            this.step2.setTitle(step2GetRootResourcesGetString1);
            this.step3.setDescription(step3GetRootResourcesGetString1);
            this.step3.setNumber("3");
            this.step3.setTitle(step3GetRootResourcesGetString);
        }
        // Each step's bindings run on every pass, whatever the bits, so the values set above reach
        // the step views now, in the order step1, step2, step3.
        executeBindingsOn(step1);
        executeBindingsOn(step2);
        executeBindingsOn(step3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): step1
        flag 1 (0x2L): step2
        flag 2 (0x4L): step3
        flag 3 (0x8L): null
    flag mapping end*/
}
