package app.config

/**
 * Each flag defaults to activeAll; a flag passed explicitly overrides it.
 */
data class Biometric2FactorConfiguration(
	val activeAll: Boolean = false,
	val transfer: Boolean = activeAll,
	val input: Boolean = activeAll,
	val payment: Boolean = activeAll,
	val services: Boolean = activeAll,
	val logout: Boolean = activeAll
) {
	/** What has no flag of its own (the password change) asks for it when it is on for all. */
	val isEnabled: Boolean get() = activeAll
}
