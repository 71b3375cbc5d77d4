package com.ixvaza.cps.model.utils

internal class DefaultRounder : Rounder {
    // Rounds to two decimal places
    override fun round(number: Double): Double {
        // Scaling by 100 makes the rounding land on hundredths. Dividing by 100.0 rather than 100
        // keeps the result fractional.
        return Math.round(number * 100) / 100.0
    }
}
