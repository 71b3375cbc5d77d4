/*
 * Switches and defaults for the biometric flow: whether biometrics exist or are mandatory, manual
 * input, onboarding and success screens, and optional support info.
 */
package app.config

data class BiometricConfiguration(
	val hasBiometrics: Boolean = false,
	val hasMandatoryBiometrics: Boolean = false,
	val isBiometricsManualInputEnabled: Boolean = true,
	val defaultErrorBiometrics: Boolean = true,
	val onboardingScreen: Boolean = false,
	val hasPrepaidCards: Boolean = true,
	val hasSuccessScreen: Boolean = false,
	val hasFixDataButton: Boolean = false,
	val biometrySupportInfo: BiometrySupport? = null
)
