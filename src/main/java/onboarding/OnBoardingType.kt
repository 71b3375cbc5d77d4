package onboarding

/**
 * The onboarding shown before the prelogin or after the postlogin (see OnBoardingConfiguration);
 * OnboardingIntentProvider builds the screen of each type.
 */
enum class OnBoardingType {
    None,
    Internet,
    App,
    PrinterInstructive
}
