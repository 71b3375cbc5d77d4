/*
 * Lets callers get an IntentBuilder for the biometric feature without depending on it.
 */
package com.ixvaza.feature.biometricPublic

import app.result.IntentBuilder

interface BiometricNavigation {
    fun getBiometricIntent(): IntentBuilder
}
