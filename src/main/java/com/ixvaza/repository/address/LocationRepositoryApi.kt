/*
 * Answers location lookups with remote calls on one LocationInterface, created when the object is
 * built. Each method enqueues a single request and returns without waiting.
 * RepositoryDataApiCallback carries the list or the error back to the caller, with apiErrorHandler
 * passed along. Provinces and cities are requested by the parent element's id.
 */
package com.ixvaza.repository.address

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.interfaces.LocationInterface
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryDataApiCallback
import com.model.ixvaza.model.Address

class LocationRepositoryApi(
        private val serviceGenerator: ServiceGenerator,
        private val apiErrorHandler: ApiErrorHandler
) : LocationRepository {
    /**
     * This is created in the initializer, so serviceGenerator must already be usable when the
     * repository is constructed.
     */
    val locationService: LocationInterface = serviceGenerator.createService(LocationInterface::class.java)
    override fun getCountries(callback: DataCallback<in List<Address.LocationElement>>) {
        // A fixed true is passed to the service's getCountries on every call.
        locationService.getCountries(true).enqueue(RepositoryDataApiCallback(callback, apiErrorHandler))
    }

    override fun getProvinces(country: Address.LocationElement, callback: DataCallback<in List<Address.LocationElement>>) {
        // Only the country's id goes into the request, and its other fields are ignored.
        locationService.getProvinces(country.id).enqueue(RepositoryDataApiCallback(callback, apiErrorHandler))
    }

    override fun getCities(province: Address.LocationElement, callback: DataCallback<in List<Address.LocationElement>>) {
        locationService.getCities(province.id).enqueue(RepositoryDataApiCallback(callback, apiErrorHandler))
    }
}
