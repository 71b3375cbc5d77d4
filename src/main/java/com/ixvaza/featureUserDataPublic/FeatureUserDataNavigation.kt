/*
 * Public contract that supplies an intent builder for user-data navigation.
 */
package com.ixvaza.featureUserDataPublic

import app.result.IntentBuilder

interface FeatureUserDataNavigation {
    val userDataIntent: IntentBuilder
}
