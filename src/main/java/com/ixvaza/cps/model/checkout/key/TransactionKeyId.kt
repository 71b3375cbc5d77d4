/*
 * Wraps a key id string that Gson maps from the JSON field "id".
 */
package com.ixvaza.cps.model.checkout.key

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TransactionKeyId(
    @SerializedName("id")
    val id: String
) : Serializable
