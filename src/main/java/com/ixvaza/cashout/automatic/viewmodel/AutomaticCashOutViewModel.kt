/*
 * Keeps the onboarding-visibility setting for automatic cash-out on disk. The observable value is
 * seeded once from settingsDisk.settings when the view model is built. saveShouldShowOnboarding
 * writes a new LocalSettings to disk and does not update that LiveData.
 */
package com.ixvaza.cashout.automatic.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixvaza.cashout.automatic.localSettings.LocalSettings
import com.ixvaza.cashout.automatic.localSettings.LocalSettingsAutoCashOutDisk

import app.state.ObservableValue

class AutomaticCashOutViewModel private constructor(private val settingsDisk: LocalSettingsAutoCashOutDisk) :
    ViewModel() {
    private val mutableShouldShowOnboarding = MutableLiveData(settingsDisk.settings)
    val shouldShowOnboarding = ObservableValue(mutableShouldShowOnboarding)

    fun saveShouldShowOnboarding(value: Boolean) {
        settingsDisk.saveSettings(LocalSettings(value))
    }

    companion object {
        internal fun create(localSettingsAutoCashOutDisk: LocalSettingsAutoCashOutDisk) = AutomaticCashOutViewModel(localSettingsAutoCashOutDisk)
    }
}
