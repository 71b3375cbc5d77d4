/*
 * Data-binding adapters that pick a tracking icon from a ShippingType and tint a view's background
 * by step status. Both are static so layouts can reach them through binding attributes. With
 * requireAll set, the colour adapter is used only when a layout sets all four of its attributes.
 */
package app.tracking.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter
import app.tracking.model.ShippingType
import com.ixvaza.mpossdk.R

/**
 * Binding adapters for tracking status icons and colors.
 */
object TrackingBindingAdapters {

    @JvmStatic
    @BindingAdapter("trackingLabel")
    fun bindTrackingLabel(imageView: AppCompatImageView, trackingLabel: ShippingType) {
        // BOX, TRUCK and CHECK each set their own drawable on the image view.
        when(trackingLabel) {
            ShippingType.BOX -> imageView.setImageResource(R.drawable.ic_tracking_box)
            ShippingType.TRUCK -> imageView.setImageResource(R.drawable.ic_tracking_truck)
            ShippingType.CHECK -> imageView.setImageResource(R.drawable.ic_tracking_check)
        }
    }

    @JvmStatic
    @BindingAdapter(
        requireAll = true,
        value = [
            "trackingStepStatus",
            "trackingCompletedColor",
            "trackingActiveColor",
            "trackingPendingColor",
        ]
    )
    fun bindTrackingStepColor(
        view: View,
        trackingStepStatus: StepStatus,
        completedColor: Int,
        activeColor: Int,
        pendingColor: Int
    ) {
        // Each colour int is wrapped in a single-state ColorStateList and applied through
        // ViewCompat, so the chosen tint holds for every view state.
        when (trackingStepStatus) {
            StepStatus.COMPLETED -> ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(completedColor))
            StepStatus.ACTIVE -> ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(activeColor))
            StepStatus.PENDING ->  ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(pendingColor))
        }
    }
}
