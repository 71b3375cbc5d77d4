/*
 * Extends DrawerLayout with a menu drawer that is set up in steps. addMenu must run first: it
 * finds the left_drawer container, inflates the sliding menu layout into it and keeps the
 * menu_main list, which the open, close, selection and open-state methods rely on.
 * initializeToggle creates the badge toggle on the toolbar that updateToggleBadgeCountWith needs.
 * setListener keeps at most one extra drawer listener besides that toggle.
 */
package com.ixvaza.common.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.di.Injector;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ixvaza.logger.context.LogContext;
import com.ixvaza.logger.context.LogContextFactory;
import com.ixvaza.logger.context.LogLevel;
import com.ixvaza.model.MenuDestination;
import com.ixvaza.mpossdk.R;
import com.ixvaza.view.BadgeDrawerToggle;

import java.util.Arrays;

public class DrawerMenu extends DrawerLayout implements MenuInterface{
    private LinearLayout drawerContainer;
    private BadgeDrawerToggle drawerToggle;
    private LinearLayout menuContainer;
    private DrawerLayout.DrawerListener drawerListener;

    private final LogContext logger;
    {
        // The instance initializer runs in every constructor, right after the DrawerLayout
        // constructor, so the logger exists whichever constructor is used.
        final LogContextFactory logContextFactory = Injector.inject(LogContextFactory.class).getValue();

        logger = logContextFactory.getLogContext(DrawerMenu.class.getSimpleName(), LogLevel.Debug, null);
    }

    public DrawerMenu(Context context) {
        super(context);
    }

    public DrawerMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View addMenu(Context context){
        drawerContainer = (LinearLayout) this.findViewById(R.id.left_drawer);
        // Inflating with a root attaches the layout to drawerContainer and returns that root, so
        // menu_main is looked up inside the container. Calling addMenu again inflates a second
        // copy into it.
        View destinos_de_menu = View.inflate(context, R.layout.sliding_menu_layout, drawerContainer);
        menuContainer = (LinearLayout) destinos_de_menu.findViewById(R.id.menu_main);
        return destinos_de_menu;
    }

    public void closeMenu(){
        // Before addMenu has run, the container is null and this does nothing; openMenu behaves
        // the same way.
        if (drawerContainer != null) {
            closeDrawer(drawerContainer);
        }
    }

    public View getMenu(){
        return menuContainer;
    }

    public void initializeToggle(Activity context, Toolbar toolbar){
        drawerToggle = new BadgeDrawerToggle(
                context,
                this,
                toolbar,
                R.string.Abrir_menu,
                R.string.Cerrar_menu
        );
        addDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    public boolean isMenuOpen(){
        return isDrawerOpen(drawerContainer);
    }

    public void lockMenu(){
        // Closes the drawer and stops the user from opening it by gesture until unlockMenu is
        // called.
        setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void openMenu(){
        if (drawerContainer != null){
            openDrawer(drawerContainer);
        }
    }

    /**
     * Replaces the previous listener, removing it first. The toggle
     * added by initializeToggle stays registered.
     */
    public void setListener(DrawerLayout.DrawerListener listener){
        if (drawerListener != null) {
            removeDrawerListener(drawerListener);
        }
        drawerListener = listener;
        addDrawerListener(drawerListener);
    }

    public void setSelectedInMenu(MenuDestination selectedMenuDestination){
        // Destinations in this list leave the current selection unchanged. For any other
        // destination, each tagged child of menu_main is selected only if its tag's string equals
        // the destination's enum name, and every other tagged child is deselected. Untagged
        // children are left alone, and an exception from one child, such as one caused by a null
        // destination, is swallowed.
        if (!Arrays.asList(MenuDestination.LOGOUT,
                MenuDestination.READER_TEST,
                MenuDestination.BUY_READER,
                MenuDestination.HELP_CHAT,
                MenuDestination.LIVE_CHAT
        ).contains(selectedMenuDestination)) {
            for (int i = 0; i < menuContainer.getChildCount(); i++) {
                View child = menuContainer.getChildAt(i);

                final Object tag = child.getTag();
                if (tag != null) {
                    try {
                        child.setSelected(tag.toString().equals(selectedMenuDestination.name()));
                    } catch (Exception e) {
                        // ignored
                    }
                }
            }
        }
    }

    public void unlockMenu(){
        setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void updateToggleBadgeCountWith(int count) {
        // The badge shows only for positive counts and its text is capped: 7 shows "7", 150 shows
        // "99", and 0 hides the badge. initializeToggle must have run first.
        drawerToggle.setBadgeEnabled(count > 0);
        drawerToggle.setBadgeText(count > 99 ? "99" : String.valueOf(count));
    }
}
