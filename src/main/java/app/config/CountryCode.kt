package app.config

/**
 * Defines a country code, usually used to add it to phone numbers.
 */
data class CountryCode (
    val code: Int
) {
    init {
        // Zero and negative codes are rejected at construction, and copy() runs this check too.
        if (code <= 0)
            throw IllegalArgumentException("Country code must be a positive number")
    }
}
