/*
 * Two-value color choice; StatusBarConfiguration defaults to LIGHT.
 */
package app.config

enum class BarColor {
    LIGHT, DARK
}
