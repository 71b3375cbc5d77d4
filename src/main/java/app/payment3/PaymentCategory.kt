/*
 * Lists the two payment categories, recharges and services, with no further data.
 */
package app.payment3

enum class PaymentCategory {
    RECHARGES,
    SERVICES
}
