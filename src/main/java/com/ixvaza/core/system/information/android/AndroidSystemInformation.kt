/*
 * Holds the app build metadata passed in at construction and answers whether Android developer
 * options are enabled. It checks only in the PREPROD, PROD or CERT environments and reports false
 * elsewhere without reading the setting.
 */
package com.ixvaza.core.system.information.android

import android.content.Context
import android.provider.Settings
import com.ixvaza.core.system.informationPublic.SystemInformation
import com.ixvaza.network.host.Environment

class AndroidSystemInformation(
    override val versionName: String,
    override val versionCode: Int,
    override val applicationId: String,
    override val isDexguarded: Boolean,
    override val environment: Environment,
    private val context : Context
): SystemInformation {
    override val platform: String = "Android"

    private fun isSensitiveEnvironment(): Boolean{
        return environment == Environment.PREPROD || environment == Environment.PROD || environment == Environment.CERT
    }
    /**
     * If the setting is missing it reads as 0, which counts as off.
     */
    override fun developerSettingAreOn(): Boolean = isSensitiveEnvironment() && (Settings.Secure.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0)


}
