/*
 * Lists what blocks onboarding: terms to accept by id, a RechargesAndSelreRenActivationRequired
 * step whose message may be null, or another API failure.
 */
package app.account3

import results.ApiFailure

sealed class OnboardingRequirement {
    data class TermsAndConditionsRequired(val termsID: Int, val message: String): OnboardingRequirement()
    data class RechargesAndSelreRenActivationRequired(val message: String?): OnboardingRequirement()
    data class OnboardingOtherError(val error: ApiFailure): OnboardingRequirement()
}
