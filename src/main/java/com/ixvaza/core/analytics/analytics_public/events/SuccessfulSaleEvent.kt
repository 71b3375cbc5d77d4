/*
 * Collects purchase details into an Android Bundle through a fluent builder, then wraps that
 * builder in an event whose params are read back as that same Bundle. Each with* call writes one
 * entry, under a companion constant except for the per-item fields. Since build() hands over the
 * builder itself, any with* call made after build() still changes the params the event returns.
 */
package com.ixvaza.core.analytics.analytics_public.events

import android.os.Bundle

class SuccessfulSaleEvent private constructor(private val builder: Builder) : Event {

    fun getParamsBundle(): Bundle = builder.bundle

    data class Builder(
        val bundle: Bundle = Bundle()
    ) {

        /**
         * Calling any with* setter twice with the same key replaces the earlier value, since
         * Bundle puts overwrite.
         */
        fun withTransactionId(transactionId: String) = apply {
            bundle.putString(transactionIDParams, transactionId)
        }

        fun withTotalAmount(totalAmount: Double) = apply {
            bundle.putDouble(valueParams, totalAmount)
        }

        /**
         * Null leaves the key out entirely; otherwise the flag is stored as an Int, so true
         * becomes 1 and false becomes 0.
         */
        fun withInterestInstallments(interestInstallments: Boolean?) = apply {
            interestInstallments?.let { bundle.putInt(interestInstallmentsParams, if (it) 1 else 0) }
        }

        fun withCurrency(currency: String) = apply {
            bundle.putString(currencyParams, currency)
        }

        fun withPaymentMethod(paymentMethod: String) = apply {
            bundle.putString(typeParams, paymentMethod)
        }

        /**
         * Each cart item becomes its own nested Bundle. The literal keys equal itemNameParams,
         * quantityParams and priceParams. An empty list still stores an empty array under "items".
         */
        fun withItems(items: List<CartItemAnalytics>) = apply {
            val itemBundles = items.map {
                Bundle().apply {
                    putString("item_name", it.name)
                    putInt("quantity", it.quantity)
                    putDouble("price", it.amount)
                }
            }
            bundle.putParcelableArray(itemsParams, itemBundles.toTypedArray())
        }

        /**
         * Null skips the key rather than storing a default, so a sale with no installment count
         * has no "installments" entry.
         */
        fun withInstallments(installments: Int?) = apply {
            installments?.let {
                bundle.putInt(installmentsParams, it)
            }
        }

        fun withReadMethod(readMethod: String) = apply {
            bundle.putString(readMethodParams, readMethod)
        }

        fun withUserEmail(userEmail: String) = apply {
            bundle.putString(userEmailParams, userEmail)
        }

        fun build() = SuccessfulSaleEvent(this)
    }

    companion object {
        const val defaultEventNamePurchase = "purchase"
        const val transactionIDParams = "transaction_id"
        const val screenNameParams = "screen_name"
        const val valueParams = "value"
        const val userIdParams = "user_id"
        const val interestInstallmentsParams = "interest_installments"
        const val currencyParams = "currency"
        const val typeParams = "type"
        const val userEmailParams = "user_email"
        const val itemsParams = "items"
        const val itemListNameParams = "item_list_name"
        const val searchTermParams = "search_term"
        const val itemNameParams = "item_name"
        const val itemCategoryParams = "item_category"
        const val priceParams = "price"
        const val quantityParams = "quantity"
        const val installmentsParams = "installments"
        const val readMethodParams = "read_method"
    }

    class CartItemAnalytics(
        val name: String,
        val amount: Double,
        val quantity: Int
    )
}
