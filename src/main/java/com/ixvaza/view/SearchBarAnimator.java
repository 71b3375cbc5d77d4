package com.ixvaza.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * The search menu item is handed in by the screens but the animation only needs the toolbar views.
 * Turns the toolbar into a search bar and back: a circular reveal that starts at the search icon,
 * hiding the navigation button and the title while the search is shown.
 */
public class SearchBarAnimator {

    private static final int DURATION = 250;
    private static final int ACTION_BUTTON_DP = 48;

    public interface SearchBarAnimatorListener {
        void onShowAnimationStart();

        void onShowAnimationEnd();

        void onHideAnimationStart();

        void onHideAnimationEnd();
    }

    private final Toolbar toolbar;
    private final View navButtonView;
    private final TextView title;
    private final Drawable toolbarBackground;
    private final float density;
    private final SearchBarAnimatorListener listener;

    public SearchBarAnimator(Toolbar toolbar, View navButtonView, TextView title, MenuItem searchMenuItem,
                             Context context, SearchBarAnimatorListener listener) {
        this.toolbar = toolbar;
        this.navButtonView = navButtonView;
        this.title = title;
        this.toolbarBackground = toolbar.getBackground();
        this.density = context.getResources().getDisplayMetrics().density;
        this.listener = listener;
    }

    /**
     * numberOfMenuIcon counts the action icons up to the search one, from the right edge;
     * containsOverflow adds the overflow button to that offset.
     */
    public void animateSearchToolbar(int numberOfMenuIcon, boolean containsOverflow, final boolean show) {
        int buttonWidth = (int) (ACTION_BUTTON_DP * density);
        int centerX = toolbar.getWidth()
                - buttonWidth * numberOfMenuIcon
                - (containsOverflow ? buttonWidth : 0)
                + buttonWidth / 2;
        int centerY = toolbar.getHeight() / 2;
        float radius = (float) Math.hypot(Math.max(centerX, toolbar.getWidth() - centerX), centerY);

        if (show) {
            listener.onShowAnimationStart();
            toolbar.setBackgroundColor(Color.WHITE);
            setBarViewsVisible(false);
        } else {
            listener.onHideAnimationStart();
        }

        Animator animator = toolbar.isAttachedToWindow()
                ? ViewAnimationUtils.createCircularReveal(toolbar, centerX, centerY,
                        show ? 0f : radius, show ? radius : 0f)
                : null;
        if (animator == null) {
            onAnimationEnd(show);
            return;
        }
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                SearchBarAnimator.this.onAnimationEnd(show);
            }
        });
        animator.start();
    }

    private void onAnimationEnd(boolean show) {
        if (show) {
            listener.onShowAnimationEnd();
        } else {
            toolbar.setBackground(toolbarBackground);
            setBarViewsVisible(true);
            listener.onHideAnimationEnd();
        }
    }

    private void setBarViewsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (navButtonView != null) {
            navButtonView.setVisibility(visibility);
        }
        if (title != null) {
            title.setVisibility(visibility);
        }
    }
}
