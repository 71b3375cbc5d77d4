/*
 * Pairs one message sharing method, default None, with a phone numbering scheme.
 */
package app.config

data class ReceiptMessageSharingConfiguration(
    val sharingMethod: SharingMethod = SharingMethod.None,
    val phoneNumberingScheme: PhoneNumberingScheme = PhoneNumberingScheme(CountryCode(999), DigitsRange(1, 99))
)
