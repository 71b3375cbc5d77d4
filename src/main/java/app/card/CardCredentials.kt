/*
 * Carries two nullable card values; constructible only inside the module.
 */
package app.card

class CardCredentials internal constructor(
    val personalIdentification: String?,
    val cvvNumber: String?
)
