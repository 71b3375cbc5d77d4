/*
 * Schedules the automatic hide of the card-type tooltip: once the fade-in ends, the toggle
 * listener's hide runnable is posted on its handler to run 2000 ms later.
 */
package com.ixvaza.history.modernHistory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TooltipAnimationListener extends AnimatorListenerAdapter {
    final TooltipToggleListener toggleListener;

    TooltipAnimationListener(TooltipToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        TooltipToggleListener.getHandler(this.toggleListener).postDelayed(TooltipToggleListener.getHideRunnable(this.toggleListener), (long)2000);
    }
}
