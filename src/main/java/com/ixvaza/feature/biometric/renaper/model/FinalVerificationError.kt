/*
 * Four categories that distinguish how a final verification can fail.
 */
package com.ixvaza.feature.biometric.renaper.model

enum class FinalVerificationError {
    UnrecoverableValidationError,
    ValidationError,
    AbortingVerification,
    Other
}
