/*
 * Closed set of singleton navigation targets: home, back and close.
 */
package menu

sealed class SettingsDestination{
    object HomeDestination: SettingsDestination()
    object BackDestination: SettingsDestination()
    object CloseDestination: SettingsDestination()



}
