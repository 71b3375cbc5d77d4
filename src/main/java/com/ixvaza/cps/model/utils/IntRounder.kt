package com.ixvaza.cps.model.utils

import lo.PosCallback

internal class IntRounder : Rounder {
    override fun round(number: Double): Double {
        // Rounds to a whole number but still returns a Double, as Rounder requires.
        return PosCallback.round(number).toDouble()
    }
}
