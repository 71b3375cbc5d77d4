package login

import android.content.Context
import android.content.Intent
import app.network.LoginView
import app.welrodex.WelroDexHandler

/**
 * What the login screen (MaterialAbstractLoginActivity) and the splash (MaterialSplashActivity,
 * which injects it as SplashPresenter) ask of their presenter: the login itself, the intent that
 * opened the screen, and the results of the sub-flows they launch (terms, biometrics, bank account
 * checks).
 */
interface LoginPresenter {
    fun attachView(view: LoginView)
    fun handleIntent(intent: Intent?)
    fun setContext(context: Context)
    fun login(username: String, password: String)
    fun refreshLogin()
    fun start()
    fun setWelroDexHandler(router: WelroDexHandler)
    fun getVersionText(): String?
    fun isLoginAfterWelcome(): Boolean
    fun hasHelpButton(): Boolean
    fun getHelpActivityClass(): Class<*>?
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
