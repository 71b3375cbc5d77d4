package app.location4

/**
 * Which lookup of the address form failed: Remote for the countries, Secondary for a country's
 * provinces, Primary for a province's cities.
 */
enum class ErrorKind {
    Primary,
    Secondary,
    Remote
}
