/*
 * Chain step that continues at once when biometric login is disabled; otherwise it asks the host
 * for a biometric prompt and waits for complete().
 */
package onboarding.gate

import app.chain.BaseChainableOperation
import app.chain.ChainableOperation
import com.ixvaza.onboarding.biometric.hardware.model.BiometricLoginSavedState

class BiometricLoginGate(
    private val showBiometricLoginFeature: BiometricLoginSavedState,
    private val biometricLoginCallback: BiometricLoginCallback
) : BaseChainableOperation() {

    /**
     * Set by perform; calling complete() before perform throws, because this property is still
     * uninitialized.
     */
    private lateinit var pendingCallback: ChainableOperation.CompletionCallback

    interface BiometricLoginCallback {
        fun showBiometricPrompt()
    }

    override fun perform(callback: ChainableOperation.CompletionCallback) {
        pendingCallback = callback
        when (showBiometricLoginFeature) {
            BiometricLoginSavedState.DISABLED -> callback.onComplete()
            // ENABLED and NONE both prompt and leave the chain paused; any other state neither
            // prompts nor completes.
            BiometricLoginSavedState.ENABLED,
            BiometricLoginSavedState.NONE -> biometricLoginCallback.showBiometricPrompt()
            else -> { }
        }
    }

    fun complete() {
        pendingCallback.onComplete()
    }

}
