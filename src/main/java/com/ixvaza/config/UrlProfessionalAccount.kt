/*
 * Chooses a path fragment from AppConfiguration.upgradeUrl: true yields "upgrade?token=" and false
 * yields "updateAccountType/". The getter has no backing field, so the flag is read again on every
 * access.
 */
package com.ixvaza.config

import com.ixvaza.legacy.IUrlProfessionalAccount
import com.model.ixvaza.config.AppConfiguration

class UrlProfessionalAccount(
    private val appConfiguration: AppConfiguration,
) : IUrlProfessionalAccount {
    override val urlProfessionalAccount: String
        get() {
            return if (appConfiguration.upgradeUrl) {
                "upgrade?token="
            } else {
                "updateAccountType/"
            }
        }
}
