/*
 * Callbacks a numpad uses to report digit presses, and to get the labels, drawable icons and click
 * handling for its left and right extra buttons.
 */
package com.ixvaza.features.sale.customAmount.numpad

import androidx.annotation.DrawableRes

interface OnNumpadKeyClick {
    fun handleNumberButton(value: Int)
    fun leftExtraButton(): String
    fun handleLeftExtraButton()
    fun handleRightExtraButton()

    @DrawableRes
    fun rightExtraImageButton(): Int

    @DrawableRes
    fun leftExtraImageButton(): Int
}
