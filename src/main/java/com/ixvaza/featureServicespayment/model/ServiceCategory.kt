/*
 * Titled, serializable group of services with a name search over them.
 */
package com.ixvaza.featureServicespayment.model

import java.io.Serializable

data class ServiceCategory(val id: String,
                           val detailsURI: String? = "",
                           val type: String,
                           val title: String,
                           val services: List<Service>) : Serializable {

    companion object {
        const val MAX_SERVICE_ITEMS = 6
    }

    /**
     * Matches a substring of each name, ignoring case by default; an empty input keeps every
     * service, because contains("") is always true.
     */
    fun searchServices(input: String, ignoreCase: Boolean = true): List<Service> =
        services.filter { it.name.contains(input, ignoreCase) }

}
