/*
 * Says whether the terms explanation dialog and link are shown, and which URL they use.
 */
package app.config

data class TermsAndConditionsConfiguration(
	val showExplanationDialog: Boolean = false,
	val showLink: Boolean = false,
	val url: String = "")
