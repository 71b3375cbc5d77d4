/*
 * Lists four payment failure reasons, None among them.
 */
package app.solvilin

enum class PayFailureReason { None, NotAvailable, Other, NoFundsToPay }
