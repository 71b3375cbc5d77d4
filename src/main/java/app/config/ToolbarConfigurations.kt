/*
 * Holds the legacy toolbar setup for each screen, so most screens share one general setup unless
 * they are given their own.
 */
package app.config

/**
 * Defaults are read only once, at construction, so copy() with a new general setup keeps the old
 * setup on the other screens, and recoverPassword never follows the general setup at all.
 */
data class ToolbarConfigurations(
	val generalLegacyToolbarConfiguration: LegacyToolbarConfiguration = LegacyToolbarConfiguration(),
	val product: LegacyToolbarConfiguration = generalLegacyToolbarConfiguration,
	val staff: LegacyToolbarConfiguration = generalLegacyToolbarConfiguration,
	val clients: LegacyToolbarConfiguration = generalLegacyToolbarConfiguration,
	val discounts: LegacyToolbarConfiguration = generalLegacyToolbarConfiguration,
	val category: LegacyToolbarConfiguration = generalLegacyToolbarConfiguration,
	val chooseLabelColor: LegacyToolbarConfiguration = generalLegacyToolbarConfiguration,
	val paymentTermsList: LegacyToolbarConfiguration = generalLegacyToolbarConfiguration,
	val recoverPassword: LegacyToolbarConfiguration = LegacyToolbarConfiguration(shouldFillSpaceAbove = false)
)
