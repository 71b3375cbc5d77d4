package login

import android.content.Context
import android.content.Intent
import app.network.LoginView

/**
 * What the login screen (MaterialAbstractLoginActivity) asks of its presenter: the login itself,
 * the intent that opened the screen, and the results of the sub-flows it launches (terms,
 * biometrics, bank account checks).
 */
interface LoginPresenter {
    fun attachView(view: LoginView)
    fun handleIntent(intent: Intent)
    fun setContext(context: Context)
    fun login(username: String, password: String)
    fun refreshLogin()
    fun isLoginAfterWelcome(): Boolean
    fun hasHelpButton(): Boolean
    fun getHelpActivityClass(): Class<*>
    fun onBiometricSuccess()
    fun onBiometricEnabled()
    fun onTermsAccepted()
    fun onTermsRejected()
    fun onTermsAndConditionsAccepted()
    fun onTermsAndConditionsRejected()
    fun onSubFlowSucceeded()
    fun onSubFlowCancelled()
    fun onFirstCbuFailureFlowFinished(updateAllowed: Boolean)
    fun onSecondCbuFailureFlowFinished()
}
