/*
 * Wraps the status bar color, which defaults to LIGHT.
 */
package app.config

data class StatusBarConfiguration(
    val color: BarColor = BarColor.LIGHT
)
