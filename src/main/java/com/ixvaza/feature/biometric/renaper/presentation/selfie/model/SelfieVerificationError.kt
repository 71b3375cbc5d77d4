/*
 * Error kinds for selfie verification: photo saving, recoverable and unrecoverable validation.
 */
package com.ixvaza.feature.biometric.renaper.presentation.selfie.model

enum class SelfieVerificationError {
    SavePhotoError,
    ValidationError,
    UnrecoverableValidationError,
    UnrecoverableValidationDefaultError
}
