/*
 * Lets Java callers run a plain Kotlin block as a coroutine on a given scope through a static
 * launch.
 */
package com.ixvaza.tapOnPhoneSdk.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, block: () -> Unit) {
        scope.launch {
            block()
        }
    }
}
