/*
 * Holds a currency, an exchange rate and a total transaction amount, each nullable, read from
 * same-named JSON fields by Gson and Serializable.
 */
package app.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DccModel (
    @SerializedName("currency")
    var currency: String?,
    @SerializedName("exchangeRate")
    var exchangeRate: Double?,
    @SerializedName("totalTransactionAmount")
    var totalTransactionAmount: Double?
): Serializable
