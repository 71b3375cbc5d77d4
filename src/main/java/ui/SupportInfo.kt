/*
 * Support contact details, each absent by default, with strings as null and hosts as
 * Host.NullHost().
 */
package ui

import com.ixvaza.network.host.Host

data class SupportInfo(
    val callInInstructions: String? = null,
    val phoneToDialIn: String? = null,
    val email: String? = null,
    val website: Host = Host.NullHost(),
    val whatsAppApiUrl: Host = Host.NullHost(),
    val contact: Host = Host.NullHost()
) {
    /**
     * Computed once when the object is built. It is true only when the three strings are null or
     * empty and both website and whatsAppApiUrl report isNull(); contact is not checked.
     */
    val isNoContactInfo: Boolean =
        (callInInstructions.isNullOrEmpty() && phoneToDialIn.isNullOrEmpty() &&
                email.isNullOrEmpty() && website.isNull() && whatsAppApiUrl.isNull())
}
