/*
 * Implements ProfileNavigation by delegating to ProfileActivity; the getter returns a new builder
 * on every access.
 */
package com.ixvaza.profile.navigation

import com.ixvaza.profile.ui.ProfileActivity
import app.result.IntentBuilder

class ToProfileNavigation : ProfileNavigation {
    override val profileInformationContract: IntentBuilder
        get() = ProfileActivity.getIntentBuilder()
}
