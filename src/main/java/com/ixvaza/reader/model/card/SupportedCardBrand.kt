package com.ixvaza.reader.model.card

/**
 * UNKNOWN is the value Magnetic cards always receive, whatever their PAN.
 */
enum class SupportedCardBrand {
    VISA,
    MASTERCARD,
    AMEX,
    UNKNOWN
}
