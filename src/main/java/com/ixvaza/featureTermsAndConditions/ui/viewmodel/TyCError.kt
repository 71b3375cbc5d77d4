/*
 * Error kinds the terms view model posts; None means no error is shown.
 */
package com.ixvaza.featureTermsAndConditions.ui.viewmodel

enum class TyCError{
    MandatoryRejected,
    IsNotLegalManager,
    Other,
    None
}
