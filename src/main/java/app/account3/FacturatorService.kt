/*
 * Builds the facturator for the current subsidiary, mapped from the product catalog state whenever
 * the subsidiary LiveData changes. facturatorType is fixed at construction and decides which
 * facturator is produced.
 */
package app.account3

import androidx.lifecycle.LiveData
import app.resources3.mapPresent
import app.resources3.switchMapPresent
import com.model.ixvaza.checkout.facturators.Facturator
import invoicing.SubsidiaryFacturator
import invoicing.TaxedFacturator
import results.Resource

class FacturatorService(
    private val subsidiaryService: SubsidiaryService,
    private val inventoryService: ProductCatalogViewModel,
    private val facturatorType: Facturator.FacturatorType
) {

    /**
     * The expression after get() is evaluated again on every read of this property, not once per
     * service.
     */
    val facturators: LiveData<Resource<Facturator>>
        get() = subsidiaryService.subsidiaryLiveData.switchMapPresent { subsidiary ->
            inventoryService.getState().mapPresent { inventory ->
                when (facturatorType) {
                    // BASE ignores the inventory value and uses only the subsidiary.
                    Facturator.FacturatorType.BASE -> SubsidiaryFacturator(subsidiary)
                    // Only TAXES reads taxesInventory from the catalog state.
                    Facturator.FacturatorType.TAXES -> TaxedFacturator(subsidiary, inventory.taxesInventory)
                }
            }
        }
}
