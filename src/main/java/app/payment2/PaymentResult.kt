/*
 * Closed set of two outcomes; only Terms carries a termsID, and neither exposes its message.
 */
package app.payment2

sealed class PaymentResult {
    class Message(private val message: String?) : PaymentResult()
    class Terms(val termsID: Int, private val message: String?) : PaymentResult()
}
