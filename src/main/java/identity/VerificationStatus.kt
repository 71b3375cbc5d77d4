/*
 * Two states a verification record can hold: pending or completed.
 */
package identity

enum class VerificationStatus {
    Pending,
    Completed
}
