/*
 * Fulfils the recover-password navigation contract by delegating to the activity's companion,
 * which returns an IntentBuilder aimed at RecoverPasswordActivity with the request's email packed
 * into a Bundle.
 */
package com.ixvaza.onboarding.recoverpassword.navigation

import app.result.IntentBuilder
import com.ixvaza.onboarding.recoverpassword.RecoverPasswordNavigation
import com.ixvaza.onboarding.recoverpassword.model.RecoverPasswordRequest
import com.ixvaza.onboarding.recoverpassword.ui.RecoverPasswordActivity

class ToRecoverPasswordNavigation : RecoverPasswordNavigation{
    override fun getRecoverPasswordIntent(recoverPasswordRequest: RecoverPasswordRequest): IntentBuilder {
        return RecoverPasswordActivity.Companion.getIntentBuilder(recoverPasswordRequest)
    }
}
