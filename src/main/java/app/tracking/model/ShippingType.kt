/*
 * Gson maps the JSON strings box, truck and check to these constants.
 */
package app.tracking.model

import com.google.gson.annotations.SerializedName

enum class ShippingType {
    @SerializedName("box")
    BOX,
    @SerializedName("truck")
    TRUCK,
    @SerializedName("check")
    CHECK
}
