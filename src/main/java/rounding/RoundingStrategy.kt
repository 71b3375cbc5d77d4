package rounding

import java.io.Serializable
import java.math.RoundingMode

/**
 * How amounts are rounded: to two decimals, half to even by default.
 */
class RoundingStrategy(val mode: RoundingMode = RoundingMode.HALF_EVEN) : Serializable
