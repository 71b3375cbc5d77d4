/*
 * Reveals the visa branding view with a circular animation grown from its centre, then plays the
 * view's own branding animation. animate starts the reveal, the reveal's end listener starts the
 * branding animation, and the callback given to that animation calls onComplete, so onComplete
 * runs only after both stages.
 */
package com.ixvaza.payments.branding.visa

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewAnimationUtils
import com.visa.SensoryBrandingView
import geometry.ViewGeometry

/**
 * Plays the visa animation.
 *
 * @param visaView the view that is revealed and animated
 */
internal class VisaAnimator(visaView: SensoryBrandingView) {

    private val visaView: SensoryBrandingView = visaView

    private fun playBrandingAnimation(onComplete: () -> Unit) {
        visaView.animate { error -> runOnError(onComplete, error) }
    }

    private fun runOnError(onComplete: () -> Unit, error: Error) {
        onComplete()
    }

    private fun revealCircularly(onComplete: () -> Unit) {
        val view = this.visaView
        val cx = view.measuredWidth / 2
        val cy = view.measuredHeight / 2
        val diameter = ViewGeometry.diameterOf(view.width, view.height)

        // The radius grows from 0 to half the diameter, and integer division drops any remainder,
        // so a diameter of 1001 gives a final radius of 500.
        val reveal =
            ViewAnimationUtils.createCircularReveal(view, cx, cy, 0f, (diameter / 2).toFloat())

        reveal.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                playBrandingAnimation(onComplete)
            }
        })

        view.visibility = View.VISIBLE
        reveal.start()
    }

    fun animate(onComplete: () -> Unit) {
        revealCircularly(onComplete)
    }

}
