/*
 * Company whose only service is built from its own id, name, title and recharge constraints, so it
 * always reports a single service.
 */
package com.model.ixvaza.mitaVan.model

import app.payment3.CompanyPayment
import app.payment3.CompanyPaymentType

class RechargeCompany (
    id: Int,
    logoUrl: String?,
    title: String,
    name: String,
    private val rechargeData: CompanyPayment,
    val placeholder : String?
) : Company(id, logoUrl, title, name) {

    override val paymentType: CompanyPaymentType
        get() = rechargeData.companyPaymentType

    override val type: CompanyType
        get() = CompanyType.Recharge

    override fun getServiceById(id: Int): Service? {
        // Only the company's own id matches; any other id gives null.
        return if (this.id == id) getSingleService() else null
    }

    override fun getServices(): List<Service> {
        return listOf(getSingleService())
    }

    override fun hasSingleService(): Boolean {
        return true
    }

    override fun getSingleService(): Service {
        // Builds a new Service on each call; data-class equality keeps the results equal.
        return Service(id, name, title, rechargeData.constraints)
    }
}
