/*
 * Ends the user's session by wiping locally held session data and sending the user to the welcome
 * or login screen in a fresh task. expireSession runs the clearing synchronously on the calling
 * thread. It then posts the activity launch onto mainScope, so the start can happen after this
 * call returns.
 */
package app.session

import android.content.Context
import android.content.Intent
import app.config.OnBoardingConfiguration
import app.resources3.MaterialCurrencyListener
import app.resources3.ResettableState
import authentication.view.MaterialAbstractLoginActivity
import com.ixvaza.cps.apiclient.auth.TokenHolder
import com.ixvaza.featureWelcomePublic.FeatureWelcomeNavigation
import com.ixvaza.repository.core.cache.CacheCleaner
import com.ixvaza.repository.core.disk.DiskIO
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.TaxConfiguration
import com.services.ixvaza.core.SessionExpirer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AppSessionExpirer(
    private val cacheCleaner: CacheCleaner,
    private val context: Context,
    private val appTokenHolder: TokenHolder, //TODO: poner una interfaz propia para esto
    private val currencyProviderUpdater: MaterialCurrencyListener,//TODO: poner una interfaz propia para esto
    private val taxSettingsProviderUpdater: ResettableState,
    private val mainScope: CoroutineScope,
    private val welcomeNavigation: FeatureWelcomeNavigation,
    private val onBoardingConfiguration: OnBoardingConfiguration,
    private val diskIO: DiskIO
) : SessionExpirer {
    private fun goToLogin(authentication: Boolean) {
        //Put flags to clear every thing on the stack
        val intent: Intent
        // The welcome screen is used when onboarding is configured with one; otherwise the login
        // activity is started directly.
        if (onBoardingConfiguration.hasWelcomeView) {
            intent = welcomeNavigation.getWelcomeIntent().build(context)
        } else {
            intent = Intent(context, MaterialAbstractLoginActivity::class.java)
        }

        // NEW_TASK allows starting from a non-activity context. CLEAR_TASK removes every activity
        // already in that task, so the user cannot navigate back into the expired session.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra(IxvazaConstants.KEY_AUTHENTICATION, authentication)

        mainScope.launch {
            context.startActivity(intent)
        }

    }

    private fun clearSessionData() {
        removeBiometricLoginState()
        // Currencies are reset to an empty list and tax settings to a default TaxConfiguration
        // before all caches are cleaned.
        currencyProviderUpdater.update(emptyList())
        taxSettingsProviderUpdater.update(TaxConfiguration())
        cacheCleaner.cleanAll()
    }

    private fun removeBiometricLoginState() {
        diskIO.removeObject("KEY_BIOMETRIC_LOGIN_STATE")
    }

    override fun expireSession(authentication: Boolean) {
        clearSessionData()
        goToLogin(authentication)
    }


}
