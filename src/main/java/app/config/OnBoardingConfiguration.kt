package app.config

import onboarding.OnBoardingType

/**
 * Configure the onBoarding type in the prelogin or the postlogin.
 *
 * @param preLoginOnBoarding Set this value to show an onBoarding before the prelogin.
 * @param postLoginOnBoarding Set this value to show an onBoarding before the postlogin.
 */
data class OnBoardingConfiguration(
    val preLoginOnBoarding: OnBoardingType = OnBoardingType.None,
    val postLoginOnBoarding: OnBoardingType = OnBoardingType.None,
    val showHelpInLogin: Boolean = false,
    val hasWelcomeView: Boolean = false,
    val registrationConfiguration: RegistrationConfiguration = RegistrationConfiguration()
)
