/*
 * Closed result type: a singleton acceptance, or a rejection that carries an error message.
 */
package checkout.Readers.callbacks

sealed class MposEvaluateCardResult{
    object CardAccepted : MposEvaluateCardResult()
    class CardRejected(val errorMessage: String): MposEvaluateCardResult()
}
