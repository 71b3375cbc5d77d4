/*
 * Tip settings: the social tip switch, the preselected option and the display format.
 */
package app.config

data class TipConfiguration(
    val enableSocialTip : Boolean = false,
    val preselectTip: SelectionOption = SelectionOption.Unset,
    val tipFormat: TipFormat = TipFormat.PERCENTAGE
)
