/*
 * Loads country, province and city lists for address entry, turning pagination off by putting
 * "pagination=false" into each path. The Resource constants build the paths around a shared "{id}"
 * placeholder, which Retrofit fills from the @Path argument, so PathParam.ID and ID_PATH must stay
 * in step or the placeholder goes unfilled.
 */
package com.telvavel.ixvaza.interfaces

import com.model.ixvaza.model.Address
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LocationInterface {

    /**
     * onlyFromProject is appended after the fixed query, for example
     * v2/countries?pagination=false&shipment_enabled=true.
     */
    @GET("${Resource.V2.COUNTRIES}?${QueryParam.PAGINATION}=false")
    fun getCountries(
            @Query(QueryParam.ONLY_PROJECT_LOCATIONS_FLAG) onlyFromProject: Boolean
    ): Call<ArrayList<Address.LocationElement>>

    /**
     * Resolves to v2/countries/{id}/provinces?pagination=false, so countryId 7 requests
     * v2/countries/7/provinces?pagination=false.
     */
    @GET("${Resource.V2.Countries.PROVINCES}?${QueryParam.PAGINATION}=false")
    fun getProvinces(
            @Path(PathParam.ID) countryId: Int
    ): Call<ArrayList<Address.LocationElement>>

    /**
     * Built from Provinces.CITIES, so provinceId 7 requests
     * v2/provinces/7/cities?pagination=false.
     */
    @GET("${Resource.V2.Provinces.CITIES}?${QueryParam.PAGINATION}=false")
    fun getCities(
            @Path(PathParam.ID) provinceId: Int
    ): Call<ArrayList<Address.LocationElement>>


    companion object {
        object QueryParam {
            const val PAGINATION = "pagination"
            const val ONLY_PROJECT_LOCATIONS_FLAG = "shipment_enabled"
        }

        object PathParam {
            const val ID = "id"
            const val ID_PATH = "{$ID}"
        }

        object Resource {
            object V2 {
                const val COUNTRIES = "v2/countries"

                object Countries {
                    const val _ID_ = "${Resource.V2.COUNTRIES}/${PathParam.ID_PATH}"
                    const val PROVINCES = "${_ID_}/provinces"
                }

                object Provinces {
                    const val PROVINCES = "v2/provinces"
                    const val _ID_ = "${PROVINCES}/${PathParam.ID_PATH}"
                    const val CITIES = "${_ID_}/cities"
                }
            }
        }
    }

}
