/*
 * Holds one payment plan's id, name and installment list, read from JSON by the exposed serialized
 * names. The setters are internal to the module.
 */
package com.model.ixvaza.settings.payment_terms.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel
@Keep
class Plan(
    id: Int,
    name: String,
    installments: ArrayList<Installment>
) {
    @SerializedName("id")
    @Expose
    var id: Int = id
        internal set

    @SerializedName("name")
    @Expose
    var name: String = name
        internal set

    @SerializedName("installments")
    @Expose
    var installments: ArrayList<Installment> = installments
        internal set

    /**
     * Defaults of 0, an empty name and an empty list let the parcel reader create an instance and
     * then set its fields by reflection.
     */
    constructor() : this(
        id = 0,
        name = "",
        installments = ArrayList()
    )
}
