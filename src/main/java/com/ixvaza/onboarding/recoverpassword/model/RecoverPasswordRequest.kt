/*
 * Holds the optional email handed to the recovery screen on opening.
 */
package com.ixvaza.onboarding.recoverpassword.model

data class RecoverPasswordRequest(val email: String?)
