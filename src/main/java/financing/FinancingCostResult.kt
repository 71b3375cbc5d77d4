/*
 * Holds a single success flag.
 */
package financing

data class FinancingCostResult (

    val success: Boolean
)
