/*
 * Company backed by a service list, with its payment type fixed at construction.
 */
package com.model.ixvaza.mitaVan.model

import app.payment3.CompanyPaymentType
import app.payment3.ServiceList

class ServicesCompany(
        id: Int,
        logoUrl: String?,
        title: String,
        name: String,
        private val servicesData : ServiceList,
        companyPaymentType: CompanyPaymentType
) : Company(id, logoUrl, title, name) {

    override val paymentType: CompanyPaymentType = companyPaymentType

    override fun hasSingleService(): Boolean {
        return servicesData.services.size == 1
    }

    override fun getServiceById(id: Int): Service? {
        // Returns the first service with that id, or null if there is none, so duplicate ids
        // resolve to the earliest entry.
        return servicesData.services.firstOrNull { it.id == id }
    }

    override fun getServices(): List<Service> {
        return servicesData.services
    }

    override fun getSingleService(): Service {
        // Throws IllegalStateException unless the list holds exactly one service, so an empty list
        // or a two-item list fails.
        if (!hasSingleService())
            throw IllegalStateException("Data constrains solo pueden ser accedidas directamente si es una compañia con un unico servicio")
        return servicesData.services[0]
    }

    override val type: CompanyType
        get() = CompanyType.Service
}
