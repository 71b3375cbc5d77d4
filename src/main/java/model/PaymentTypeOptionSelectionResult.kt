/*
 * Reports whether a payment type option selection ended Cancelled or Completed.
 */
package model

enum class PaymentTypeOptionSelectionResult {
    Cancelled,
    Completed
}
