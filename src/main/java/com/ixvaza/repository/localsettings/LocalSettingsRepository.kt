/*
 * Declares callback-based reading and saving of local settings, implemented here by the cache and
 * disk layers.
 */
package com.ixvaza.repository.localsettings

import app.settings.LocalSettings
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.EventCallback

interface LocalSettingsRepository {

    fun getSettings(callback: DataCallback<LocalSettings>)

    fun saveSettings(settings: LocalSettings, callback: EventCallback)

}
