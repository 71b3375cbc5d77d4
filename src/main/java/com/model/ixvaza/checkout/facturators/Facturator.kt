/*
 * Defines the calculator of product and cart amounts in base and total forms, with a tax breakdown
 * per TaxBase. Implementations also hold mutable total and taxTotal values, which the default
 * setters write. The companion factory picks the implementation by FacturatorType.
 */
package com.model.ixvaza.checkout.facturators

import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialProduct
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.TaxBase
import com.model.ixvaza.model.TaxConfig
import invoicing.SubsidiaryFacturator
import invoicing.TaxedFacturator
import java.io.Serializable

interface Facturator : Serializable {
    fun calculateProductBase(product: MaterialProduct, count: Int): MaterialMoney
    fun calculateProductTotal(product: MaterialProduct, count: Int): MaterialMoney
    fun calculateCartBase(saleCart: MaterialSaleCart): MaterialMoney
    fun calculateCartTotal(saleCart: MaterialSaleCart): MaterialMoney
    var taxTotal: MaterialMoney
    fun getTaxesByCart(saleCart: MaterialSaleCart): Map<TaxBase, MaterialMoney>
    var total: MaterialMoney
    fun setPaidAmount(total: MaterialMoney) {
        this.total = total
    }

    /**
     * The refunded amount (the cashback) is kept as taxTotal.
     */
    fun setRefundAmount(amount: MaterialMoney) {
        taxTotal = amount
    }
    fun setSubsidiary(subsidiary: MerchantSettings)

    enum class FacturatorType {
        BASE,
        TAXES
    }

    companion object FacturatorFactory {
        /**
         * BASE ignores taxesInventory and builds a SubsidiaryFacturator, while TAXES builds a
         * TaxedFacturator from both arguments. The when is exhaustive over the enum, so a new type
         * needs a branch here before the code compiles.
         */
        fun create(type: FacturatorType, subsidiary: MerchantSettings, taxesInventory: TaxConfig): Facturator {
            return when (type) {
                FacturatorType.BASE -> SubsidiaryFacturator(subsidiary)
                FacturatorType.TAXES -> TaxedFacturator(subsidiary, taxesInventory)
            }
        }
    }
}
