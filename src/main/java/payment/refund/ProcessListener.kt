package payment.refund

/**
 * Answer of the completion call of an operation: it went through, or why it did not.
 */
interface ProcessListener {
    fun onSuccess()

    fun onRequestError(message: String)

    fun onSessionExpired()
}
