/*
 * Declares fetching the list of countries for a buyer id, delivered through a DataCallback.
 */
package com.ixvaza.repository.clients

import com.ixvaza.repository.core.DataCallback
import com.model.ixvaza.model.Country

/**
 * @see ClientsRepositoryApi
 * @see ClientsRepositoryCache
 */
interface ClientsRepository {
    fun getCountries(buyerId: Int, callback: DataCallback<List<Country>>)
}
