/*
 * Renders one step of a tracking timeline from seven state values. The step model supplies the
 * name, the description and the label image. isActive sizes and pads the image and bolds the name.
 * isPending greys the name and dots the top line. The first and last flags hide the connecting
 * lines. isCompleted, isActive and isPending together pick the lines' drawables and colors. Each
 * setter stores its value, sets one dirty bit and requests a rebind, and executeBindings then
 * recomputes and writes only the outputs whose mask meets a set bit. Bits from 0x100 upward record
 * which side of each condition was taken during that pass.
 */
package com.ixvaza.mpossdk.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ixvaza.mpossdk.BR;
import com.ixvaza.mpossdk.R;
import com.ixvaza.viewutils.customviews.ViewBindingAdapterKt;

import app.tracking.model.ShippingType;
import app.tracking.model.TrackingStep;

import androidx.appcompat.content.res.AppCompatResources;

import app.tracking.ui.StepStatus;
import app.tracking.ui.TrackingBindingAdapters;

public class TrackingStepBindingImpl extends TrackingStepBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the image layout is found by id, and it lands in slot 6; the other six views come
        // from slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.trackingImageLayout, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The low seven bits mark the seven variables, from 0x1 for isActive through 0x40 for
     * isFirstStep, and 0x80 means everything. Starting at -1 keeps hasPendingBindings true until
     * the constructor's invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1L;
    public TrackingStepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TrackingStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, because every input is a plain value. Changes arrive only through
        // the setters, and onFieldChange never has work to do.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (View) bindings[3]
            , (TextView) bindings[5]
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[4]
            , (View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.trackingStepBottomLine.setTag(null);
        this.trackingStepDescription.setTag(null);
        this.trackingStepImage.setTag(null);
        this.trackingStepName.setTag(null);
        this.trackingStepTopLine.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is inside every mask that executeBindings tests (0x81, 0x83, 0x84, 0x88,
                // 0x90, 0x91, 0xa0, 0xc0), so a full invalidation recomputes and rewrites every
                // view.
                mDirtyFlags = 0x80L;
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

    /**
     * Each BR id goes to its typed setter. A value of the wrong type fails at the cast, and an
     * unknown id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isActive == variableId) {
            setIsActive((java.lang.Boolean) variable);
        }
        else if (BR.isCompleted == variableId) {
            setIsCompleted((java.lang.Boolean) variable);
        }
        else if (BR.trackingStep == variableId) {
            setTrackingStep((TrackingStep) variable);
        }
        else if (BR.stepStatus == variableId) {
            setStepStatus((StepStatus) variable);
        }
        else if (BR.isPending == variableId) {
            setIsPending((java.lang.Boolean) variable);
        }
        else if (BR.isLastStep == variableId) {
            setIsLastStep((java.lang.Boolean) variable);
        }
        else if (BR.isFirstStep == variableId) {
            setIsFirstStep((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value, marks bit 0x1 and notifies listeners of this property before it schedules
     * the rebind. The other six setters follow the same steps, each with its own bit.
     */
    public void setIsActive(@Nullable java.lang.Boolean IsActive) {
        this.mIsActive = IsActive;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isActive);
        super.requestRebind();
    }
    public void setIsCompleted(@Nullable java.lang.Boolean IsCompleted) {
        this.mIsCompleted = IsCompleted;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isCompleted);
        super.requestRebind();
    }
    public void setTrackingStep(@Nullable TrackingStep TrackingStep) {
        this.mTrackingStep = TrackingStep;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.trackingStep);
        super.requestRebind();
    }
    public void setStepStatus(@Nullable StepStatus StepStatus) {
        this.mStepStatus = StepStatus;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.stepStatus);
        super.requestRebind();
    }
    public void setIsPending(@Nullable java.lang.Boolean IsPending) {
        this.mIsPending = IsPending;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isPending);
        super.requestRebind();
    }
    public void setIsLastStep(@Nullable java.lang.Boolean IsLastStep) {
        this.mIsLastStep = IsLastStep;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isLastStep);
        super.requestRebind();
    }
    public void setIsFirstStep(@Nullable java.lang.Boolean IsFirstStep) {
        this.mIsFirstStep = IsFirstStep;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.isFirstStep);
        super.requestRebind();
    }

    /**
     * Returns false because no observable fields were registered; the local field count is 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so values set while this pass runs
            // mark bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isActive = mIsActive;
        java.lang.Boolean isCompleted = mIsCompleted;
        TrackingStep trackingStep = mTrackingStep;
        StepStatus stepStatus = mStepStatus;
        java.lang.Boolean isPending = mIsPending;
        java.lang.Boolean isLastStep = mIsLastStep;
        java.lang.Boolean isFirstStep = mIsFirstStep;
        float imageSize = 0f;
        float imagePadding = 0f;
        java.lang.String nameTypeface = null;
        boolean isActiveValue = false;
        boolean isCompletedValue = false;
        java.lang.String stepName = null;
        java.lang.String stepDescription = null;
        ShippingType shippingType = null;
        boolean isPendingValue = false;
        int nameColor = 0;
        Drawable topLineBackground = null;
        int bottomLineVisibility = 0;
        int topLineVisibility = 0;
        int topLineColor = 0;
        Drawable bottomLineBackground = null;
        int bottomLineColor = 0;

        // Mask 0x91 includes the isPending bit because the bottom line's active-or-pending test
        // also needs isActive. Inside, the narrower 0x81 check alone drives the image size, the
        // padding and the typeface.
        if ((dirtyFlags & 0x91L) != 0) {
            // read isActive
            isActiveValue = ViewDataBinding.safeUnbox(isActive);
            // Mask 0x81 is true only when isActive changed or on a full invalidation; a
            // pending-only change (0x10) skips the size and typeface work.
            if ((dirtyFlags & 0x81L) != 0) {
                if (isActiveValue) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                if (isActiveValue) {
                    dirtyFlags |= 0x2000000L;
                }
                else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x81L) != 0) {
                if (isActiveValue) {
                    // read isActive ? tracking_step_image_max_size : tracking_step_image_min_size
                    imageSize = this.trackingStepImage.getResources().getDimension(R.dimen.tracking_step_image_max_size);
                    // read isActive ? tracking_step_image_max_padding : tracking_step_image_min_padding
                    imagePadding = this.trackingStepImage.getResources().getDimension(R.dimen.tracking_step_image_max_padding);
                    // read isActive ? "bold" : "normal"
                    nameTypeface = "bold";
                }
                else {
                    imageSize = this.trackingStepImage.getResources().getDimension(R.dimen.tracking_step_image_min_size);
                    imagePadding = this.trackingStepImage.getResources().getDimension(R.dimen.tracking_step_image_min_padding);
                    nameTypeface = "normal";
                }
            }
        }
        // isCompleted is unboxed here; its false branch sets 0x4000000, and that bit triggers the
        // isActive re-read further down.
        if ((dirtyFlags & 0x83L) != 0) {
            // read isCompleted
            isCompletedValue = ViewDataBinding.safeUnbox(isCompleted);
            if ((dirtyFlags & 0x83L) != 0) {
                if (isCompletedValue) {
                    dirtyFlags |= 0x8000000L;
                }
                else {
                    dirtyFlags |= 0x4000000L;
                }
            }
        }
        // A null step leaves the name, the description and the label null, which clears both texts
        // and passes null to the label adapter.
        if ((dirtyFlags & 0x84L) != 0) {
                if (trackingStep != null) {
                    // read trackingStep.name
                    stepName = trackingStep.getName();
                    // read trackingStep.shippingType
                    shippingType = trackingStep.getLabel();
                    // read trackingStep.description
                    stepDescription = trackingStep.getDescription();
                }
        }
        // Pending greys the name and swaps the top line to the dotted divider. For example, an
        // isPending of null unboxes to false, giving black text and the solid divider.
        if ((dirtyFlags & 0x90L) != 0) {
            // read isPending
            isPendingValue = ViewDataBinding.safeUnbox(isPending);
            if ((dirtyFlags & 0x90L) != 0) {
                if (isPendingValue) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x400000L;
                }
            }
            // read isPending ? z_gray_ligth : z_black
            nameColor = getColorFromResource(trackingStepName, isPendingValue ? R.color.z_gray_ligth : R.color.z_black);
            // read isPending ? vertical_dotted_divider : vertical_divider
            topLineBackground = AppCompatResources.getDrawable(trackingStepTopLine.getContext(), isPendingValue ? R.drawable.vertical_dotted_divider : R.drawable.vertical_divider);
        }
        // Last-step handling hides only the bottom connector.
        if ((dirtyFlags & 0xa0L) != 0) {
            // read isLastStep
            boolean isLastStepValue = ViewDataBinding.safeUnbox(isLastStep);
            if ((dirtyFlags & 0xa0L) != 0) {
                if (isLastStepValue) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            // read isLastStep ? View.GONE : View.VISIBLE
            bottomLineVisibility = isLastStepValue ? View.GONE : View.VISIBLE;
        }
        // First-step handling hides only the top connector, so a lone step with both flags true
        // shows neither line.
        if ((dirtyFlags & 0xc0L) != 0) {
            // read isFirstStep
            boolean isFirstStepValue = ViewDataBinding.safeUnbox(isFirstStep);
            if ((dirtyFlags & 0xc0L) != 0) {
                if (isFirstStepValue) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            // read isFirstStep ? View.GONE : View.VISIBLE
            topLineVisibility = isFirstStepValue ? View.GONE : View.VISIBLE;
        }
        // isCompleted is false, so the top line color depends on isActive
        if ((dirtyFlags & 0x4000000L) != 0) {
            // read isActive
            isActiveValue = ViewDataBinding.safeUnbox(mIsActive);
            // Re-reading isActive matters when only isCompleted changed (bit 0x2). The 0x91 block
            // above was skipped, so isActiveValue still holds its default false. With isCompleted
            // false and isActive true, the top line must still get the completed color.
            if ((dirtyFlags & 0x81L) != 0) {
                if (isActiveValue) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                if (isActiveValue) {
                    dirtyFlags |= 0x2000000L;
                }
                else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        }
        // The top line is colored tracking_status_completed when the step is completed or active,
        // and tracking_status_pending otherwise. For example, isCompleted true with isActive false
        // still gives the completed color.
        if ((dirtyFlags & 0x83L) != 0) {
                // read isCompleted || isActive
                boolean completedOrActive = isCompletedValue || isActiveValue;
            if ((dirtyFlags & 0x83L) != 0) {
                if (completedOrActive) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
                // read isCompleted || isActive ? tracking_status_completed : tracking_status_pending
                topLineColor = getColorFromResource(trackingStepTopLine, completedOrActive ? R.color.tracking_status_completed : R.color.tracking_status_pending);
        }
        // isActive is false, so the bottom line depends on isPending
        if ((dirtyFlags & 0x1000000L) != 0) {
            // read isPending
            isPendingValue = ViewDataBinding.safeUnbox(mIsPending);
            // This is the same repair for isPending. When only isActive changed to false (bit
            // 0x1), the 0x90 block was skipped, so isPendingValue is re-read here before the
            // active-or-pending test.
            if ((dirtyFlags & 0x90L) != 0) {
                if (isPendingValue) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x400000L;
                }
            }
        }
        // Active or pending gives the bottom line the dotted divider in the pending color. For
        // example, isActive false and isPending false give the solid divider in the completed
        // color.
        if ((dirtyFlags & 0x91L) != 0) {
                // read isActive || isPending
                boolean activeOrPending = isActiveValue || isPendingValue;
            if ((dirtyFlags & 0x91L) != 0) {
                if (activeOrPending) {
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000000L;
                }
            }
                // read isActive || isPending ? vertical_dotted_divider : vertical_divider
                bottomLineBackground = AppCompatResources.getDrawable(trackingStepBottomLine.getContext(), activeOrPending ? R.drawable.vertical_dotted_divider : R.drawable.vertical_divider);
                // read isActive || isPending ? tracking_status_pending : tracking_status_completed
                bottomLineColor = getColorFromResource(trackingStepBottomLine, activeOrPending ? R.color.tracking_status_pending : R.color.tracking_status_completed);
        }
        // Writes start only after every value is computed. Each write is guarded by the same mask
        // that computed its value, so views that no changed bit reaches keep their current state.
        if ((dirtyFlags & 0x91L) != 0) {
            ViewBindingAdapter.setBackground(this.trackingStepBottomLine, bottomLineBackground);
            ViewBindingAdapterKt.backgroundColorFilter(this.trackingStepBottomLine, bottomLineColor);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // Visibility depends on isLastStep alone (bit 0x20), so changing it never re-applies
            // the bottom line's drawable or color.
            this.trackingStepBottomLine.setVisibility(bottomLineVisibility);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            TextViewBindingAdapter.setText(this.trackingStepDescription, stepDescription);
            // The label adapter receives the value read through getLabel, and it runs on the same
            // step-change bit as the two texts.
            TrackingBindingAdapters.bindTrackingLabel(this.trackingStepImage, shippingType);
            TextViewBindingAdapter.setText(this.trackingStepName, stepName);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            ViewBindingAdapter.setPadding(this.trackingStepImage, imagePadding);
            // imageSize is passed for both size arguments.
            ViewBindingAdapterKt.setLayoutHeight(this.trackingStepImage, imageSize, imageSize);
            ViewBindingAdapterKt.setTypeface(this.trackingStepName, nameTypeface);
        }
        // The status color depends only on stepStatus (bit 0x8). The three candidate colors are
        // resolved on every such pass and handed to the adapter together with the status.
        if ((dirtyFlags & 0x88L) != 0) {

                TrackingBindingAdapters.bindTrackingStepColor(this.trackingStepImage, stepStatus, getColorFromResource(trackingStepImage, R.color.tracking_status_completed), getColorFromResource(trackingStepImage, R.color.tracking_status_active), getColorFromResource(trackingStepImage, R.color.tracking_status_pending));
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // Name color and top-line drawable both follow isPending (0x90).
            this.trackingStepName.setTextColor(nameColor);
            ViewBindingAdapter.setBackground(this.trackingStepTopLine, topLineBackground);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.trackingStepTopLine.setVisibility(topLineVisibility);
        }
        // The top line's tint reuses the color chosen from isCompleted or isActive. A change to
        // isPending alone (0x10) does not meet mask 0x83, so it does not reapply the tint.
        if ((dirtyFlags & 0x83L) != 0) {
            ViewBindingAdapterKt.backgroundColorFilter(this.trackingStepTopLine, topLineColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): isActive
        flag 1 (0x2L): isCompleted
        flag 2 (0x4L): trackingStep
        flag 3 (0x8L): stepStatus
        flag 4 (0x10L): isPending
        flag 5 (0x20L): isLastStep
        flag 6 (0x40L): isFirstStep
        flag 7 (0x80L): null
        flags 8 and above: branches taken by the conditional expressions
    flag mapping end*/
}
