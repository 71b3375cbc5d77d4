/*
 * Computes prices, taxes and bases for products and carts from the taxes stored in a TaxConfig
 * plus the subsidiary's global percent taxes. taxesByProduct builds a per-unit map from tax
 * setting to amount. scaledTaxes multiplies that map by the item count, and the sum helpers filter
 * it with a predicate and add it up over the cart. Included (applicable) taxes are taken out of
 * totals and excluded ones are added to bases. applyTax rewrites the stored taxes that later calls
 * read.
 */
package invoicing

import app.vat.Vat
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.CustomAmountProduct
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialProduct
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.PercentTax
import com.model.ixvaza.model.RateTax
import com.model.ixvaza.model.TaxBase
import com.model.ixvaza.model.TaxConfig
import com.model.ixvaza.model.TaxedAmount

class TaxedFacturator(private var subsidiary: MerchantSettings, private val taxesInventory: TaxConfig) : Facturator {

    override var total: MaterialMoney = MaterialMoney(0.0, subsidiary.selectedCurrency)
    override var taxTotal: MaterialMoney = MaterialMoney(0.0, subsidiary.selectedCurrency)

    /**
     * Amounts are per unit and computed on product.amount. Because put replaces by key, a later
     * tax with the same setting overwrites an earlier one.
     */
    private fun taxesByProduct(product: MaterialProduct) : MutableMap<TaxBase, MaterialMoney> {
        val taxDistribution = mutableMapOf<TaxBase, MaterialMoney>()
        var baseAmount = product.amount

        // Fixed-amount taxes are computed on the unit price and keyed by their setting.
        taxesInventory.getTaxes(product).filterIsInstance<TaxedAmount>().forEach {
            val taxAmount = it.applyTo(product.amount)
            taxDistribution.put(it.setting, taxAmount)

            if (it.setting.isApplicable) {
                baseAmount = baseAmount.subtract(taxAmount)
            }
        }

        val productTaxes = taxesInventory.getTaxes(product).filterIsInstance<RateTax>().toMutableList()
        val taxConfig = getTaxSettings()

        // Global percent taxes are turned into RateTax values and joined with the product's own
        // rate taxes.
        productTaxes.addAll(
                taxConfig.globalTaxes.filterIsInstance<PercentTax>().map { RateTax(it, it.percentage)}
        )

        // Included rate taxes are extracted from the price using their combined rate
        val totalRate = productTaxes.filter { it.setting.isApplicable }.map { it.rate }.sum()

        // Each call to grossTax gets the unit price and the sum of all included rates; with
        // included rates 10 and 5, totalRate is 15 for both.
        productTaxes.filter { it.setting.isApplicable }.forEach {
            val rateTax = it.grossTax(product.amount, totalRate)
            taxDistribution.put(it.setting, rateTax)
            baseAmount = baseAmount.subtract(rateTax)
        }

        // Excluded rate taxes are computed with applyTo on the unit price, not with the combined
        // rate.
        productTaxes.filterNot { it.setting.isApplicable }.forEach {
            taxDistribution.put(it.setting, it.applyTo(product.amount))
        }
        return taxDistribution
    }

    /**
     * Scales each per-unit amount by the count; for example, a per-unit tax of 2 with count 3
     * gives 6.
     */
    private fun scaledTaxes(product: MaterialProduct, count: Int) : Map<TaxBase, MaterialMoney>
            = taxesByProduct(product).mapValues { it.value.multiply(count) }

    /**
     * Sums the filtered taxes of every cart line; an empty cart yields zero in the selected
     * currency.
     */
    private fun sumFiltered(cart: MaterialSaleCart, predicate:(TaxBase) -> Boolean ) : MaterialMoney =
            cart.itemCounts.map {  sumProductTaxesFiltered(it.key, it.value, predicate) }.fold(MaterialMoney(0.0, subsidiary.selectedCurrency)){ total, nextTaxTotal -> total.add(nextTaxTotal)}

    private fun sumProductTaxesFiltered(product: MaterialProduct, count: Int, predicate:(TaxBase) -> Boolean ) : MaterialMoney {
        return scaledTaxes(product, count).filter { predicate(it.key) }.values.fold(MaterialMoney(0.0, subsidiary.selectedCurrency)){ total, nextTaxTotal -> total.add(nextTaxTotal)}
    }

    private fun clearTaxes(cart: MaterialSaleCart) = cart.itemCounts.keys.forEach {
        taxesInventory.removeTaxes(it)
    }

    private fun cartSubtotal(saleCart: MaterialSaleCart) : MaterialMoney
            = saleCart.itemCounts.entries.fold(MaterialMoney(0.0, subsidiary.selectedCurrency)) { total, (product, count) ->
            product.totalFor(total, count)
            }

    /**
     * Subtracts only included taxes from price times count, so excluded taxes leave this total
     * unchanged.
     */
    override fun calculateProductTotal(product: MaterialProduct, count: Int) : MaterialMoney {
        val totalTaxAmount = sumProductTaxesFiltered(product, count, IncludedTaxPredicate)
        return product.amount.multiply(count).subtract(totalTaxAmount)
    }

    override fun calculateCartTotal(saleCart: MaterialSaleCart): MaterialMoney {
        val subtotalByProducts = cartSubtotal(saleCart)
        // TaxSettingPredicate keeps the same settings as IncludedTaxPredicate, so only included
        // taxes are subtracted.
        val totalTaxesByProducts = sumFiltered(saleCart, TaxSettingPredicate)
        return subtotalByProducts.subtract(totalTaxesByProducts)
    }


    /**
     * Replaces every cart product's stored taxes with one applicable rate tax built from the Vat's
     * id, name and percentage.
     */
    fun applyTax(tax: Vat, saleCart: MaterialSaleCart) {
        val taxSetting = PercentTax(tax.id.toString(), tax.name, tax.percentAmount, "", true)
        val rateTax = RateTax(taxSetting, tax.percentAmount)
        clearTaxes(saleCart)
        saleCart.itemCounts.forEach {
            val product = it.key
            // Exempt products are stored as custom taxes and must be CustomAmountProduct
            // instances, otherwise the cast throws.
            if(product.isExempt) {
                taxesInventory.setCustomTaxes(product as CustomAmountProduct, listOf(rateTax))
            } else {
                taxesInventory.setProductTaxes(product, arrayListOf(rateTax))
            }
        }
    }

    override fun setSubsidiary(newSubsidiary: MerchantSettings) {
        subsidiary = newSubsidiary
    }

    override fun calculateProductBase(product: MaterialProduct, count: Int): MaterialMoney = product.totalFor(MaterialMoney(0.0, subsidiary.selectedCurrency), count)

    /**
     * Adds total, taxTotal and the excluded taxes to the untaxed subtotal.
     */
    override fun calculateCartBase(saleCart: MaterialSaleCart): MaterialMoney {
        val subtotalsByProducts = cartSubtotal(saleCart)
        val totalTaxAmount = sumFiltered(saleCart, ExcludedTaxPredicate)
        return subtotalsByProducts.add(total).add(taxTotal).add(totalTaxAmount)
    }

    fun allTaxes(saleCart: MaterialSaleCart) : MaterialMoney {
        return sumFiltered(saleCart, AllTaxPredicate)
    }

    fun getTaxSettings() = subsidiary.taxes

    /**
     * Merges the per-line tax maps, adding amounts when several products share a tax setting.
     */
    override fun getTaxesByCart(saleCart: MaterialSaleCart): Map<TaxBase, MaterialMoney> {
        var taxDistribution = mutableMapOf<TaxBase,MaterialMoney>()
        saleCart.itemCounts.forEach {
            scaledTaxes(it.key, it.value).forEach {
                val previousTaxes = taxDistribution[it.key] ?: MaterialMoney(0.0, subsidiary.selectedCurrency)
                taxDistribution.put(it.key, previousTaxes.add(it.value))
            }
        }
        return taxDistribution
    }
}
