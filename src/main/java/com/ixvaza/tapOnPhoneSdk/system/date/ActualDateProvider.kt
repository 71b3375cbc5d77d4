/*
 * Supplies a new java.util.Date with the current time on each provide call.
 */
package com.ixvaza.tapOnPhoneSdk.system.date

import java.util.Date

class ActualDateProvider : DateProvider {
    override fun provide() = Date()
}
