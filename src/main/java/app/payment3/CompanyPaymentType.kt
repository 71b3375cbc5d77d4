/*
 * Lists the three company payment kinds: transport card, cardless payment and other.
 */
package app.payment3

enum class CompanyPaymentType {
    TRANSPORT_CARD,
    CARDLESS_PAYMENT,
    OTHER
}
