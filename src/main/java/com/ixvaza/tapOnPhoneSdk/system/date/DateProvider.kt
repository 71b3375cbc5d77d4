/*
 * Abstraction over obtaining a Date, so callers can depend on any implementation of provide.
 */
package com.ixvaza.tapOnPhoneSdk.system.date

import java.util.Date

interface DateProvider {
    fun provide(): Date
}
