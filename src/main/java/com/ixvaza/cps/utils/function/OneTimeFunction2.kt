/*
 * Two-argument once-only wrapper: invoke forwards both arguments through runOnce and throws
 * FunctionWasConsumedException on a repeat call or an invalid version.
 */
package com.ixvaza.cps.utils.function

import com.ixvaza.cps.utils.general.versionmanager.Version

class OneTimeFunction2<In1, In2, T>(version: Version, private val function: (In1, In2) -> T) : OneTimeFunction<T>(
    version) {
    operator fun invoke(in1: In1, in2: In2) = runOnce { function(in1, in2) }
}
