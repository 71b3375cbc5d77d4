/*
 * State while waiting for a card, in either chip or swipe mode chosen at construction. Each
 * animation-finished event starts the next animation, forming a loop. In chip mode the chip card
 * animation and its hide animation alternate. In swipe mode the swipe, chip waiting position, chip
 * card, hide and swipe waiting position animations follow one another. A chip insertion hands
 * control to the orchestrator, and stopping cancels the running animation.
 */
package com.ixvaza.payment.readerAnimations.animationsState;

import android.util.Log;

import com.ixvaza.payment.readerAnimations.ReaderAnimationsOrchestrator;

public class ReaderAnimationsOrchestratorWaitingCardState extends ReaderAnimationsOrchestratorState {

    /**
     * Fixed per instance; it picks the branch in the three handlers that differ between swipe and
     * chip mode.
     */
    private boolean swipe;

    public ReaderAnimationsOrchestratorWaitingCardState(ReaderAnimationsOrchestrator orquestrator, boolean isSwipe) {
        super(orquestrator);
        swipe = isSwipe;
    }

    @Override
    public void startReaderReadyAnimation() {
        Log.e("AnimationWaitingCard", "startReaderReadyAnimation");
        if (swipe) {
            getOrchestrator().startCardSwipeAnimation();
        } else {
            getOrchestrator().startReaderToChipWaitingPositionAnimation();
        }
    }

    @Override
    public void readerToInitialPositionAnimationEnded() {
        Log.e("AnimationWaitingCard", "readerToInitialPositionAnimationEnded");
        if (swipe) {
            getOrchestrator().startCardSwipeAnimation();
        } else {
            getOrchestrator().startChipCardAnimation();
        }
    }

    @Override
    public void readerToChipWaitingPositionAnimationEnded() {
        Log.e("AnimationWaitingCard", "readerToChipWaitingPositionAnimationEnded");
        getOrchestrator().startChipCardAnimation();
    }

    @Override
    public void swipeCardAnimationEnded() {
        Log.e("AnimationWaitingCard", "swipeCardAnimationEnded");
        getOrchestrator().startReaderToChipWaitingPositionAnimation();
    }

    @Override
    public void chipCardAnimationEnded() {
        Log.e("AnimationWaitingCard", "chipCardAnimationEnded");
        getOrchestrator().startHideChipCardAnimation();
    }

    /**
     * Swipe-mode trace: the swipe ends, the reader moves to the chip position, the chip card shows
     * and then hides, and here the reader moves back to the swipe position. Chip mode instead
     * shows the card again.
     */
    @Override
    public void hideChipCardAnimationEnded() {
        Log.e("AnimationWaitingCard", "hideChipCardAnimationEnded");
        if(swipe){
            getOrchestrator().startReaderToSwipeWaitingPositionAnimation();
        }else{
            getOrchestrator().startChipCardAnimation();
        }

    }

    /**
     * Delegates the reaction to an insertion to the orchestrator rather than starting an animation
     * here.
     */
    @Override
    public void chipCardInserted() {
        Log.e("AnimationWaitingCard", "chipCardInserted");
        getOrchestrator().readerIsReadyWithChipCardInserted();
    }

    @Override
    public void startCardAnimation(boolean fromReaderReady) {
        Log.e("AnimationWaitingCard", "startCardAnimation");
    }

    @Override
    public void stopCardAnimations() {
        Log.e("AnimationWaitingCard", "stopCardAnimations");
        getOrchestrator().cancelRunningAnimation();
    }

    @Override
    public boolean isStateChip() {
        return false;
    }
}
