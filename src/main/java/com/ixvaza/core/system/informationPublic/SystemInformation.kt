/*
 * Contract describing app build metadata, runtime environment and platform, plus a
 * developer-options check.
 */
package com.ixvaza.core.system.informationPublic

import com.ixvaza.network.host.Environment

interface SystemInformation {
    val versionName: String
    val versionCode: Int
    val applicationId: String
    val environment: Environment
    val platform: String
    val isDexguarded: Boolean
    fun developerSettingAreOn() : Boolean
}
