/*
 * Holds either a Fragment or a FragmentActivity as the host and resolves a Context from whichever
 * is set.
 */
package com.ixvaza.onboarding.biometric.hardware.model

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class BiometricsContext(
    val fragment: Fragment? = null,
    val fragmentActivity: FragmentActivity? = null
) {
    fun hasFragment() = fragment != null

    /**
     * The fragment wins when both are set; with neither, the !! throws NullPointerException.
     */
    fun requireContext(): Context =  fragment?.requireContext() ?: fragmentActivity!!
}
