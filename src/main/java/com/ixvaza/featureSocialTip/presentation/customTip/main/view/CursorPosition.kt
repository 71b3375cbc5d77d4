/*
 * Holds PERCENTAGE and AMOUNT with values 0 and 1, the same order as the pager pages.
 */
package com.ixvaza.featureSocialTip.presentation.customTip.main.view

enum class CursorPosition(val value: Int) {
    PERCENTAGE(0), AMOUNT(1)
}
