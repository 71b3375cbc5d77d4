/*
 * Shows a biometric prompt hosted by either an activity or a fragment and answers two device
 * checks; the prompt's result arrives only through the Boolean callback.
 */
package com.ixvaza.onboarding.biometric.hardware.util

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

interface BiometricUtil {

    fun showBiometricPrompt(
        fragmentActivity: FragmentActivity,
        title: String,
        subtitle: String? = null,
        description: String? = null,
        allowFallback: Boolean = true,
        negativeText: String? = null,
        callback: (Boolean) -> Unit
    )

    fun showBiometricPrompt(
        fragment: Fragment,
        title: String,
        subtitle: String? = null,
        description: String? = null,
        allowFallback: Boolean = true,
        negativeText: String? = null,
        callback: (Boolean) -> Unit
    )

    fun isBiometricAvailableToSet(context: Context): Boolean

    fun isBiometricReady(context: Context): Boolean
}
