/*
 * Turns the three breadcrumb settings into enabled and visibility states for the step icons, the
 * step labels and the second connector line. Each setter stores its value, sets one dirty bit
 * (hasSuccessScreen 0x1, numericBreadcrumbs 0x2, activeStep 0x4) and requests a rebind.
 * executeBindings takes those bits and recomputes only the affected view groups, with 0x8 standing
 * for a full rebind. Nothing is observed, so the views change only when a setter or invalidateAll
 * runs.
 */
package com.ixvaza.feature.biometric.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvaza.feature.biometric.BR;
import com.ixvaza.feature.biometric.R;

public class LayoutBreadcrumbsHeaderBindingImpl extends LayoutBreadcrumbsHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only v_step_line_1 has an id without bound expressions. It takes slot 8 of a 9-slot
        // array, and executeBindings never touches it.
        sViewsWithIds.put(R.id.v_step_line_1, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutBreadcrumbsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutBreadcrumbsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is registered for observation, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[5]
            );
        this.ivStep1.setTag(null);
        this.ivStep2.setTag(null);
        this.ivStep3.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvStep1.setTag(null);
        this.tvStep2.setTag(null);
        this.tvStep3.setTag(null);
        this.vStepLine2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every input mask (0xb, 0x9, 0xa and 0xc), so this bit alone recomputes
                // every view state.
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
        if (BR.hasSuccessScreen == variableId) {
            setHasSuccessScreen((java.lang.Boolean) variable);
        }
        else if (BR.numericBreadcrumbs == variableId) {
            setNumericBreadcrumbs((java.lang.Boolean) variable);
        }
        else if (BR.activeStep == variableId) {
            setActiveStep((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasSuccessScreen(@Nullable java.lang.Boolean HasSuccessScreen) {
        this.mHasSuccessScreen = HasSuccessScreen;
        synchronized(this) {
            // 0x1 hits masks 0xb and 0x9, so it redraws the step-3 icon and label and vStepLine2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hasSuccessScreen);
        super.requestRebind();
    }
    @Override
    public void setNumericBreadcrumbs(@Nullable java.lang.Boolean NumericBreadcrumbs) {
        this.mNumericBreadcrumbs = NumericBreadcrumbs;
        synchronized(this) {
            // 0x2 hits masks 0xb and 0xa, so it redraws steps 1 and 2 and also step 3, which
            // depends on numericBreadcrumbs.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.numericBreadcrumbs);
        super.requestRebind();
    }
    @Override
    public void setActiveStep(@Nullable java.lang.Integer ActiveStep) {
        this.mActiveStep = ActiveStep;
        synchronized(this) {
            // 0x4 hits only mask 0xc, so a step change redraws enabled states and leaves
            // visibility alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activeStep);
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
        // The fields are read once into locals, so every view in this pass uses the same snapshot
        // of the settings.
        java.lang.Boolean hasSuccessScreen = mHasSuccessScreen;
        java.lang.Boolean numericBreadcrumbs = mNumericBreadcrumbs;
        java.lang.Integer activeStep = mActiveStep;
        boolean hasSuccessScreenBooleanTrue = false;
        boolean numericBreadcrumbsBooleanTrue = false;
        boolean numericBreadcrumbsBooleanFalse = false;
        boolean hasSuccessScreenNumericBreadcrumbs = false;
        boolean hasSuccessScreenNotNumericBreadcrumbs = false;
        int activeStepInt = 0;
        boolean tvStep1Enabled = false;
        boolean tvStep2Enabled = false;
        boolean tvStep3Enabled = false;
        int vStepLine2ViewVISIBLEViewINVISIBLE = 0;
        int ivStep1ViewINVISIBLEViewVISIBLE = 0;
        int tvStep1ViewVISIBLEViewINVISIBLE = 0;
        int ivStep3ViewVISIBLEViewINVISIBLE = 0;
        int tvStep3ViewVISIBLEViewINVISIBLE = 0;

        // safeUnbox turns a null hasSuccessScreen into false, so an unset value behaves exactly
        // like false.
        if ((dirtyFlags & 0xbL) != 0) {



                // read safeUnbox(hasSuccessScreen)
                hasSuccessScreenBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(hasSuccessScreen);
            if((dirtyFlags & 0x9L) != 0) {
                if(hasSuccessScreenBooleanTrue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(hasSuccessScreenBooleanTrue) {
                        // When there is a success screen, these bits make the 0xa000 block below
                        // read numericBreadcrumbs even if only hasSuccessScreen changed, because
                        // the step-3 states need both the value and its negation.
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }

            // vStepLine2 is VISIBLE only with a success screen. INVISIBLE otherwise keeps its
            // space in the layout.
            if ((dirtyFlags & 0x9L) != 0) {

                    // read safeUnbox(hasSuccessScreen) ? View.VISIBLE : View.INVISIBLE
                    vStepLine2ViewVISIBLEViewINVISIBLE = ((hasSuccessScreenBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // numericBreadcrumbs true shows labels 1 and 2 and hides icons 1 and 2. false does the
        // reverse, and null counts as false. INVISIBLE keeps each view's space, so the header does
        // not shift.
        if ((dirtyFlags & 0xaL) != 0) {



                // read safeUnbox(numericBreadcrumbs)
                numericBreadcrumbsBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(numericBreadcrumbs);
            if((dirtyFlags & 0xaL) != 0) {
                if(numericBreadcrumbsBooleanTrue) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                }
            }


                // read safeUnbox(numericBreadcrumbs) ? View.INVISIBLE : View.VISIBLE
                ivStep1ViewINVISIBLEViewVISIBLE = ((numericBreadcrumbsBooleanTrue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read safeUnbox(numericBreadcrumbs) ? View.VISIBLE : View.INVISIBLE
                tvStep1ViewVISIBLEViewINVISIBLE = ((numericBreadcrumbsBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Each step is enabled only when activeStep equals its number. activeStep 2 enables
        // ivStep2 and tvStep2 and disables the others, while null unboxes to 0, and 0 or any value
        // outside 1 to 3 disables all six views.
        if ((dirtyFlags & 0xcL) != 0) {



                // read safeUnbox(activeStep)
                activeStepInt = androidx.databinding.ViewDataBinding.safeUnbox(activeStep);


                // read safeUnbox(activeStep) == 1
                tvStep1Enabled = (activeStepInt) == (1);
                // read safeUnbox(activeStep) == 3
                tvStep3Enabled = (activeStepInt) == (3);
                // read safeUnbox(activeStep) == 2
                tvStep2Enabled = (activeStepInt) == (2);
        }
        // Trace setHasSuccessScreen(true) alone: dirty is 0x1, so the numericBreadcrumbs block
        // above is skipped. The 0xb block has set 0x2000 and 0x8000, so this block reads
        // numericBreadcrumbs and, through 0x8000, its negation.
        if ((dirtyFlags & 0xa000L) != 0) {



                // read safeUnbox(numericBreadcrumbs)
                numericBreadcrumbsBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(numericBreadcrumbs);
            if((dirtyFlags & 0xaL) != 0) {
                if(numericBreadcrumbsBooleanTrue) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                }
            }

            if ((dirtyFlags & 0x8000L) != 0) {

                    // read !safeUnbox(numericBreadcrumbs)
                    numericBreadcrumbsBooleanFalse = !numericBreadcrumbsBooleanTrue;
            }
        }
        // Step 3 depends on both flags. With a success screen, numericBreadcrumbs true shows
        // tvStep3 and false shows ivStep3; without one, both stay INVISIBLE. For example,
        // hasSuccessScreen true with numericBreadcrumbs false gives ivStep3 VISIBLE and tvStep3
        // INVISIBLE.
        if ((dirtyFlags & 0xbL) != 0) {

                // read safeUnbox(hasSuccessScreen) ? safeUnbox(numericBreadcrumbs) : false
                hasSuccessScreenNumericBreadcrumbs = ((hasSuccessScreenBooleanTrue) ? (numericBreadcrumbsBooleanTrue) : (false));
                // read safeUnbox(hasSuccessScreen) ? !safeUnbox(numericBreadcrumbs) : false
                hasSuccessScreenNotNumericBreadcrumbs = ((hasSuccessScreenBooleanTrue) ? (numericBreadcrumbsBooleanFalse) : (false));
            if((dirtyFlags & 0xbL) != 0) {
                if(hasSuccessScreenNumericBreadcrumbs) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(hasSuccessScreenNotNumericBreadcrumbs) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read (safeUnbox(hasSuccessScreen) ? safeUnbox(numericBreadcrumbs) : false) ? View.VISIBLE : View.INVISIBLE
                tvStep3ViewVISIBLEViewINVISIBLE = ((hasSuccessScreenNumericBreadcrumbs) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read (safeUnbox(hasSuccessScreen) ? !safeUnbox(numericBreadcrumbs) : false) ? View.VISIBLE : View.INVISIBLE
                ivStep3ViewVISIBLEViewINVISIBLE = ((hasSuccessScreenNotNumericBreadcrumbs) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // The icon and label of a step share one enabled value, so the pair always changes
            // together.
            this.ivStep1.setEnabled(tvStep1Enabled);
            this.ivStep2.setEnabled(tvStep2Enabled);
            this.ivStep3.setEnabled(tvStep3Enabled);
            this.tvStep1.setEnabled(tvStep1Enabled);
            this.tvStep2.setEnabled(tvStep2Enabled);
            this.tvStep3.setEnabled(tvStep3Enabled);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.ivStep1.setVisibility(ivStep1ViewINVISIBLEViewVISIBLE);
            // ivStep2 and tvStep2 reuse step 1's visibility values, so steps 1 and 2 always switch
            // between icon and label together.
            this.ivStep2.setVisibility(ivStep1ViewINVISIBLEViewVISIBLE);
            this.tvStep1.setVisibility(tvStep1ViewVISIBLEViewINVISIBLE);
            this.tvStep2.setVisibility(tvStep1ViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.ivStep3.setVisibility(ivStep3ViewVISIBLEViewINVISIBLE);
            this.tvStep3.setVisibility(tvStep3ViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.vStepLine2.setVisibility(vStepLine2ViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasSuccessScreen
        flag 1 (0x2L): numericBreadcrumbs
        flag 2 (0x4L): activeStep
        flag 3 (0x8L): null
        flag 4 (0x10L): safeUnbox(hasSuccessScreen) ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): safeUnbox(hasSuccessScreen) ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): (safeUnbox(hasSuccessScreen) ? !safeUnbox(numericBreadcrumbs) : false) ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): (safeUnbox(hasSuccessScreen) ? !safeUnbox(numericBreadcrumbs) : false) ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): safeUnbox(numericBreadcrumbs) ? View.INVISIBLE : View.VISIBLE
        flag 9 (0x200L): safeUnbox(numericBreadcrumbs) ? View.INVISIBLE : View.VISIBLE
        flag 10 (0x400L): (safeUnbox(hasSuccessScreen) ? safeUnbox(numericBreadcrumbs) : false) ? View.VISIBLE : View.INVISIBLE
        flag 11 (0x800L): (safeUnbox(hasSuccessScreen) ? safeUnbox(numericBreadcrumbs) : false) ? View.VISIBLE : View.INVISIBLE
        flag 12 (0x1000L): safeUnbox(hasSuccessScreen) ? safeUnbox(numericBreadcrumbs) : false
        flag 13 (0x2000L): safeUnbox(hasSuccessScreen) ? safeUnbox(numericBreadcrumbs) : false
        flag 14 (0x4000L): safeUnbox(hasSuccessScreen) ? !safeUnbox(numericBreadcrumbs) : false
        flag 15 (0x8000L): safeUnbox(hasSuccessScreen) ? !safeUnbox(numericBreadcrumbs) : false
        flag 16 (0x10000L): safeUnbox(numericBreadcrumbs) ? View.VISIBLE : View.INVISIBLE
        flag 17 (0x20000L): safeUnbox(numericBreadcrumbs) ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
