/*
 * Holds the email field as MutableLiveData and derives valid from it. valid is true only when the
 * text is non-empty and matches the AndroidX email address pattern.
 */
package com.ixvaza.onboarding.recoverpassword.viewmodel.utils

import androidx.core.util.PatternsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.state.map

class RecoverPasswordForm(defaultEmail: String = "") {

    val email = MutableLiveData(defaultEmail)

    val valid: LiveData<Boolean> = email.map { email ->
        isValidEmail(email)
    }

    private fun isValidEmail(email: String): Boolean {
        // Empty input short-circuits to false before the pattern runs.
        return if (email.isNotEmpty()) {
            PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
        } else {
            false
        }
    }
}
