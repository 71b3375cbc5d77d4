/*
 * Colours a three-step progress indicator from the activeStep value. A step above 1 turns the
 * first connector line and the account label cyan. A step above 2 also turns the second line and
 * the id label cyan and swaps the id icon for a check mark. setActiveStep stores the value and
 * sets flag 0x1, and invalidateAll sets 0x2. executeBindings snapshots the flags, derives all five
 * view values from one unboxed step and applies them. The layout has no includes and no observed
 * fields.
 */
package com.ixvaza.feature.biometric.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ixvaza.feature.biometric.BR;
import com.ixvaza.feature.biometric.R;

import androidx.appcompat.content.res.AppCompatResources;

public class OnboardingStepsBindingImpl extends OnboardingStepsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views carry no bound values and are found by id into slots 6 to 8; the other
        // slots hold the views the bindings update.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixvaza.feature.biometric.R.id.iv_account, 6);
        sViewsWithIds.put(com.ixvaza.feature.biometric.R.id.iv_data, 7);
        sViewsWithIds.put(com.ixvaza.feature.biometric.R.id.tv_data, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OnboardingStepsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 to 8, matching the highest index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OnboardingStepsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.firstLine.setTag(null);
        this.ivId.setTag(null);
        // The root layout has no public field, so it is kept here from slot 0.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondLine.setTag(null);
        this.tvAccount.setTag(null);
        this.tvId.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones field initializer with 0x2, so the first pass paints every step
        // for the current activeStep, with null read as 0.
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
        if (BR.activeStep == variableId) {
            setActiveStep((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActiveStep(@Nullable java.lang.Integer ActiveStep) {
        this.mActiveStep = ActiveStep;
        synchronized(this) {
            // Flag 0x1 falls inside the 0x3 mask checked in executeBindings, so any new step
            // repaints all five views.
            mDirtyFlags |= 0x1L;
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
        // Snapshot and clear under the lock; a setActiveStep that arrives mid-pass sets new bits
        // and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer activeStep = mActiveStep;
        // These defaults never reach the views: the block that applies them runs under the same
        // 0x3 condition that computes them.
        Drawable ivIdDrawable = null;
        int firstLineColor = 0;
        int secondLineColor = 0;
        int tvAccountColor = 0;
        int tvIdColor = 0;

        // Either bit 0x1 (step set) or bit 0x2 (full invalidate) recomputes everything; there is
        // no tracking per view.
        if ((dirtyFlags & 0x3L) != 0) {



                // read ViewDataBinding.safeUnbox(activeStep)
                int activeStepValue = ViewDataBinding.safeUnbox(activeStep);
                // read (activeStep) > (2)
                boolean activeStepInt2 = activeStepValue > 2;
                // read (activeStep) > (1)
                boolean activeStepInt1 = activeStepValue > 1;
            if((dirtyFlags & 0x3L) != 0) {
                if(activeStepInt2) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(activeStepInt1) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
                // Example: activeStep 2 makes activeStepInt2 false and activeStepInt1 true, so the
                // second line and id label resolve to primary with the id card icon, and the
                // account label and first line resolve to cyan. activeStep 3 makes everything cyan
                // with ic_check. Colours are resolved through each view's own context.
                secondLineColor = ViewDataBinding.getColorFromResource(secondLine, activeStepInt2 ? R.color.cyan : R.color.primary);
                tvIdColor = ViewDataBinding.getColorFromResource(tvId, activeStepInt2 ? R.color.cyan : R.color.primary);
                ivIdDrawable = AppCompatResources.getDrawable(ivId.getContext(), activeStepInt2 ? R.drawable.ic_check : R.drawable.ic_idcard);
                tvAccountColor = ViewDataBinding.getColorFromResource(tvAccount, activeStepInt1 ? R.color.cyan : R.color.primary);
                firstLineColor = ViewDataBinding.getColorFromResource(firstLine, activeStepInt1 ? R.color.cyan : R.color.primary);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Line colours become background drawables through convertColorToDrawable; the label
            // colours are set directly as text colours.
            ViewBindingAdapter.setBackground(this.firstLine, Converters.convertColorToDrawable(firstLineColor));
            ImageViewBindingAdapter.setImageDrawable(this.ivId, ivIdDrawable);
            ViewBindingAdapter.setBackground(this.secondLine, Converters.convertColorToDrawable(secondLineColor));
            this.tvAccount.setTextColor(tvAccountColor);
            this.tvId.setTextColor(tvIdColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activeStep
        flag 1 (0x2L): null
    flag mapping end*/
}
