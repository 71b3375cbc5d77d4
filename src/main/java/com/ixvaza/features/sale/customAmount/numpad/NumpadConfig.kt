/*
 * Holds numpad display settings: whether dividers show between buttons, and a drawable resource
 * for the second button.
 */
package com.ixvaza.features.sale.customAmount.numpad

import androidx.annotation.DrawableRes

data class NumpadConfig(val showButtonDividers: Boolean, @DrawableRes val secondBtnIcon: Int)
