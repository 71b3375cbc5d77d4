/*
 * Stores local settings on disk as a single boolean under one key and rebuilds them on read. Both
 * methods answer their callback synchronously, before returning.
 */
package com.ixvaza.repository.localsettings

import app.settings.LocalSettings
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.EventCallback
import com.ixvaza.repository.core.disk.DiskIO

class LocalSettingsRepositoryDisk(private val diskIO: DiskIO)
    : LocalSettingsRepository {

    override fun getSettings(callback: DataCallback<LocalSettings>) {
        // A null from getObject falls back to the default settings' visibility, so a read never
        // reports an error.
        val accountBalanceVisible = this.diskIO.getObject(
                key = KEY_LOCAL_SETTINGS_ACCOUNT_BALANCE_VISIBLE, type = java.lang.Boolean.TYPE)
                ?: LocalSettings.createDefault().accountBalanceIsVisible
        val settings = LocalSettings(accountBalanceVisible)
        callback.onDataRetrieved(data = settings)
    }

    override fun saveSettings(settings: LocalSettings, callback: EventCallback) {
        this.diskIO.saveObject(KEY_LOCAL_SETTINGS_ACCOUNT_BALANCE_VISIBLE,
                settings.accountBalanceIsVisible)
        callback.onSuccess()
    }

    companion object {
        /**
         * Saved values are found only by this exact string, so changing it leaves earlier saves
         * unread and reads fall back to the default.
         */
        @Deprecated("Local settings key should be private.")
        const val KEY_LOCAL_SETTINGS_ACCOUNT_BALANCE_VISIBLE =
                "com.ixvaza.repository.localsettings.KEY_LOCAL_SETTINGS_ACCOUNT_BALANCE_VISIBLE"
    }

}
