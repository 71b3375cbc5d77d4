/*
 * Serializable single-method callback that turns card data into an accept-or-reject result.
 */
package checkout.Readers.callbacks

import java.io.Serializable

fun interface MposEvaluateCardCallback : Serializable {
    fun evaluateCard(data: MposEvaluateCardData): MposEvaluateCardResult
}
