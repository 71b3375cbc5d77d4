/*
 * Builds an overlay view that covers a ConstraintLayout or FrameLayout and switches it on and off
 * as a loading indicator through LoadingViewInterface. Each constructor makes the overlay from a
 * color, an inflated layout or a given view, and gives it an id if it has none. It then attaches
 * the overlay to the container, which also hides it. show and hide only flip visibility between
 * VISIBLE and GONE, and isShowed reads that visibility back. setText writes into a child with id
 * text when the overlay contains one.
 */
package com.ixvaza.view.loading

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.ixvaza.R
import com.ixvaza.view.extensions.generateSupportViewId

class OverlayLoadingViewHelper : LoadingViewInterface {

    private val overlayView: View

    /**
     * Constructor using a given color.
     */
    constructor(root: ConstraintLayout, @ColorRes color: Int) {
        // Create the overlay view
        this.overlayView = View(root.context)
        // A generated id is required because the ConstraintSet below connects the overlay to the
        // parent by id.
        this.overlayView.id = generateSupportViewId()
        this.overlayView.setBackgroundColor(ContextCompat.getColor(root.context, color))
        // Being clickable makes the overlay consume touches instead of letting them reach the
        // views under it.
        overlayView.isClickable = true
        this.addToConstraintLayout(root)
    }

    /**
     * Constructor using a layout file.
     */
    constructor(root: ConstraintLayout, @LayoutRes viewId: Int, inflater: LayoutInflater) {
        // attachToRoot is false so the view can be added afterwards with explicit params; root
        // only supplies layout params for inflation.
        this.overlayView = inflater.inflate(viewId, root, false)
        // Ensure unique id for view.
        if (this.overlayView.id == View.NO_ID)
            this.overlayView.id = generateSupportViewId()
        this.addToConstraintLayout(root)
    }

    /**
     * Constructor using a given view.
     */
    constructor(root: ConstraintLayout, view: View) {
        this.overlayView = view
        // Ensure unique id for view.
        if (this.overlayView.id == View.NO_ID)
            this.overlayView.id = generateSupportViewId()
        this.addToConstraintLayout(root)
    }

    /**
     * MATCH_CONSTRAINT (0dp) with all four edges tied to the parent makes the overlay stretch over
     * the whole container.
     */
    private fun addToConstraintLayout(container: ConstraintLayout) {
        // Matches parent perimeter.
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        )
        // ConstraintSet is needed to constrain the view to the parent view.
        val constraints = ConstraintSet()
        // Cloning captures the constraints already on the container's children, so applyTo keeps
        // them instead of resetting them.
        constraints.clone(container)
        constraints.connect(overlayView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
        constraints.connect(overlayView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
        constraints.connect(overlayView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        constraints.connect(overlayView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
        // Ensure the overlay appears over the rest of the elements.
        this.overlayView.elevation = Float.MAX_VALUE

        // The overlay is added before applyTo because the set is applied only to children already
        // in the container.
        container.addView(this.overlayView, params)
        constraints.applyTo(container)
        // The overlay starts hidden, so callers must call show to display it.
        this.hide()
    }

    constructor(root: FrameLayout, @LayoutRes viewId: Int, inflater: LayoutInflater) {
        this.overlayView = inflater.inflate(viewId, root, false)
        // Ensure unique id for view.
        if (this.overlayView.id == View.NO_ID)
            this.overlayView.id = generateSupportViewId()
        this.addToFrameLayout(root)
    }

    /**
     * No constraints are needed here: MATCH_PARENT fills the FrameLayout, and addView appends the
     * overlay as the last child, so it is drawn above the earlier ones.
     */
    private fun addToFrameLayout(container: FrameLayout) {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        container.addView(this.overlayView, params)
        this.hide()
    }

    override fun hide() {
        overlayView.visibility = View.GONE
    }

    override fun show() {
        overlayView.visibility = View.VISIBLE
    }

    /**
     * The message is ignored; only visibility changes.
     */
    override fun show(message: String?) {
        show()
    }

    /**
     * Does nothing when the overlay has no AppCompatTextView with id text, as with the plain
     * colored overlay.
     */
    override fun setText(value: String?) {
        overlayView.findViewById<AppCompatTextView>(R.id.text)?.let {
            it.text = value
        }
    }


    /**
     * Set the background of the view with the given color.
     */
    fun setBackgroundColorRes(@ColorRes color: Int) {
        this.overlayView.setBackgroundColor(ContextCompat.getColor(this.overlayView.context, color))
    }

    fun setBackgroundResource(@DrawableRes background: Int) {
        overlayView.setBackgroundResource(background)
    }

    override fun isShowed(): Boolean {
        return overlayView.visibility == View.VISIBLE
    }

    /**
     * Has no effect; the overlay keeps its current visibility.
     */
    override fun loadingSuccess(message: String?) {
    }
}
