/*
 * Holds per-model reader capabilities for payments and for refunds in separate maps, so one model
 * can differ between the two. Instances come only from TransactionCapabilitiesBuilder. Its
 * internal build copies both maps into the new instance.
 */
package app.terminal.config

import com.model.ixvaza.model.reader.ReaderModel
import java.io.Serializable

class TransactionCapabilities private constructor(
    val paymentCapabilities: MutableMap<ReaderModel, ReaderCapabilities>,
    val refundCapabilities: MutableMap<ReaderModel, ReaderCapabilities>
) : Serializable {

    class TransactionCapabilitiesBuilder {
        private val paymentCapabilities: HashMap<ReaderModel, ReaderCapabilities> = HashMap()
        private val refundCapabilities: HashMap<ReaderModel, ReaderCapabilities> = HashMap()

        /**
         * A repeated put for the same model overwrites the earlier entry. The builder is returned
         * so that calls can be chained.
         */
        fun putPaymentCapabilities(model: ReaderModel, capabilities: ReaderCapabilities):TransactionCapabilitiesBuilder {
            paymentCapabilities[model] = capabilities
            return this
        }

        fun putRefundCapabilities(model: ReaderModel, capabilities: ReaderCapabilities):TransactionCapabilitiesBuilder {
            refundCapabilities[model] = capabilities
            return this
        }

        internal fun build(): TransactionCapabilities {
            // Both maps are copied, so later puts on this builder do not reach instances it has
            // already built. ReaderConfigurationsBuilder keeps using one builder across builds.
            return TransactionCapabilities(HashMap(paymentCapabilities), HashMap(refundCapabilities))
        }
    }
}
