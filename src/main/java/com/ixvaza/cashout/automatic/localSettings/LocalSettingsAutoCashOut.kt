/*
 * Contract for reading and saving the onboarding-visibility flag.
 */
package com.ixvaza.cashout.automatic.localSettings

internal interface LocalSettingsAutoCashOut {
    val settings: Boolean

    fun saveSettings(settings: LocalSettings)
}
