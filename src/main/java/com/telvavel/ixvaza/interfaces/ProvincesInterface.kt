/*
 * Fetches the whole unpaginated province list from a fixed path, with no id or filter arguments.
 */
package com.telvavel.ixvaza.interfaces

import com.model.ixvaza.model.Address
import retrofit2.Call
import retrofit2.http.GET

interface ProvincesInterface {

    /**
     * Requests "v2/provinces?pagination=false", every province as a location list.
     */
    @GET("${Resource.V2.PROVINCES}?pagination=false")
    fun getCountries(): Call<ArrayList<Address.LocationElement>>

    companion object {


        object Resource {
            object V2 {
                const val PROVINCES = "v2/provinces"
            }
        }
    }
}
