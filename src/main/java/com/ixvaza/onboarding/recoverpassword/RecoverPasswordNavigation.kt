/*
 * Contract for building the navigation intent that opens password recovery for a given request.
 */
package com.ixvaza.onboarding.recoverpassword

import app.result.IntentBuilder
import com.ixvaza.onboarding.recoverpassword.model.RecoverPasswordRequest

interface RecoverPasswordNavigation {

    fun getRecoverPasswordIntent(recoverPasswordRequest: RecoverPasswordRequest): IntentBuilder
}
