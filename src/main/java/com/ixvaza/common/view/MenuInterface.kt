/*
 * Contract for a drawer menu. addMenu builds its view from a Context, and initializeToggle ties a
 * toggle to an activity's toolbar. The other methods open, close, lock, query, badge and select
 * within that same menu.
 */
package com.ixvaza.common.view

import androidx.drawerlayout.widget.DrawerLayout

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.ixvaza.model.MenuDestination

interface MenuInterface {
    fun addMenu(context: Context): View
    fun setListener(listener: DrawerLayout.DrawerListener)
    fun initializeToggle(activity: Activity, toolbar: Toolbar)
    fun getMenu(): View
    fun lockMenu()
    fun unlockMenu()
    fun openMenu()
    fun closeMenu()
    fun isMenuOpen(): Boolean
    fun updateToggleBadgeCountWith(count: Int)
    fun requestFocus(): Boolean
    fun setSelectedInMenu(destination: MenuDestination)

}
