/*
 * Error kinds reported through the DNI verification error channel.
 */
package com.ixvaza.feature.biometric.renaper.presentation.dni.model

enum class DniVerificationError {
    SavePhotoDefaultError,
    SavePhotoError,
    ValidationError,
    UnrecoverableValidationDefaultError,
    UnrecoverableValidationError,
}
