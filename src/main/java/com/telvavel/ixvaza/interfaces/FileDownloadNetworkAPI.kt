package com.telvavel.ixvaza.interfaces

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Downloads a file from the full URL given (the base URL does not apply); the body is streamed.
 */
interface FileDownloadNetworkAPI {
    @Streaming
    @GET
    suspend fun downloadFileWithDynamicUrl(@Url fileUrl: String): ResponseBody
}
