/*
 * Holds an icon, a serial number and a type as non-null strings, read from same-named JSON fields
 * by Gson and Serializable.
 */
package app.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TransactionUsedReader(
    @SerializedName("icon")
    var icon: String,
    @SerializedName("serialNumber")
    var serialNumber: String,
    @SerializedName("type")
    var type:String
): Serializable
