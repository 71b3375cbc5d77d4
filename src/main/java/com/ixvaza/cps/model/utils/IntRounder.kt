/*
 * Rounds to the nearest whole number, with halves going upward, e.g. 2.5 becomes 3.0 and -2.5
 * becomes -2.0.
 */
package com.ixvaza.cps.model.utils

internal class IntRounder : Rounder {
    override fun round(number: Double): Double {
        return Math.round(number).toDouble()
    }
}
