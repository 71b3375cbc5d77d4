/*
 * Drives the toolbar's drawer toggle with a BadgeDrawerArrowDrawable so the navigation icon can
 * also show a badge; the two setters pass the badge state straight to that one drawable.
 */
package com.ixvaza.view;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The drawer toggle of the toolbar, drawn with a BadgeDrawerArrowDrawable so the menu button can
 * show a count.
 */
public class BadgeDrawerToggle extends ActionBarDrawerToggle {

    private final BadgeDrawerArrowDrawable badgeDrawable;

    public BadgeDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                             int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        // The toolbar's context is preferred so the drawable picks up the toolbar's theme; without
        // a toolbar the activity is used.
        badgeDrawable = new BadgeDrawerArrowDrawable(toolbar != null ? toolbar.getContext() : activity);
        // Replaces the arrow drawable the superclass constructor installed, so it has to run after
        // super.
        setDrawerArrowDrawable(badgeDrawable);
    }

    public void setBadgeEnabled(boolean enabled) {
        badgeDrawable.setEnabled(enabled);
    }

    public void setBadgeText(String text) {
        badgeDrawable.setText(text);
    }
}
