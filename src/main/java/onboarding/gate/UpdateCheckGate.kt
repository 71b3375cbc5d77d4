/*
 * Chain step that checks the app version against the minimum in the login settings. It completes
 * when no update is needed; otherwise it reports through UpdateCheckCallback and leaves the chain
 * paused.
 */
package onboarding.gate

import app.chain.BaseChainableOperation
import app.chain.ChainableOperation
import com.model.ixvaza.model.MaterialLoginData
import utils.AppVersionChecker

class UpdateCheckGate(
    private val loginData: MaterialLoginData,
    private val updateCheckerCallback: UpdateCheckCallback
) : BaseChainableOperation() {

    interface UpdateCheckCallback {
        fun onUpdateRequired(loginData: MaterialLoginData)
        fun onUpdateCheckFailed()
    }


    override fun perform(callback: ChainableOperation.CompletionCallback) {
        val minimumVersion = loginData.appSettings.minimumVersion()
        val shouldUpdate: Boolean = try {
            AppVersionChecker.hasToUpdateVersion(minimumVersion)
        } catch (e: Exception) {
            // Any exception from the check reports a failure and returns without completing the
            // chain or deciding on an update.
            e.printStackTrace()
            updateCheckerCallback.onUpdateCheckFailed()
            return
        }

        if (shouldUpdate) {
            updateCheckerCallback.onUpdateRequired(loginData)
        } else {
            callback.onComplete()
        }
    }
}
