/*
 * Implements the initializer as a no-op: initialize ignores its context.
 */
package com.ixvaza.flipper

import android.content.Context

class FlipperInitializerImplementation : FlipperInitializer {
    override fun initialize(appContext: Context) = Unit
}
