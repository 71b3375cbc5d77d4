package com.telvavel.ixvaza.interfaces

import retrofit2.http.GET

interface ProvincesInterface {

    /**
     * The method declares no return type, so it returns Unit.
     */
    @GET("${Resource.V2.PROVINCES}?pagination=false")
    fun getCountries()

    companion object {


        object Resource {
            object V2 {
                const val PROVINCES = "v2/provinces"
            }
        }
    }
}
