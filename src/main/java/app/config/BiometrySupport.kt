/*
 * Models biometry support as either a web URL or a phone number.
 */
package app.config

sealed class BiometrySupport {
    data class BiometryWebSupport(val url: String) : BiometrySupport()
    data class BiometryPhoneSupport(val phoneNumber: String) : BiometrySupport()
}
