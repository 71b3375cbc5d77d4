/*
 * Declares three availability states, None, Other and NotAvailable, which carry no data.
 */
package servicepay

enum class AvailabilityState{
    None,
    Other,
    NotAvailable
}
