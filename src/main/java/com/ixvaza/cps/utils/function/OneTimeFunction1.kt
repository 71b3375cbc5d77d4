/*
 * One-argument once-only wrapper: invoking it forwards in1 through runOnce, so a second call
 * throws.
 */
package com.ixvaza.cps.utils.function

import com.ixvaza.cps.utils.general.versionmanager.Version

class OneTimeFunction1<In1, T>(version: Version,  private val function: (In1) -> T) : OneTimeFunction<T>(version) {
    operator fun invoke(in1: In1) = runOnce { function(in1) }
}
