/*
 * Builds a one-shot set of property animations for two groups of views. In animateIn, the top
 * views settle to zero translation while the bottom views rise from two thirds of the window
 * height below and fade in. In animateOut, only the top views move, from two thirds of the window
 * height above to the initial offset. The Builder gathers the views and the window size, and each
 * animate call starts one AnimatorSet. The caller's callback is posted to the main thread half a
 * second after that set ends.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.Display
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * Slides [topViews] and slides/fades [bottomViews] relative to the window height, calling back
 * shortly after each animation has finished.
 */
class ViewTransitionAnimator private constructor(
        private val windowWidth: Int,
        private val windowHeight: Int,
        private val topViews: Collection<View>,
        private val bottomViews: Collection<View>,
        private val initialYOffset: Float) {

    /**
     * Only changes visibility; animateIn later shows the bottom views when its set starts, while
     * the top views keep whatever visibility they have.
     */
    fun hideViews() {
        topViews.forEach { it.visibility = View.INVISIBLE }
        bottomViews.forEach { it.visibility = View.INVISIBLE }
    }

    fun animateIn(durationInMillis: Long, completeCallback: () -> Unit) {

        // Each top animation has only an end value, so it starts from the view's current
        // translationY (for example -1280 left by animateOut) and decelerates to 0.
        val topViewAnimations = topViews.map { topView ->
            ObjectAnimator.ofFloat(topView, View.TRANSLATION_Y, 0f)
                    .setDuration(durationInMillis)
                    .apply { interpolator = DecelerateInterpolator() }
        }

        // Example: a 1920-pixel-tall window gives 1280, so bottom views start two thirds of the
        // height below their resting place.
        val bottomViewOffset = windowHeight / 1.5f

        val bottomViewTranslationAnimations = bottomViews.map { bottomView ->
            ObjectAnimator.ofFloat(bottomView, View.TRANSLATION_Y, bottomViewOffset, 0f)
                    .setDuration(durationInMillis)
        }

        val bottomViewAlphaAnimations = bottomViews.map { bottomView ->
            ObjectAnimator.ofFloat(bottomView, View.ALPHA, 0f, 1f)
                    .setDuration(durationInMillis)
        }

        val animatorSet = AnimatorSet().apply {

            // All three lists run in parallel with the same duration, so the set ends only when
            // every view has reached its final position and alpha.
            playTogether(listOf(topViewAnimations, bottomViewAlphaAnimations, bottomViewTranslationAnimations).flatten())

            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animator: Animator) {
                    // The callback runs 500 ms after the set ends, on the main thread.
                    Handler(Looper.getMainLooper()).postDelayed({
                        completeCallback.invoke()
                    }, 500L)
                }

                override fun onAnimationStart(animation: Animator) {
                    // Bottom views hidden by hideViews become visible here, when the set starts;
                    // their alpha animation starts from 0.
                    bottomViews.forEach {
                        it.visibility = View.VISIBLE
                    }
                }
            })
        }
        animatorSet.start()
    }

    fun animateOut(durationInMillis: Long, completeCallback: () -> Unit) {
        // The negative value puts the start above the resting position; for example, a height of
        // 1920 gives -1280.
        val bottomViewOffset = -(windowHeight / 1.5f)

        // Only top views are animated out, each from -1280 (in the example) to initialYOffset;
        // bottom views keep their current state.
        val topViewsAnimations = topViews.map { topView ->

            ObjectAnimator.ofFloat(topView, View.TRANSLATION_Y, bottomViewOffset, initialYOffset)
                    .setDuration(durationInMillis)
                    .apply {
                        interpolator = DecelerateInterpolator()
                    }
        }

        val animatorSet = AnimatorSet().apply {
            playTogether(topViewsAnimations)
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animator: Animator) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        completeCallback.invoke()
                    }, 500L)
                }

                // Top views are shown when the set starts, so an earlier hideViews does not keep
                // them invisible while they move.
                override fun onAnimationStart(animation: Animator) {
                    topViews.forEach {
                        it.visibility = View.VISIBLE
                    }
                }
            })
        }

        animatorSet.start()
    }

    class Builder {

        /**
         * Sets, so adding the same view twice animates it once; build hands these same set
         * instances to the animator.
         */
        private val topViews: MutableSet<View> = mutableSetOf()
        private val bottomViews: MutableSet<View> = mutableSetOf()
        private var initialYOffset: Float = 0f
        private var windowWidth: Int? = null
        private var windowHeight: Int? = null

        /**
         * Width and height are only assigned together by setWindowSize, so build throws
         * IllegalStateException when that setter was never called.
         */
        fun build(): ViewTransitionAnimator = ViewTransitionAnimator(
                windowWidth ?: throw IllegalStateException("Window size must be set"),
                windowHeight ?: throw IllegalStateException("Window size must be set"),
                topViews,
                bottomViews,
                initialYOffset
        )

        /**
         * Defaults to 0; it is the end translationY of the top views in animateOut.
         */
        fun setInitialYOffset(initialYOffset: Float): Builder = apply {
            this.initialYOffset = initialYOffset
        }

        fun setWindowSize(width: Int, height: Int) : Builder = apply {
            // Non-positive values throw IllegalArgumentException before any field is assigned, so
            // the previous size is kept.
            require(width > 0) { "Width must be positive" }
            require(height > 0) { "Height must be positive" }
            windowWidth = width
            windowHeight = height
        }

        fun setWindowSizeFromDisplay(display: Display): Builder {
            val point = Point()
            // Display.getSize fills the point with the display's width and height in pixels, which
            // then go through the same positivity checks.
            display.getSize(point)
            return setWindowSize(point.x, point.y)
        }

        fun addBottomViews(vararg views: View): Builder = apply { bottomViews.addAll(views) }

        fun addTopViews(vararg views: View): Builder = apply { topViews.addAll(views) }
    }
}
