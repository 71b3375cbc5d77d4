/*
 * Serializable wrapper that copies the given services into its own ArrayList and exposes it as a
 * List.
 */
package app.payment3

import com.model.ixvaza.mitaVan.model.Service
import java.io.Serializable

class ServiceList(services: List<Service>) : Serializable {
    private var serviceList: ArrayList<Service> = ArrayList(services)

    val services: List<Service>
        get() = serviceList
}
