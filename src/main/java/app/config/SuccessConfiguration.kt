/*
 * A single flag, showAuthorizationCode, that is false when omitted.
 */
package app.config

data class SuccessConfiguration(
    val showAuthorizationCode: Boolean = false
)
