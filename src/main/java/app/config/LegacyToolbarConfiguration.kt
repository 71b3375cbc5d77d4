package app.config

/**
 * Configuration parameters for the legacy toolbar
 */
data class LegacyToolbarConfiguration(
    /**
     * Whether the toolbar is shown inverted.
     */
    val toolbarInverted: Boolean = false,
    /**
     * Si la barra ocupa el espacio superior de la pantalla.
     */
    val shouldFillSpaceAbove: Boolean = true
)
