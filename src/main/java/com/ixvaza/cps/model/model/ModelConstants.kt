/*
 * Holds the shared tolerance that MaterialMoney uses for near-zero checks and comparisons.
 */
package com.ixvaza.cps.model.model

open class ModelConstants {
    companion object {
        const val THRESHOLD = 0.001
    }
}
