/*
 * Computes product and cart amounts in the subsidiary's selected currency without applying any
 * taxes. A cart total starts from zero and folds each product and its count through totalFor. It
 * then passes the result through every coupon and then every discount, each with a count of 1.
 * Base amounts reuse these totals, and the tax breakdown is always empty.
 */
package invoicing

import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialDiscount
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialProduct
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.TaxBase

/**
 * Facturator that computes totals without applying any taxes.
 */
class SubsidiaryFacturator(private var subsidiary: MerchantSettings): Facturator {

    /**
     * Both running totals start at zero in the currency chosen at construction, and setSubsidiary
     * does not reset them.
     */
    override var total: MaterialMoney = MaterialMoney(0.0, subsidiary.selectedCurrency)
    override var taxTotal:MaterialMoney = MaterialMoney(0.0, subsidiary.selectedCurrency)

    private fun applyDiscounts(subtotal: MaterialMoney, discounts: java.util.ArrayList<out MaterialDiscount>): MaterialMoney {
        // Each discount receives the running amount and returns the next one, so list order
        // decides the order in which discounts apply.
        return discounts.fold(subtotal, {total, discount -> discount.totalFor(total, 1) })
    }

    private fun applyProducts(productsHashmap: LinkedHashMap<MaterialProduct, Int>, subtotal: MaterialMoney): MaterialMoney {
        return productsHashmap.entries.fold(subtotal, {total, entry -> entry.key.totalFor(total, entry.value)})
    }

    private fun emptyTotal(saleCart: MaterialSaleCart): MaterialMoney = MaterialMoney(0.0, subsidiary.selectedCurrency)

    override fun calculateProductTotal(product: MaterialProduct, count: Int): MaterialMoney {
        return productTotal(product, count)
    }

    override fun calculateCartTotal(saleCart: MaterialSaleCart): MaterialMoney {
        // Coupons are applied before discounts, and both act on the products subtotal.
        return applyDiscounts(applyDiscounts(applyProducts(saleCart.itemCounts, MaterialMoney(0.0, subsidiary.selectedCurrency)), saleCart.coupons), saleCart.discounts)
    }


    override fun setSubsidiary(newSubsidiary: MerchantSettings) {
        // Later zero starting values use the new subsidiary's selected currency.
        subsidiary = newSubsidiary
    }

    fun productTotal(product: MaterialProduct, count: Int): MaterialMoney = product.totalFor(MaterialMoney(0.0, subsidiary.selectedCurrency), count)

    /**
     * Returns the base for a given product
     */
    override fun calculateProductBase(product: MaterialProduct, count: Int): MaterialMoney = productTotal(product, count)

    /**
     * Returns the base for a given cart
     */
    override fun calculateCartBase(saleCart: MaterialSaleCart): MaterialMoney = calculateCartTotal(saleCart).add(total).add(taxTotal).add(emptyTotal(saleCart))

    /**
     * No taxes are computed here, so the map is always empty.
     */
    override fun getTaxesByCart(saleCart: MaterialSaleCart): Map<TaxBase, MaterialMoney> {
        return emptyMap()
    }
}
