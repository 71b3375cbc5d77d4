/*
 * Two-valued enum recording whether biometrics are enrolled or not.
 */
package com.ixvaza.security.level.model

enum class BiometricEnrolledState {
    ENROLLED, UNENROLLED
}
