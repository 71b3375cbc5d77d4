/*
 * Cycles a list of texts through two TextViews in an endless loop. After a delay the outgoing view
 * slides left by animationWidth while the incoming view slides into its place. Then the views swap
 * roles, the index advances and the next cycle starts. The constructor only fills the views;
 * animation begins when start is called.
 */
package com.ixvaza.featureReaderConfig.ui.update.configure

import android.widget.TextView
import com.ixvaza.view.extensions.setEndListenerOnce

class ReaderTextsAnimationsOrchestator(
    outgoingView: TextView,
    incomingView: TextView,
    private val animationWidth: Float,
    private val texts: List<String>
) {

    private var currentIndex = 0
    private var tvOut = outgoingView
    private var tvIn = incomingView

    /**
     * The index wraps with modulo: with three texts at index 2, out shows texts[2] and in shows
     * texts[0]. The incoming view is reset to sit one width to the right.
     */
    private fun showCurrentTexts() {
        tvOut.text = texts[currentIndex % texts.size]
        tvIn.text = texts[(currentIndex + 1) % texts.size]
        tvIn.translationX = animationWidth
    }

    /**
     * Called only from the outgoing animator's one-shot end listener, so each cycle swaps once.
     * The view that slid off to -animationWidth becomes the incoming view and is moved back to
     * +animationWidth.
     */
    private fun swapAndAdvance() {
        val tmp = tvOut
        tvOut = tvIn
        tvIn = tmp
        currentIndex++
        showCurrentTexts()
        start()
    }

    fun start() {
        val animatorOut = tvOut.animate()
            .setStartDelay(2000L)
            .setDuration(300L)
            .translationXBy(-animationWidth)
            .setEndListenerOnce { swapAndAdvance() }

        val animatorIn = tvIn.animate()
            .setStartDelay(2000L)
            .setDuration(300L)
            .translationXBy(-animationWidth)

        animatorOut.start()
        animatorIn.start()
    }

    init {
        showCurrentTexts()
    }
}
