/*
 * Immutable value that holds one masked card number, with an empty companion object.
 */
package checkout.Readers.callbacks

data class MposEvaluateCardData(
    val maskedPan: String
){
    companion object
}
