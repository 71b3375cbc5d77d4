/*
 * Implements the public user-data navigation contract by returning the main activity's intent
 * builder, newly built on every read.
 */
package com.ixvaza.featureUserData.navigation

import app.result.IntentBuilder
import com.ixvaza.featureUserData.presentation.main.UserDataMainActivity
import com.ixvaza.featureUserDataPublic.FeatureUserDataNavigation

class ToUserDataNavigation : FeatureUserDataNavigation {
    override val userDataIntent: IntentBuilder
        get() = UserDataMainActivity.getIntentBuilder()
}
