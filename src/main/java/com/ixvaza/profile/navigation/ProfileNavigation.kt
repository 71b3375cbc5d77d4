/*
 * Exposes the profile screen's intent builder behind an interface, so callers can resolve it
 * through Koin.
 */
package com.ixvaza.profile.navigation

import app.result.IntentBuilder

interface ProfileNavigation {
    val profileInformationContract: IntentBuilder
}
