/*
 * State while no reader is ready. Animation endings wind the reader down rather than loop, and the
 * end of either the initial-position animation or the swipe animation reports animationsEnded.
 * Chip card endings hide the card and move the reader to the swipe waiting position.
 * startCardAnimation is the one entry that moves things forward, by calling readerIsReady on the
 * orchestrator.
 */
package com.ixvaza.payment.readerAnimations.animationsState;

import android.util.Log;

import com.ixvaza.payment.readerAnimations.ReaderAnimationsOrchestrator;

public class ReaderAnimationsOrchestratorWaitingReaderState extends ReaderAnimationsOrchestratorState {

    public ReaderAnimationsOrchestratorWaitingReaderState(ReaderAnimationsOrchestrator orquestrator) {
        super(orquestrator);
    }

    /**
     * Only logged; a reader-ready request starts no animation in this state.
     */
    @Override
    public void startReaderReadyAnimation() {
        Log.e("AnimationWaitingReader", "startReaderReadyAnimation");
    }

    @Override
    public void readerToInitialPositionAnimationEnded() {
        Log.e("AnimationWaitingReader", "readerToInitialPositionAnimationEnded");
        getOrchestrator().animationsEnded();
    }

    @Override
    public void readerToChipWaitingPositionAnimationEnded() {
        Log.e("AnimationWaitingReader", "readerToChipWaitingPositionAnimationEnded");
        // A reader caught at the chip position is sent on to the swipe position rather than to the
        // chip card.
        getOrchestrator().startReaderToSwipeWaitingPositionAnimation();
    }

    @Override
    public void swipeCardAnimationEnded() {
        Log.e("AnimationWaitingReader", "swipeCardAnimationEnded");
        getOrchestrator().animationsEnded();
    }

    @Override
    public void chipCardAnimationEnded() {
        Log.e("AnimationWaitingReader", "chipCardAnimationEnded");
        getOrchestrator().startHideChipCardAnimation();
    }

    @Override
    public void hideChipCardAnimationEnded() {
        Log.e("AnimationWaitingReader", "hideChipCardAnimationEnded");
        getOrchestrator().startReaderToSwipeWaitingPositionAnimation();
    }

    @Override
    public void chipCardInserted() {
        Log.e("AnimationWaitingReader", "chipCardInserted");
    }

    @Override
    public void startCardAnimation(boolean fromReaderReady) {
        Log.e("AnimationWaitingReader", "startCardAnimation");
        getOrchestrator().readerIsReady(fromReaderReady);
    }

    /**
     * Unlike the card states, stopping here reports the animations as ended instead of cancelling
     * the running one.
     */
    @Override
    public void stopCardAnimations() {
        Log.e("AnimationWaitingReader", "stopCardAnimations");
        getOrchestrator().animationsEnded();
    }

    @Override
    public boolean isStateChip() {
        return false;
    }
}
