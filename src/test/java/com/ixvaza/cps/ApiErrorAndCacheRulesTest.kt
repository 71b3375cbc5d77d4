/*
 * Checks how DefaultNetworkErrorApiHandler turns HTTP error codes and thrown exceptions into
 * NetworkResponse errors, and how an API error maps to a RepositoryResponse. It also checks how
 * SyncCacheHashMap judges an item's age against a PolicyDuration, using a clock the test controls.
 */
package com.ixvaza.cps

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvaza.cps.apiclient.core.DefaultNetworkErrorApiHandler
import com.ixvaza.cps.apiclient.responseAdapter.IOFailureReason
import com.ixvaza.cps.apiclient.responseAdapter.NetworkResponse
import com.ixvaza.cps.repository.core.RepositoryResponse
import com.ixvaza.cps.repository.core.cache.CacheKey
import com.ixvaza.cps.repository.core.cache.CacheResponse
import com.ixvaza.cps.repository.core.cache.SyncCacheHashMap
import com.ixvaza.cps.repository.core.cache.policy.PolicyDuration
import com.ixvaza.cps.repository.core.network.toRepositoryResponse
import com.ixvaza.cps.utils.time.TimeProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.net.SocketTimeoutException

// Under Robolectric: the test JVM is named Dalvik, and Retrofit then builds its Android platform.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiErrorAndCacheRulesTest {

    data class ApiErrorBody(val code: String)

    /**
     * Its string is the message the handler puts into BadResponse, as the 500 case shows.
     */
    private val handler = DefaultNetworkErrorApiHandler("Respuesta invalida")

    /**
     * Retrofit's Gson converter for ApiErrorBody, which the handler uses to parse error bodies;
     * the base URL is there only because the builder requires one.
     */
    private val converter: Converter<ResponseBody, ApiErrorBody> = Retrofit.Builder()
        .baseUrl("http://localhost/")
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .build()
        .responseBodyConverter(ApiErrorBody::class.java, emptyArray())

    private fun body(text: String) = text.toResponseBody("application/json".toMediaType())

    @Test
    fun httpErrorsMapToAuthenticationApiErrorOrBadResponse() {
        /**
         * A 401 yields Authentication even though its body would parse.
         */
        assertTrue(handler.handleError<ApiErrorBody, Unit>(converter, 401, body("{\"code\":\"x\"}")) is NetworkResponse.Error.Authentication)
        val apiError = handler.handleError<ApiErrorBody, Unit>(converter, 400, body("{\"code\":\"E12\"}"))
        assertEquals(NetworkResponse.Error.ApiError<ApiErrorBody, Unit>(ApiErrorBody("E12")), apiError)
        /**
         * A 500 with an empty body gives BadResponse with the handler's message instead of a
         * parsed error.
         */
        assertEquals(NetworkResponse.Error.BadResponse<ApiErrorBody, Unit>("Respuesta invalida"), handler.handleError<ApiErrorBody, Unit>(converter, 500, body("")))
        /**
         * toRepositoryResponse carries the parsed ApiError body over unchanged into a Request
         * error.
         */
        assertEquals(RepositoryResponse.Error.Request<ApiErrorBody, Unit>(ApiErrorBody("E12")), apiError.toRepositoryResponse())
    }

    @Test
    fun failuresWithoutResponseMapToTheirIoReason() {
        fun reason(t: Throwable) = (handler.handleError<ApiErrorBody, Unit>(t) as NetworkResponse.Error.IOFailure).reason
        // SocketTimeoutException is itself an IOException, yet it maps to Timeout rather than
        // ConnectionError; anything that is not an IOException maps to Other.
        assertEquals(IOFailureReason.Timeout, reason(SocketTimeoutException()))
        assertEquals(IOFailureReason.ConnectionError, reason(IOException()))
        assertEquals(IOFailureReason.Other, reason(IllegalStateException()))
    }

    @Test
    fun cachedItemsExpireAfterTheirDuration() {
        // The cache reads time only through this clock, so changing now moves its idea of the
        // present.
        var now = 1000L
        val clock = object : TimeProvider {
            override fun currentTimeInMs() = now
        }
        val cache = SyncCacheHashMap()
        val invalidating = CacheKey<String>(object : TypeToken<String>() {}.type, "a")
        val keeping = CacheKey<String>(object : TypeToken<String>() {}.type, "b")
        cache.put(invalidating, "uno", PolicyDuration(500, true, clock))
        cache.put(keeping, "dos", PolicyDuration(500, false, clock))

        assertTrue(cache.get(invalidating) is CacheResponse.Valid)
        now = 1500L
        // An age of 500 equals the duration and still counts as valid; at 1501, one ms past, the
        // item lapses.
        assertTrue(cache.get(invalidating) is CacheResponse.Valid)
        now = 1501L
        assertTrue(cache.get(invalidating) is CacheResponse.Invalid)
        // The two policies differ only in their flag: true reports Invalid, while false reports
        // Expired and still returns the stored value.
        assertEquals("dos", (cache.get(keeping) as CacheResponse.Expired).item)
    }
}
