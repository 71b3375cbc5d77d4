/*
 * BiometricUtil that behaves as if the device had no biometrics: both prompt overloads invoke the
 * callback with false without showing UI, and both availability checks return false.
 */
package com.ixvaza.onboarding.biometric.hardware.service

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixvaza.onboarding.biometric.hardware.util.BiometricUtil

class StubBiometricUtil : BiometricUtil {
    override fun showBiometricPrompt(
        fragmentActivity: FragmentActivity,
        title: String,
        subtitle: String?,
        description: String?,
        allowFallback: Boolean,
        negativeText: String?,
        callback: (Boolean) -> Unit
    ) {
        // Invoked synchronously on the caller's thread, before showBiometricPrompt returns.
        callback(false)
    }

    override fun showBiometricPrompt(
        fragment: Fragment,
        title: String,
        subtitle: String?,
        description: String?,
        allowFallback: Boolean,
        negativeText: String?,
        callback: (Boolean) -> Unit
    ) {
        callback(false)
    }

    /**
     * The arguments are ignored, so every context gets the same false answer.
     */
    override fun isBiometricAvailableToSet(context: Context) = false

    override fun isBiometricReady(context: Context) = false
}
