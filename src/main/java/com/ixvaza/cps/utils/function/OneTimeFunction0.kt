/*
 * Wraps a no-argument function so that calling it goes through the once-only, version-checked
 * runOnce.
 */
package com.ixvaza.cps.utils.function

import com.ixvaza.cps.utils.general.versionmanager.Version

class OneTimeFunction0<T>(version: Version, private val function: () -> T) : OneTimeFunction<T>(version) {
    operator fun invoke() = runOnce(function)
}
