/*
 * Choices for placing the extra buttons of the sale numpad.
 */
package com.ixvaza.core.views.saleNumpad

enum class ExtraButtonsPosition {
    BOTTOM,
    RIGHT
}
