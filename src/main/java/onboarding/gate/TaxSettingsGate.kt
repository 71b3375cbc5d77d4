/*
 * Chain step that, when the app configuration enables the tax settings API, fetches the tax
 * configuration, stores it on the MerchantSettings and then continues the chain. Without the API,
 * it continues at once.
 */
package onboarding.gate

import android.content.Context
import app.chain.BaseChainableOperation
import app.chain.ChainableOperation
import com.telvavel.ixvaza.ApiClientModule
import com.telvavel.ixvaza.interfaces.SubsidiaryInterface
import com.ixvaza.api.LegacyApiCallback
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.TaxConfiguration

class TaxSettingsGate(
    private val subsidiary: MerchantSettings,
    private val appConfiguration: AppConfiguration,
    private val taxSettingsCallback: TaxSettingsCallback,
    private val context: Context
) : BaseChainableOperation() {

    override fun perform(callback: ChainableOperation.CompletionCallback) {
        if (appConfiguration.hasTaxSettingsApi) {
            ApiClientModule.serviceGenerator.createService(SubsidiaryInterface::class.java)
                .getTaxSettings().enqueue(object :
                    LegacyApiCallback<TaxConfiguration>(context.resources) {
                    override fun onSuccess(data: TaxConfiguration) {
                        // Taxes are written before onComplete, so later steps see the fetched
                        // configuration.
                        subsidiary.taxes = data
                        callback.onComplete()
                    }
                    // Neither failure path calls onComplete, so the chain does not advance after
                    // an error.
                    override fun onError(message: String) {
                        taxSettingsCallback.onTaxSettingsError(message)
                    }

                    override fun onExpiredSession(message: String) {
                        taxSettingsCallback.onSessionExpired(message)
                    }
                })
        } else {
            callback.onComplete()
        }
    }


    /**
     * Implemented by the host to react to a failed fetch or an expired session.
     */
    interface TaxSettingsCallback {
        fun onTaxSettingsError(message: String)
        fun onSessionExpired(message: String)
    }
}
