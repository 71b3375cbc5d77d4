/*
 * Fills a movement list row from an account movement and a date formatter. The icon, amount and
 * description come from MovementBindingAdapters fed with the movement. The date text is the
 * movement's available-at date formatted with the formatter. Changes are tracked in a dirty mask
 * with one bit per variable plus an invalidate-all bit, and executeBindings uses the mask to
 * choose which views to touch. The date depends on both variables, so it is recomputed when either
 * changes, while the other three views follow the movement alone.
 */
package com.ixvaza.mpossdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvaza.mpossdk.BR;

import app.movement.binding.MovementBindingAdapters;

 public class AccountMovementsItemLayoutBindingImpl extends AccountMovementsItemLayoutBinding  {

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
    private final android.widget.FrameLayout mboundView0;

    public AccountMovementsItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 icon, 2 amount, 3 description, 4 date. The date is slot 4 and the
        // description slot 3, so the casts below are not in slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AccountMovementsItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags used to locate each view once the references are held.
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAmount.setTag(null);
        this.tvDate.setTag(null);
        this.tvDescription.setTag(null);
        setRootTag(root);
        // Queues the first full bind so every view is filled even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate-all bit 0x4 alone selects all three update blocks in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a setter call or invalidateAll until the next pass clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.movement == variableId) {
            setMovement((app.account.AccountMovement) variable);
        }
        else if (BR.dateTimeFormatter == variableId) {
            setDateTimeFormatter((org.joda.time.format.DateTimeFormatter) variable);
        }
        else {
            // Returns false for ids this layout does not declare, leaving the binding unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMovement(@Nullable app.account.AccountMovement Movement) {
        this.mMovement = Movement;
        synchronized(this) {
            // Bit 0x1 drives both the adapter calls and the date recomputation.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.movement);
        super.requestRebind();
    }
    @Override
    public void setDateTimeFormatter(@Nullable org.joda.time.format.DateTimeFormatter DateTimeFormatter) {
        this.mDateTimeFormatter = DateTimeFormatter;
        synchronized(this) {
            // Bit 0x2 affects only the date text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dateTimeFormatter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observed field by field, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask under the lock keeps a concurrent setter's bit for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.account.AccountMovement movement = mMovement;
        org.joda.time.format.DateTimeFormatter dateTimeFormatter = mDateTimeFormatter;
        // Both derived values start null, so a null movement or a null available-at date leaves
        // tvDate with null text.
        org.joda.time.base.AbstractInstant movementAvailableAtDateAbstractInstantNull = null;
        java.lang.String movementAvailableAtDateFormatDateTimeFormatterString = null;

        // 0x7 covers movement, formatter and invalidate-all, so any change recomputes the date
        // string.
        if ((dirtyFlags & 0x7L) != 0) {



                if (movement != null) {
                    // read movement.availableAtDate
                    movementAvailableAtDateAbstractInstantNull = movement.getAvailableAtDate();
                }


                // Formatting is skipped when the date is absent; the formatter is passed as it
                // stands, even if null.
                if (movementAvailableAtDateAbstractInstantNull != null) {
                    // format movement.availableAtDate with dateTimeFormatter
                    movementAvailableAtDateFormatDateTimeFormatterString = movementAvailableAtDateAbstractInstantNull.toString(dateTimeFormatter);
                }
        }
        // Runs only for the movement or invalidate-all: after setDateTimeFormatter alone the mask
        // is 0x2, 0x2 & 0x5 is 0, and the icon, amount and description stay as they were.
        if ((dirtyFlags & 0x5L) != 0) {

            // The movement may be null here; the adapters receive it unchanged along with the
            // fixed null and true arguments.
            MovementBindingAdapters.bindMovementIcon(this.ivIcon, movement, null, true, true);
            MovementBindingAdapters.bindMovementAmount(this.tvAmount, movement, null);
            MovementBindingAdapters.bindMovementDescription(this.tvDescription, movement);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs whenever the date was recomputed above, so clearing the movement also clears
            // the date text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, movementAvailableAtDateFormatDateTimeFormatterString);
        }
    }
    /**
     * Overwritten with 0x4 by the constructor's invalidateAll before any pass reads it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): movement
        flag 1 (0x2L): dateTimeFormatter
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
