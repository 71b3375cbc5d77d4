/*
 * Talks to DiscountsInterface for the logged-in user: it deletes the discount held in discount, or
 * saves a discount under its id. A save stores the server's result back into discount, so later
 * calls act on the saved one.
 */
package repositories

import android.content.res.Resources
import com.ixvaza.api.LegacyApiCallback
import com.model.ixvaza.model.FixedDiscount
import com.model.ixvaza.model.MaterialDiscount
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.PercentageDiscount
import com.telvavel.ixvaza.ApiClientModule
import com.telvavel.ixvaza.interfaces.DiscountsInterface
import model.MaterialMoneyHelper
import okhttp3.ResponseBody

/**
 * Saves and deletes the merchant's discounts; [discount] is the one being edited (null for a new
 * one).
 */
class DiscountRepository(private val loginData: MaterialLoginData, private val resources: Resources) {

    var discount: MaterialDiscount? = null

    /**
     * A getter, so each access creates a new service.
     */
    private val discountsApi get() = ApiClientModule.serviceGenerator.createService(DiscountsInterface::class.java)

    interface deleteCallback {
        fun onDeleteSuccess(data: ResponseBody)
        fun onError(error: String)
        fun onSessionExpired(message: String)
    }

    interface saveCallback {
        fun onSaveSuccess(data: MaterialDiscount)
        fun onError(error: String)
        fun onSessionExpired(message: String)
    }

    /**
     * Deletes the discount being edited.
     */
    fun getRetrofitDeleteCall(callback: deleteCallback) {
        // discount must be set before this call; if it is null, the !! throws at once and no
        // request is sent.
        discountsApi.deleteDiscounts(loginData.user.userId, discount!!.id.toString())
            .enqueue(object : LegacyApiCallback<ResponseBody>(resources) {
                override fun onSuccess(data: ResponseBody) = callback.onDeleteSuccess(data)
                override fun onError(message: String) = callback.onError(message)
                override fun onExpiredSession(message: String) = callback.onSessionExpired(message)
            })
    }

    /**
     * One request serves both kinds of discount. A percentage of 15 is sent as 0.15 with amount
     * 0.0 and no currency. A fixed discount sends its raw amount and currency with percentage 0.0.
     * An id of 0 is sent when no discount is being edited.
     */
    fun getRetrofitSaveCall(discountToSave: MaterialDiscount, callback: saveCallback) {
        val fixedAmount = (discountToSave as? FixedDiscount)?.amount
        val percentage = (discountToSave as? PercentageDiscount)?.percentage ?: 0.0
        discountsApi.saveDiscount(
            loginData.user.userId,
            discount?.id ?: 0,
            discountToSave.name,
            fixedAmount?.let { MaterialMoneyHelper.getRawAmount(it) } ?: 0.0,
            percentage / 100,
            fixedAmount?.let { MaterialMoneyHelper.getRawCurrencyCode(it) }
        ).enqueue(object : LegacyApiCallback<MaterialDiscount>(resources) {
            override fun onSuccess(data: MaterialDiscount) {
                // Kept so that a second save sends the returned id and a delete can target it.
                discount = data
                callback.onSaveSuccess(data)
            }
            override fun onError(message: String) = callback.onError(message)
            override fun onExpiredSession(message: String) = callback.onSessionExpired(message)
        })
    }
}
