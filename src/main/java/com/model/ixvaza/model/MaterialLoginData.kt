/*
 * Bundles login app settings, merchant settings and user session; isReady needs both a merchant
 * account id and enabled app settings.
 */
package com.model.ixvaza.model

import java.io.Serializable

class MaterialLoginData(val appSettings: AppConfig,
                        val subsidiary: MerchantSettings,
                        val user: UserSession) : Serializable {

        val isReady: Boolean
        get() = subsidiary.hasAccountId && appSettings.isEnabled

        /**
         * The user property already yields a JVM getUser, so this one is renamed getUserSession to
         * avoid a signature clash.
         */
        @JvmName("getUserSession")
        fun getUser()
                : UserSession {
             return user
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || MaterialLoginData::class.java != other.javaClass) return false

        other as MaterialLoginData

        if (other.appSettings != appSettings) return false
        if (other.subsidiary != subsidiary) return false
        if (other.user != user) return false

        return true
    }
}
