/*
 * Holds one installment option's number, commission and name, read from JSON by the exposed
 * serialized names. The setters are internal to the module.
 */
package com.model.ixvaza.settings.payment_terms.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel
@Keep
class Installment(
    number: Int,
    commission: Double,
    name: String
) {
    @SerializedName("number")
    @Expose
    var number: Int = number
        internal set

    @SerializedName("commission")
    @Expose
    var commission: Double = commission
        internal set

    @SerializedName("name")
    @Expose
    var name: String = name
        internal set

    /**
     * Gives zero and empty defaults so the parcel reader can create an instance and then set each
     * field by reflection.
     */
    constructor() : this(0, 0.0, "")
}
