package enums

/**
 * How a tag's value is coded (EMV Book 3 data element formats). NUMERIC values are BCD, right
 * aligned: a longer or shorter value keeps its last digits.
 */
enum class TagDataFormat {
    BINARY,
    NUMERIC,
    COMPRESSED_NUMERIC,
    ALPHANUMERIC,
    TEXT,
    DOL,
    TEMPLATE,
}
