/*
 * Toggles the card-type tooltip when the card icon is tapped, by animating its alpha. A tap while
 * it is fully transparent fades it in with a TooltipAnimationListener, which posts a
 * TooltipHideRunnable 2000 ms later on this listener's handler. A tap at any other alpha cancels
 * that pending hide and fades the tooltip out. The fade-out clears the animation listener, so its
 * end does not schedule another hide.
 */
package com.ixvaza.history.modernHistory;

import android.os.Handler;
import android.view.View;

class TooltipToggleListener implements View.OnClickListener {
    private final Handler handler;
    private final Runnable hideRunnable;
    final MaterialModernHistoryDetailFragment fragment;

    TooltipToggleListener(MaterialModernHistoryDetailFragment fragment) {
        this.fragment = fragment;
        this.handler = new Handler();
        this.hideRunnable = new TooltipHideRunnable(this);
    }

    private void hideTooltip() {
        MaterialModernHistoryDetailFragment.getCardTypeTooltip(this.fragment).animate().alpha(0.0F).setListener(null);
    }

    @Override
    public void onClick(View v) {
        if (MaterialModernHistoryDetailFragment.getCardTypeTooltip(this.fragment).getAlpha() == 0.0F) {
            MaterialModernHistoryDetailFragment.getCardTypeTooltip(this.fragment).animate().alpha(1.0F).setListener(new TooltipAnimationListener(this));
        } else {
            this.handler.removeCallbacks(this.hideRunnable);
            this.hideTooltip();
        }

    }

    static Handler getHandler(TooltipToggleListener toggleListener) {
        return toggleListener.handler;
    }

    static Runnable getHideRunnable(TooltipToggleListener toggleListener) {
        return toggleListener.hideRunnable;
    }

    static void hideTooltipFromRunnable(TooltipToggleListener toggleListener) {
        toggleListener.hideTooltip();
    }
}
