/*
 * Two error kinds for DNI verification, one of them unrecoverable.
 */
package com.ixvaza.feature.biometric.renaper.presentation.selfie.model

enum class DniVerificationError {
    ValidationError,
    UnrecoverableValidationError
}
