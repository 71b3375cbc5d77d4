/*
 * Three-valued saved biometric login setting, with one boolean check per value.
 */
package com.ixvaza.onboarding.biometric.hardware.model

enum class BiometricLoginSavedState {
    DISABLED, ENABLED, NONE;

    fun isDisabled() = this == DISABLED

    fun isEnabled() = this == ENABLED

    fun isNone() = this == NONE
}
