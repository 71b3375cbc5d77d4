/*
 * Declares two no-argument callbacks, lockMenu and unlockMenu, with no return value.
 */
package com.ixvaza.common.view

interface DrawerMenuListener {
    fun lockMenu()
    fun unlockMenu()
}
