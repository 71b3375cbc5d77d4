/*
 * Hides the card-type tooltip when the delayed timer fires, but only if it is still fully shown
 * with alpha exactly 1.
 */
package com.ixvaza.history.modernHistory;

class TooltipHideRunnable implements Runnable {
    final TooltipToggleListener toggleListener;

    TooltipHideRunnable(TooltipToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void run() {
        if (MaterialModernHistoryDetailFragment.getCardTypeTooltip(this.toggleListener.fragment).getAlpha() == 1.0F) {
            TooltipToggleListener.hideTooltipFromRunnable(this.toggleListener);
        }

    }
}
