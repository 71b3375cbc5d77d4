/*
 * Base of a state pattern. Each subclass handles animation-finished and control events by calling
 * back into the shared orchestrator, so swapping the state object changes how the same event is
 * handled.
 */
package com.ixvaza.payment.readerAnimations.animationsState;

import com.ixvaza.payment.readerAnimations.ReaderAnimationsOrchestrator;

abstract public class ReaderAnimationsOrchestratorState {

    protected ReaderAnimationsOrchestrator getOrchestrator() {
        return orchestrator;
    }

    private ReaderAnimationsOrchestrator orchestrator;

    /**
     * The orchestrator is fixed at construction, and subclasses reach it only through
     * getOrchestrator.
     */
    protected ReaderAnimationsOrchestratorState(ReaderAnimationsOrchestrator orquestrator) {
        this.orchestrator = orquestrator;
    }

    abstract public void startReaderReadyAnimation();

    abstract public void readerToInitialPositionAnimationEnded();

    abstract public void readerToChipWaitingPositionAnimationEnded();

    abstract public void swipeCardAnimationEnded();

    abstract public void chipCardAnimationEnded();

    abstract public void hideChipCardAnimationEnded();

    abstract public void chipCardInserted();

    abstract public void startCardAnimation(boolean fromReaderReady);

    abstract public void stopCardAnimations();

    abstract public boolean isStateChip();
}
