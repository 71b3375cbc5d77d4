/*
 * Contract for running an initialization step with an Android Context.
 */
package com.ixvaza.flipper

import android.content.Context

interface FlipperInitializer {
    fun initialize(context: Context)
}
