/*
 * Pairs a URL with an optional message for sharing it, and compares and hashes by both; unlike
 * most models here, it does not implement Serializable.
 */
package com.model.ixvaza.model

class PaymentButton2(
    val url: String,
    val shareableMessage: String?
) {

    /**
     * Two buttons are equal only when the URL and the message match, and two null messages count
     * as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentButton2) return false

        if (url != other.url) return false
        if (shareableMessage != other.shareableMessage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // A null message adds 0, so the hash then depends on the URL alone.
        result = 31 * result + (shareableMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaymentButton(url=$url, shareableMessage=$shareableMessage)"
    }
}
