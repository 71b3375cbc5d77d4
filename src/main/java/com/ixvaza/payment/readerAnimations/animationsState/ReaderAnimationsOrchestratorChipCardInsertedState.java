/*
 * State for an inserted chip card. Each animation-finished event steers the reader to the chip
 * waiting position and then to the chip card animation, where the sequence stops instead of
 * looping. Requests to start animations are only logged, and stopping cancels whatever animation
 * is running.
 */
package com.ixvaza.payment.readerAnimations.animationsState;

import android.util.Log;

import com.ixvaza.payment.readerAnimations.ReaderAnimationsOrchestrator;

public class ReaderAnimationsOrchestratorChipCardInsertedState extends ReaderAnimationsOrchestratorState {

    public ReaderAnimationsOrchestratorChipCardInsertedState(ReaderAnimationsOrchestrator orquestrator) {
        super(orquestrator);
    }

    @Override
    public void startReaderReadyAnimation() {
        Log.e("AnimationChipCardInsert", "startReaderReadyAnimation");
    }

    /**
     * Both the initial-position ending and the swipe ending lead to the chip waiting position, so
     * every path ends with the card shown going in.
     */
    @Override
    public void readerToInitialPositionAnimationEnded() {
        Log.e("AnimationChipCardInsert", "readerToInitialPositionAnimationEnded");
        getOrchestrator().startReaderToChipWaitingPositionAnimation();
    }

    @Override
    public void readerToChipWaitingPositionAnimationEnded() {
        Log.e("AnimationChipCardInsert", "readerToChipWaitingPositionAnimationEnded");
        getOrchestrator().startChipCardAnimation();
    }

    @Override
    public void swipeCardAnimationEnded() {
        Log.e("AnimationChipCardInsert", "swipeCardAnimationEnded");
        getOrchestrator().startReaderToChipWaitingPositionAnimation();
    }

    /**
     * No follow-up animation starts, so the chip card animation is the last step in this state.
     */
    @Override
    public void chipCardAnimationEnded() {
        Log.e("AnimationChipCardInsert", "chipCardAnimationEnded");
    }

    /**
     * Restarting the chip card animation after a hide keeps the card shown while this state is
     * current.
     */
    @Override
    public void hideChipCardAnimationEnded() {
        Log.e("AnimationChipCardInsert", "hideChipCardAnimationEnded");
        getOrchestrator().startChipCardAnimation();
    }

    @Override
    public void chipCardInserted() {
        Log.e("AnimationChipCardInsert", "chipCardInserted");
    }

    @Override
    public void startCardAnimation(boolean fromReaderReady) {
        Log.e("AnimationChipCardInsert", "startCardAnimation");
    }

    @Override
    public void stopCardAnimations() {
        Log.e("AnimationChipCardInsert", "stopCardAnimations");
        getOrchestrator().cancelRunningAnimation();
    }

    @Override
    public boolean isStateChip() {
        return true;
    }
}
