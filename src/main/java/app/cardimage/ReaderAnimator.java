/*
 * Plays card-reader illustrations under a ReaderAnimationsOrchestratorState, which receives this
 * on construction. The start methods launch animators prebuilt once by setupAnimations. Each
 * animator records itself as currentAnimator when it starts and, when it ends, calls the matching
 * Ended method on whichever state is current. Factory assigns the views and offsets before the
 * build. readerIsReady swaps in the waiting-card state and fixes hasChipReader, which decides
 * whether the reader moves and the chip slide really play. state and currentAnimator are written
 * through synchronized methods.
 */
package app.cardimage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixvaza.mpossdk.R;
import com.ixvaza.payment.readerAnimations.ReaderAnimationsOrchestrator;
import com.ixvaza.payment.readerAnimations.animationsState.ReaderAnimationsOrchestratorChipCardInsertedState;
import com.ixvaza.payment.readerAnimations.animationsState.ReaderAnimationsOrchestratorState;
import com.ixvaza.payment.readerAnimations.animationsState.ReaderAnimationsOrchestratorWaitingCardState;
import com.ixvaza.payment.readerAnimations.animationsState.ReaderAnimationsOrchestratorWaitingReaderState;

import androidx.core.content.res.ResourcesCompat;

public class ReaderAnimator implements ReaderAnimationsOrchestrator {

    /**
     * Card slide durations in milliseconds; the reader moves and the chip fade use a fixed 500.
     */
    private static int swipeDurationMs = 3000;
    private static int chipDurationMs = 2500;

    private Animator currentAnimator;
    /**
     * Window width from Factory: the swipe card travels past it, and the chip card starts this far
     * to the right.
     */
    private Float swipeOffset;
    private Float chipOffset;

    private ObjectAnimator swipeCardAnimator;
    private ObjectAnimator chipCardAnimator;
    private ObjectAnimator hideChipCardAnimator;
    private AnimatorSet readerToSwipeAnimator;
    private AnimatorSet readerToChipAnimator;
    /**
     * Stays false until readerIsReady. While false, the reader moves and the chip slide are
     * skipped and their end callbacks are invoked directly.
     */
    private boolean hasChipReader = false;

    private AppCompatImageView swipeView;
    private AppCompatImageView chipView;
    private AppCompatImageView readerLeftView;
    private AppCompatImageView readerRightView;

    /**
     * readerIsReady and readerIsReadyWithChipCardInserted replace this state, and
     * cancelRunningAnimation resets it.
     */
    private ReaderAnimationsOrchestratorState state = new ReaderAnimationsOrchestratorWaitingReaderState(this);

    /**
     * Private, so instances come from Factory, which sets every view field before building
     * animators.
     */
    private ReaderAnimator() {
    }

    /**
     * Every builder reads the views and offsets, so this must run after Factory assigns them. The
     * swipe animation is built only when there is a swipe image. A null required view, or a card
     * image without a drawable, throws here.
     */
    private void setupAnimations() {
        if (swipeView != null) buildSwipeAnimation();
        buildReaderToChipAnimation();
        buildChipAnimation();
        buildReaderToSwipeAnimation();
        buildHideChipAnimation();
    }

    private void buildSwipeAnimation() {
        // Runs from fully off the left edge (image width plus window width) to 50 px beyond the
        // window width. A 400 px image on a 1080 px window moves from −1480 to 1130.
        swipeCardAnimator = ObjectAnimator.ofFloat(swipeView, "translationX", -swipeView.getDrawable().getIntrinsicWidth() - swipeOffset, swipeOffset + 50);
        swipeCardAnimator.setDuration(swipeDurationMs);
        swipeCardAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        swipeCardAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                getState().swipeCardAnimationEnded();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                setCurrentAnimator(getSwipeAnimator());
                // Puts the view at the start position before showing it and fading it in, and
                // reveals the left reader half.
                swipeView.setTranslationX(-swipeView.getDrawable().getIntrinsicWidth() - swipeOffset);
                swipeView.setVisibility(View.VISIBLE);
                swipeView.animate()
                        .alpha(1.0f);
                readerLeftView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Android also calls onAnimationEnd after a cancel, so the state still receives
                // swipeCardAnimationEnded.
                swipeView.animate().alpha(0);
            }
        });
    }

    private void buildReaderToChipAnimation() {
        // Both reader halves shift together from 0 to the negative computeReaderTranslation over
        // 500 ms; buildReaderToSwipeAnimation plays the reverse.
        final ObjectAnimator leftReaderAnimator = ObjectAnimator.ofFloat(readerLeftView, "translationX", 0, computeReaderTranslation()).setDuration(500);
        final ObjectAnimator rightReaderAnimator = ObjectAnimator.ofFloat(readerRightView, "translationX", 0, computeReaderTranslation()).setDuration(500);
        readerToChipAnimator = new AnimatorSet();
        readerToChipAnimator.playTogether(leftReaderAnimator, rightReaderAnimator);
        readerToChipAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                getState().readerToChipWaitingPositionAnimationEnded();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                setCurrentAnimator(getReaderToChipAnimator());
            }
        });
    }

    private void buildChipAnimation() {
        // Slides the chip card in from the window width to 0, decelerating; for example, from 1080
        // to its rest position.
        chipCardAnimator = ObjectAnimator.ofFloat(chipView, "translationX", swipeOffset, 0);
        chipCardAnimator.setDuration(chipDurationMs);
        chipCardAnimator.setInterpolator(new DecelerateInterpolator());
        chipCardAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                getState().chipCardAnimationEnded();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                setCurrentAnimator(getChipAnimator());
                chipView.setVisibility(View.VISIBLE);
                chipView.animate()
                        .alpha(1.0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                chipView.animate().alpha(0);
            }
        });
    }

    private void buildReaderToSwipeAnimation() {
        final ObjectAnimator leftReaderAnimator = ObjectAnimator.ofFloat(readerLeftView, "translationX", computeReaderTranslation(), 0).setDuration(500);
        final ObjectAnimator rightReaderAnimator = ObjectAnimator.ofFloat(readerRightView, "translationX", computeReaderTranslation(), 0).setDuration(500);
        readerToSwipeAnimator = new AnimatorSet();
        readerToSwipeAnimator.playTogether(leftReaderAnimator, rightReaderAnimator);
        readerToSwipeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                getState().readerToInitialPositionAnimationEnded();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                setCurrentAnimator(getReaderToSwipeAnimator());
            }
        });
    }

    private void buildHideChipAnimation() {
        // Fades the chip card from opaque to transparent; cancelRunningAnimation uses it when a
        // finished chip slide left the card showing.
        hideChipCardAnimator = ObjectAnimator.ofFloat(chipView, "alpha", 1, 0);
        hideChipCardAnimator.setDuration(500);
        hideChipCardAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                getState().hideChipCardAnimationEnded();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                setCurrentAnimator(getHideChipAnimator());
            }
        });
    }

    private float computeReaderTranslation() {
        // Negative, so the reader moves left. For example, a drawable 300 wide and a resource
        // value of 3 give -100. The chip card image stands in when there is no swipe image.
        AppCompatImageView cardView = swipeView != null ? swipeView : chipView;
        return -(cardView.getDrawable().getIntrinsicWidth() / ResourcesCompat.getFloat(cardView.getResources(), R.dimen.reader_percentage_margin));
    }

    private boolean isSwipeAnimationRunning() {
        // True while either card slide, swipe or chip, is running; the reader moves and the chip
        // fade do not count.
        return currentAnimator != null && currentAnimator.isRunning() && (currentAnimator.equals(swipeCardAnimator) || currentAnimator.equals(chipCardAnimator));
    }

    private boolean isChipAnimationVisible() {
        // currentAnimator changes only when an animator starts, so after the chip slide ends it
        // stays current. This detects that finished slide while the card is still fully opaque and
        // visible.
        return currentAnimator != null &&
                !currentAnimator.isRunning() &&
                currentAnimator.equals(chipCardAnimator) &&
                this.chipView.getVisibility() == View.VISIBLE && this.chipView.getAlpha() == 1.0f;

    }

    /**
     * These three accessors share this object's lock, so updates from animator callbacks and from
     * callers do not run at the same time.
     */
    private synchronized void setCurrentAnimator(Animator animator) {
        this.currentAnimator = animator;
    }

    private synchronized void setState(ReaderAnimationsOrchestratorState state) {
        this.state = state;
    }

    private synchronized ReaderAnimationsOrchestratorState getState() {
        return this.state;
    }

    @Override
    public void animationsEnded() {
        // Dims both reader halves to 36% opacity; readerWaiting restores them to full.
        readerLeftView.setAlpha(0.36f);
        readerRightView.setAlpha(0.36f);
    }

    @Override
    public void cancelRunningAnimation() {
        // The state is replaced first, so the onAnimationEnd that Android sends after cancel
        // reaches the waiting-reader state instead of the state that started the slide.
        setState(new ReaderAnimationsOrchestratorWaitingReaderState(this));
        if (isSwipeAnimationRunning()) {
            currentAnimator.cancel();
        } else if (isChipAnimationVisible()) {
            startHideChipCardAnimation();
        }
    }

    @Override
    public boolean isStateChip() {
        return this.state.isStateChip();
    }

    @Override
    public void readerIsReady(boolean hasChipReader) {
        // Without a chip reader the swipe animation is the only card animation, and it exists only
        // when a swipe image was supplied.
        if (!hasChipReader && swipeView == null)
            throw new IllegalStateException("EMV not available -> ImageCardSwipe is required");

        this.hasChipReader = hasChipReader;
        // The waiting-card state is given true when there is no chip reader, and its
        // startReaderReadyAnimation then runs.
        setState(new ReaderAnimationsOrchestratorWaitingCardState(this, !hasChipReader));
        getState().startReaderReadyAnimation();
    }

    @Override
    public void readerIsReadyWithChipCardInserted() {
        // Only swaps the state; hasChipReader keeps its last value and no animation starts here.
        setState(new ReaderAnimationsOrchestratorChipCardInsertedState(this));
    }

    @Override
    public void readerWaiting() {
        readerLeftView.setAlpha(1f);
        readerRightView.setAlpha(1f);
    }

    @Override
    public void startCardAnimation(boolean isChipSupported) {
        // Restores full reader opacity before the current state chooses which card animation to
        // play.
        readerWaiting();
        getState().startCardAnimation(isChipSupported);
    }

    @Override
    public void startCardSwipeAnimation() {
        readerWaiting();
        // Needs the swipe image, because without it swipeCardAnimator was never built.
        swipeCardAnimator.start();
    }

    @Override
    public void startChipCardAnimation() {
        // Without a chip reader, chipCardAnimationEnded is reported at once so the state can go on
        // as if the slide had played.
        if (hasChipReader) {
            chipCardAnimator.start();
        } else {
            getState().chipCardAnimationEnded();
        }
    }

    @Override
    public void startHideChipCardAnimation() {
        hideChipCardAnimator.start();
    }

    @Override
    public void startReaderToChipWaitingPositionAnimation() {
        // Same shortcut as startChipCardAnimation: the end callback is reported directly when
        // there is no chip reader.
        if (hasChipReader) {
            readerToChipAnimator.start();
        } else {
            getState().readerToChipWaitingPositionAnimationEnded();
        }
    }

    @Override
    public void startReaderToSwipeWaitingPositionAnimation() {
        if (hasChipReader) {
            readerToSwipeAnimator.start();
        } else {
            getState().readerToInitialPositionAnimationEnded();
        }
    }

    @Override
    public void stopCardAnimations(boolean shouldStartReader) {
        // true hands over to the state's chipCardInserted, and false to its stopCardAnimations.
        if (shouldStartReader) {
            getState().chipCardInserted();
        } else {
            getState().stopCardAnimations();
        }
    }

    /**
     * Used by the listener callbacks to record which animator is current.
     */
    private ObjectAnimator getSwipeAnimator() {
        return swipeCardAnimator;
    }

    private ObjectAnimator getChipAnimator() {
        return chipCardAnimator;
    }

    private AnimatorSet getReaderToSwipeAnimator() {
        return readerToSwipeAnimator;
    }

    private ObjectAnimator getHideChipAnimator() {
        return hideChipCardAnimator;
    }

    private AnimatorSet getReaderToChipAnimator() {
        return readerToChipAnimator;
    }

    public static class Factory extends CardImagesBuilder {

        @Override
        protected ReaderAnimator createResult() {
            ReaderAnimator readerAnimator = new ReaderAnimator();
            readerAnimator.swipeView = getImageCardSwipe();
            readerAnimator.chipView = getImageCardChip();
            readerAnimator.readerLeftView = getImageReaderFront();
            readerAnimator.readerRightView = getImageReaderBack();
            readerAnimator.swipeOffset = getWindowWidth();
            readerAnimator.chipOffset = getWindowHeight();
            if (getImageReaderBackRes() != null) readerAnimator.readerRightView.setImageResource(getImageReaderBackRes());
            if (getImageReaderFrontRes() != null) readerAnimator.readerLeftView.setImageResource(getImageReaderFrontRes());
            readerAnimator.setupAnimations();
            return readerAnimator;
        }
    }
}
