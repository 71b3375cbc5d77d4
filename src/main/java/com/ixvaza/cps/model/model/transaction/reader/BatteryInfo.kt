/*
 * Holds a reader's battery charge percentage, which may be unknown, and whether it is charging.
 */
package com.ixvaza.cps.model.model.transaction.reader

data class BatteryInfo (
    val percentage: Double?,
    val isCharging: Boolean
)
