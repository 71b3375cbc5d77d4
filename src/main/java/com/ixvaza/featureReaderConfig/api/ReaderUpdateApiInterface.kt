/*
 * Declares the Retrofit endpoints for reader configuration: fetching one reader by serial number,
 * listing readers filtered by configuration status, and patching one reader. Each call suspends
 * and returns a NetworkResponse holding either a RemoteError2 or the parsed model. Turning JSON
 * into these models and back depends on the Gson adapters for these types.
 */
package com.ixvaza.featureReaderConfig.api

import app.error.model.RemoteError2
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.model.ixvaza.model.reader.ReaderConfigurationUpdate
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface ReaderUpdateApiInterface {

    /**
     * The path resolves to v2/readers/{serialNumber}, and the id argument fills the placeholder.
     */
    @GET(Resource.V2+"/"+"readers/{serialNumber}")
    @Headers("Content-Type: application/vnd.api+json")
    suspend fun getReaderUpdateData(
        @Path("serialNumber")
        id: String
    ): NetworkResponse<RemoteError2, ReaderConfigurationUpdate>

    /**
     * The status string is sent as a query parameter, for example
     * v2/readers?configurationStatus=COMPLETED, and the result is a list of readers.
     */
    @GET(Resource.V2+"/"+"readers")
    @Headers("Content-Type: application/vnd.api+json")
    suspend fun getReadersConfiguration(
        @Query("configurationStatus")
        configurationStatus:String
    ): NetworkResponse<RemoteError2, ArrayList<ReaderConfigurationUpdate>>

    /**
     * The model is sent as the request body, so its JSON form comes from the Gson serializer
     * registered for ReaderConfigurationUpdate.
     */
    @PATCH(Resource.V2+"/"+"readers/{serialNumber}")
    @Headers("Content-Type: application/vnd.api+json")
    suspend fun updateReaderUpdateStatus(
        @Path("serialNumber")
        id: String,
        @Body data: ReaderConfigurationUpdate
    ): NetworkResponse<RemoteError2, ReaderConfigurationUpdate>

    companion object{

        // V2 is the prefix for every endpoint path. READERS resolves to v2/readers, and ID
        // resolves to v2/readers/{serialNumber}.
        object Resource {
            const val V2 = "v2"
            object ReaderPaths{
                //ReadersPaths
                const val READERS = "$V2/readers"
                object Readers {
                    const val ID = "$READERS/{serialNumber}"
                    const val CONFIGURATION_STATUS = READERS
                }
            }
        }
    }
}
