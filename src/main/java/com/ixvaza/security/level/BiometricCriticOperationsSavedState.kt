/*
 * Three saved states, each with its own boolean property for quick checks.
 */
package com.ixvaza.security.level

enum class BiometricCriticOperationsSavedState {
    DISABLED, ENABLED, NONE;

    val isDisabled get() = this == DISABLED
    val isEnabled get() = this == ENABLED
    val isNone get() = this == NONE
}
