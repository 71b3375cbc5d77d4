package app.network

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.model.ixvaza.model.MaterialLoginData
import results.ResourceError

/**
 * The screen that a login presenter (login.LoginPresenter) drives: the splash and the login
 * screen. Both are lifecycle owners, so the presenter observes its results with the view.
 */
interface LoginView : LifecycleOwner {
    val lifecycleOwner: LifecycleOwner

    /** The login data arrived. */
    fun onLoginDataRetrieved(retrievedLoginData: MaterialLoginData)

    /** Opens the screen that follows the login. */
    fun openIntent(intent: Intent)

    /** An error to show inline; null only hides the progress. */
    fun onMessageShown(message: String?)

    /** The credentials were wrong. */
    fun onCancelled()

    /** The login needs an OTP: the user and the OTP's expiry. */
    fun onLoginSuccess(user: String?, timestamp: Long?)

    /** An error with a code, shown as a dialog. */
    fun showErrorCode(code: ResourceError.ErrorCode, title: String, message: String)

    /** The installed version is below the minimum one. */
    fun showUpdateDialog(updateTitle: String, updateMessage: String, urlPlayStore: String)

    /** Starts an onboarding screen of the post-login chain. */
    fun onIntentReceived(intent: Intent?)

    /** The login terms and conditions. */
    fun showTermsLogin()

    /** The general terms and conditions. */
    fun showTermsAndConditions()

    /** Offers to enable the biometric login. */
    fun showBiometricEnable()

    /** Asks for the biometric login of a user who enabled it. */
    fun showBiometricLogin()

    fun continueFirstCbuFailureFlow()
    fun continueSecondCbuFailureFlow()
}
