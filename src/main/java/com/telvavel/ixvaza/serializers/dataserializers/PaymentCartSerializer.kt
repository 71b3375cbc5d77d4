/*
 * Serializes a sale cart for a payment request. The map holds the rounded cart base as the total,
 * the currency code, the user id, cash fields for cash payments, and a saleInformationJson string.
 * buildSaleInformation nests item lines, discounts and the taxes from buildTaxes into one JSON
 * object. Every amount in it is computed by the facturator and passed through moneyRounder. The
 * secondary constructor uses the subsidiary's default currency from the login data.
 */
package com.telvavel.ixvaza.serializers.dataserializers

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.FixedDiscount
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.PercentageDiscount
import rounding.MoneyRounder
import java.util.HashMap

internal class PaymentCartSerializer(
    private val moneyRounder: MoneyRounder,
    private val cart: MaterialSaleCart,
    private val currency: MaterialCurrency,
    private val facturator: Facturator,
    private val isCashPayment: Boolean,
    private val loginData: MaterialLoginData
) : DataSerializer {

    constructor(
        moneyRounder: MoneyRounder,
        cart: MaterialSaleCart,
        loginData: MaterialLoginData,
        facturator: Facturator,
        isCashPayment: Boolean,
    ) : this(
        moneyRounder,
        cart,
        loginData.subsidiary.defaultCurrency,
        facturator,
        isCashPayment,
        loginData
    )

    /**
     * totalAmount comes from the caller's cart base. tipAmount and cashbackAmount are read from
     * the facturator's total and taxTotal, and cashbackAmount is added only when taxTotal is
     * nonzero.
     */
    private fun buildSaleInformation(totalAmount: MaterialMoney): JsonObject {
        return JsonObject().apply {
            addProperty("totalAmount", moneyRounder.round(totalAmount).amountOrZero.toString())
            addProperty("tipAmount", moneyRounder.round(facturator.total).amountOrZero.toString())

            if (!facturator.taxTotal.isZero()) {
                addProperty("cashbackAmount", moneyRounder.round(facturator.taxTotal).amountOrZero.toString())
            }

            val itemsArray = JsonArray()
            // Each cart entry becomes one item whose count is converted with toInt(). productPrice
            // is the facturator total for one unit, and totalAmount is the total for that
            // quantity; for example, quantity 3 asks calculateProductTotal(product, 3).
            cart.itemCounts.entries.forEach { (product, itemCount)->
                val productQuantity = itemCount.toInt()
                val itemObject = JsonObject().apply {
                    // Exempt products are sent as custom amounts without productId or productHash.
                    if (!product.isExempt) {
                        addProperty("productId", product.id)
                        addProperty("productHash", product.unit)
                    }

                    addProperty("productName", product.name)
                    addProperty("productBackgroundColor", product.label)
                    addProperty("isCustomAmount", product.isExempt)
                    addProperty("quantity", productQuantity)
                    addProperty("productPrice", moneyRounder.round(facturator.calculateProductTotal(product, 1)).amountOrZero)
                    addProperty("totalAmount", moneyRounder.round(facturator.calculateProductTotal(product, productQuantity)).amountOrZero)
                    if (product.code != null)
                        addProperty("productDescription", product.code)
                }
                itemsArray.add(itemObject)
            }
            add("items", itemsArray)

            val discountsArray = JsonArray()
            cart.allDiscounts.forEach { discount->
                val discountObject = JsonObject().apply {
                    addProperty("discountId", discount.id)
                    addProperty("discountName", discount.name)
                    // Fixed discounts send their rounded amount with percentage 0. Percentage
                    // discounts send percentage divided by 100 with amount 0. Any other discount
                    // type sends only its id and name.
                    when (discount) {
                        is FixedDiscount -> {
                            addProperty("discountPercentage", 0)
                            addProperty("discountAmount", moneyRounder.round(discount.amount).amountOrZero)
                        }
                        is PercentageDiscount -> {
                            addProperty("discountPercentage", discount.percentage / 100)
                            addProperty("discountAmount", 0)
                        }
                        else -> {}
                    }
                }
                discountsArray.add(discountObject)
            }
            add("discounts", discountsArray)

            add("taxes", buildTaxes())
        }
    }

    /**
     * Emits one object per tax returned by getTaxesByCart, named by tax.type.name and carrying its
     * rounded amount.
     */
    private fun buildTaxes(): JsonArray {
        return JsonArray().apply {
            facturator.getTaxesByCart(cart).forEach { (tax, taxAmount) ->
                add(JsonObject().apply {
                    addProperty("name", tax.type.name)
                    addProperty("amount", moneyRounder.round(taxAmount).amountOrZero)
                })
            }
        }
    }

    /**
     * The cart base is computed once and reused for totalAmount, totalCash and the sale
     * information, so all three carry the same rounded value.
     */
    override fun serialize(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            val cartBase = facturator.calculateCartBase(cart)
            put("totalAmount", moneyRounder.round(cartBase).amountOrZero.toString())
            put("currency", currency.code)
            put("userId", loginData.user.userId.toString())

            if (isCashPayment) {
                put("paymentMethod", IxvazaConstants.PAYMENT_TYPE_CASH)
                put("totalCash", moneyRounder.round(cartBase).amountOrZero.toString())
            }

            put("saleInformationJson", buildSaleInformation(cartBase).toString())
            // Removing null entries from the values view also drops their keys from the map.
            @Suppress("ReturnValueIgnored")
            values.removeAll(setOf<String?>(null))
        }
    }
}
