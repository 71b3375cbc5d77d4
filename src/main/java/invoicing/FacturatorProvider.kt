package invoicing

import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.TaxConfig

object FacturatorProvider {
    /**
     * Delegates to Facturator.create, which picks the implementation for the given type.
     */
    @JvmStatic
    fun create(
        type: Facturator.FacturatorType,
        subsidiary: MerchantSettings,
        taxes: TaxConfig
    ): Facturator {
        return Facturator.create(type, subsidiary, taxes)
    }
}
