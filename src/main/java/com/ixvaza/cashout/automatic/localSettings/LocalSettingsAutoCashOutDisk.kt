/*
 * Persists the onboarding flag through DiskIO under one fixed key, and falls back to the default
 * when nothing is stored.
 */
package com.ixvaza.cashout.automatic.localSettings

import com.ixvaza.repository.core.disk.DiskIO

internal class LocalSettingsAutoCashOutDisk(
    private val diskIO: DiskIO
): LocalSettingsAutoCashOut {

    private companion object {
        @Deprecated("")
        const val AUTO_CASH_OUT_ONBOARDING_VISIBLE =
            "AUTO_CASH_OUT_ONBOARDING_VISIBILITY"
    }

    /**
     * When nothing is stored, the cast yields null and the result is the default, true.
     */
    override val settings: Boolean
        get() = (diskIO.getObject(AUTO_CASH_OUT_ONBOARDING_VISIBLE, Boolean::class.java)) as Boolean?
            ?: LocalSettings.default.onboardingIsVisible


    /**
     * Writes only the bare Boolean, not the whole LocalSettings object.
     */
    override fun saveSettings(settings: LocalSettings) {
        diskIO.saveObject(
            AUTO_CASH_OUT_ONBOARDING_VISIBLE,
            settings.onboardingIsVisible
        )
    }
}
