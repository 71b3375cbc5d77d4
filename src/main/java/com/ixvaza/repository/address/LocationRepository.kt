/*
 * Declares a three-level location lookup: countries, then the provinces of a given country, then
 * the cities of a given province, each list handed to a DataCallback.
 */
package com.ixvaza.repository.address

import com.ixvaza.repository.core.DataCallback
import com.model.ixvaza.model.Address

interface LocationRepository {
    fun getCountries(callback: DataCallback<in List<Address.LocationElement>>)
    /**
     * Each lower level takes an element of the level above as its parent.
     */
    fun getProvinces(country: Address.LocationElement, callback: DataCallback<in List<Address.LocationElement>>)
    fun getCities(province: Address.LocationElement, callback: DataCallback<in List<Address.LocationElement>>)
}
