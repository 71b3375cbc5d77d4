package app.config

/**
 * Defines the structure of phone numbers.
 *
 * @param countryCode The prefix used for calling to a specific country from another country.
 * @param digitsRange The allowed amount of digits of a phone number.
 */
data class PhoneNumberingScheme (
    val countryCode: CountryCode,
    val digitsRange: DigitsRange
)
