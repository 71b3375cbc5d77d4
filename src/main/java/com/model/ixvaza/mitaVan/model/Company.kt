/*
 * Abstract serializable company whose services a payment flow browses; subclasses choose the kind,
 * the payment type, and how services are stored and looked up.
 */
package com.model.ixvaza.mitaVan.model

import app.payment3.CompanyPaymentType
import java.io.Serializable

abstract class Company(
    val id: Int,
    val logoUrl: String?,
    val title: String,
    val name : String
) : Serializable {

    enum class CompanyType {
        Service, Recharge
    }

    abstract val type : CompanyType

    abstract val paymentType: CompanyPaymentType

    abstract fun getServices() : List<Service>

    abstract fun getSingleService() : Service
    abstract fun hasSingleService() : Boolean

    abstract fun getServiceById(id : Int) : Service?
}
