/*
 * Chain step that asks the provider for an onboarding intent of the given type. If one exists, the
 * host launches it and the chain pauses until completeNavigation(); otherwise the step completes
 * at once.
 */
package onboarding.gate

import android.content.Context
import android.content.Intent
import app.chain.BaseChainableOperation
import app.chain.ChainableOperation
import onboarding.OnboardingIntentProvider
import onboarding.OnBoardingType

class OnboardingNavigationGate(
    private val context: Context,
    private val type: OnBoardingType,
    private val onBoardingNavigation: OnboardingIntentProvider,
    private val mustShowCallback: MustShowCallback
) : BaseChainableOperation() {

    interface MustShowCallback {
        fun launchIntent(intent: Intent)
    }


    private var pendingCallback: ChainableOperation.CompletionCallback? = null

    override fun perform(callback: ChainableOperation.CompletionCallback) {
        val intent = onBoardingNavigation.getOnboardingIntent(context, type)
        if (intent != null) {
            mustShowCallback.launchIntent(intent)
            // Stored only when an intent was launched, so calling completeNavigation() with no
            // pending launch does nothing.
            pendingCallback = callback
        } else {
            callback.onComplete()
        }

    }

    fun completeNavigation() {
        pendingCallback?.onComplete()
    }
}
