/*
 * Contract that the reader-animation state classes call back into: commands that start, cancel or
 * end each reader and card animation, plus a query for whether the chip-inserted state is active.
 */
package com.ixvaza.payment.readerAnimations;

public interface ReaderAnimationsOrchestrator {
    public void readerWaiting();

    /**
     * WaitingReaderState passes its fromReaderReady flag straight through as showTimeOutError.
     */
    public void readerIsReady(boolean showTimeOutError);

    public void readerIsReadyWithChipCardInserted();

    public void startCardAnimation(boolean fromReaderReady);

    public void startCardSwipeAnimation();

    public void startReaderToChipWaitingPositionAnimation();

    public void startReaderToSwipeWaitingPositionAnimation();

    public void startHideChipCardAnimation();

    public void startChipCardAnimation();

    public void cancelRunningAnimation();

    public void animationsEnded();

    public void stopCardAnimations(boolean fromReaderReady);

    public boolean isStateChip();
}
