/*
 * Maps each reader model to the terminal configuration and the payment and refund capabilities to
 * use for it, with fallbacks for models that have no entry. Callers fill a
 * ReaderConfigurationsBuilder. Its build copies the per-model configuration map and builds the
 * capabilities. setDefaultConfiguration must be called before build. Lookups go through
 * getConfiguration for settings and through the two capability getters, which the
 * CardReadConfiguration helpers reuse.
 */
package app.terminal.config

import com.model.ixvaza.model.reader.ReaderModel
import java.io.Serializable

/**
 * Use this class to add all the configurations that you need to apply in order to perform transactions in the terminal.
 *
 * @property defaultConfiguration Default configuration to be applied when their is no particular configuration per reader model
 */
class ReaderConfigurations private constructor(
    private val transactionCapabilities: TransactionCapabilities,
    private val defaultConfiguration: TerminalConfiguration,
    private val modelMap: HashMap<ReaderModel, TerminalConfiguration>
) : Serializable {

    /**
     * Returns the model's own entry when one exists. Any model never passed to putConfiguration
     * gets defaultConfiguration, so the result is never null.
     */
    fun getConfiguration(model: ReaderModel): TerminalConfiguration {
        return modelMap[model] ?: defaultConfiguration
    }

    /**
     * An unregistered model gets a capabilities object with all four flags false rather than null,
     * so callers see no chip, NFC, fallback or PIN-on-swipe support.
     */
    fun getPaymentCapabilities(model: ReaderModel): ReaderCapabilities {
        return transactionCapabilities.paymentCapabilities[model] ?: ReaderCapabilities(
            isChipAvailable = false,
            isNfcAvailable = false,
            isFallbackAvailable = false,
            isPinAvailableOnSwipe = false
        )
    }

    /**
     * Uses the same all-false fallback as payments but reads the refund map, so a model registered
     * only for payments gets no refund capabilities.
     */
    fun getRefundCapabilities(model: ReaderModel): ReaderCapabilities {
        return transactionCapabilities.refundCapabilities[model] ?: ReaderCapabilities(
            isChipAvailable = false,
            isNfcAvailable = false,
            isFallbackAvailable = false,
            isPinAvailableOnSwipe = false
        )
    }

    /**
     * The EMV and NFC settings to load into a reader of this model.
     */
    fun getEmvNfcConfiguration(model: ReaderModel): TerminalConfiguration = getConfiguration(model)

    /**
     * Wraps the payment capabilities. getNonPaymentConfiguration below does the same with the
     * refund capabilities.
     */
    fun getPaymentConfiguration(model: ReaderModel) = CardReadConfiguration(getPaymentCapabilities(model))

    fun getNonPaymentConfiguration(model: ReaderModel) = CardReadConfiguration(getRefundCapabilities(model))

    class ReaderConfigurationsBuilder {
        private var defaultConfiguration: TerminalConfiguration? = null
        private val transactionCapabilitiesBuilder = TransactionCapabilities.TransactionCapabilitiesBuilder()
        private val configurationsByModel = HashMap<ReaderModel, TerminalConfiguration>()

        // A second call for the same model replaces the earlier configuration.
        fun putConfiguration(model: ReaderModel, configuration: TerminalConfiguration): ReaderConfigurationsBuilder {
            configurationsByModel[model] = configuration
            return this
        }

        fun addPaymentCapabilities(model: ReaderModel, capabilities: ReaderCapabilities): ReaderConfigurationsBuilder {
            transactionCapabilitiesBuilder.putPaymentCapabilities(model, capabilities)
            return this
        }

        fun addRefundCapabilities(model: ReaderModel, capabilities: ReaderCapabilities): ReaderConfigurationsBuilder {
            transactionCapabilitiesBuilder.putRefundCapabilities(model, capabilities)
            return this
        }

        fun setDefaultConfiguration(configuration: TerminalConfiguration): ReaderConfigurationsBuilder {
            this.defaultConfiguration = configuration
            return this
        }

        // requireNotNull throws IllegalArgumentException if setDefaultConfiguration was never
        // called. The model map is copied, so later puts on this builder do not change an instance
        // that was already built.
        fun build(): ReaderConfigurations {
            return ReaderConfigurations(
                transactionCapabilities = transactionCapabilitiesBuilder.build(),
                defaultConfiguration = requireNotNull(defaultConfiguration),
                modelMap = HashMap(this.configurationsByModel)
            )
        }
    }
}
