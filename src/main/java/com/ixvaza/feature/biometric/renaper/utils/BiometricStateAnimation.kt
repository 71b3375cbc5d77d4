/*
 * Plays an error or success Lottie animation inside a container view, then hides the container and
 * calls back. animate shows the container, resets the Lottie view, loads the JSON asset chosen for
 * the state, and starts playback only once the composition has loaded. The single animator
 * listener calls onStart when playback begins. When playback ends, it waits for the seconds(1)
 * delay, then hides the container and calls onEnd. If loading fails, onEnd is called at once and
 * the container stays visible. cancel hides the container and stops playback.
 */
package com.ixvaza.feature.biometric.renaper.utils

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.ixvaza.repository.utils.seconds
import com.airbnb.lottie.LottieComposition as AnimationComposition

internal class BiometricStateAnimation(biometricStateAnimationView: View, biometricStateAnimation: LottieAnimationView) {

    enum class BiometricState { Error, Success }

    private val stateView = biometricStateAnimationView

    private val lottieAnimation = biometricStateAnimation

    fun animate(state: BiometricState, onStart: (() -> (Unit))? = null, onEnd: (() -> (Unit))? = null) {
        stateView.visibility = View.VISIBLE

        with(lottieAnimation) {
            // Stops any run in progress and rewinds to the first frame, so a new state always
            // starts from the beginning.
            cancelAnimation()
            progress = 0F
            // Plays once so that onAnimationEnd fires and the delayed hide-and-callback step runs.
            repeatCount = 0
            setAnimation(animationFileFor(state))
            // The loaded composition is ignored; this listener only triggers playback.
            addLottieOnCompositionLoadedListener { startAnimation(this, it) }
            setFailureListener { notifyFailure(onEnd, it) }
            // Removes listeners left by earlier calls, so each run reports only to the latest
            // onStart and onEnd.
            removeAllAnimatorListeners()
            animationListener(
                started = { onStart?.invoke() },
                ended = {
                    postDelayed({
                        // Posting on the view keeps the final frame on screen for the delay before
                        // the container is hidden.
                        hideThenInvoke(this@BiometricStateAnimation, onEnd)
                    }, seconds(1))
                }
            )
        }

    }

    fun cancel() {
        stateView.visibility = View.GONE
        lottieAnimation.cancelAnimation()
    }

    private fun animationFileFor(state: BiometricState): String = when (state) {
        BiometricState.Error -> "biometric_failure.json"
        BiometricState.Success -> "biometric_success.json"
    }

    private fun startAnimation(lottie: LottieAnimationView, composition: AnimationComposition) {
        lottie.playAnimation()
    }

    private fun notifyFailure(callback: (() -> Unit)?, e: Throwable) {
        callback?.invoke()
    }

    private inline fun LottieAnimationView.animationListener(
        crossinline started: () -> (Unit),
        crossinline ended: () -> (Unit)
    ) {
        addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) { /*no-op*/
            }

            override fun onAnimationEnd(animation: Animator) {
                ended()
            }

            override fun onAnimationCancel(animation: Animator) {  /*no-op*/ }

            override fun onAnimationStart(animation: Animator) {
                started()
            }
        })

    }

    private fun hideThenInvoke(animation: BiometricStateAnimation, callback: (() -> Unit)?) {
        with(animation) {
            stateView.visibility = View.GONE
            callback?.invoke()
        }
    }

}
