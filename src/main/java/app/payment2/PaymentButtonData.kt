/*
 * Holds a payment button's four strings, compared by value; only shareableMessage may be null.
 */
package app.payment2

data class PaymentButtonData(
    val url: String,
    val name: String,
    val amount: String,
    val shareableMessage: String?,
)
