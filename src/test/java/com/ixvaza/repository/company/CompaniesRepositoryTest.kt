package com.ixvaza.repository.company

import android.app.Application
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.ixvaza.cps.logger.Logger
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.network.endpoint.URLUtilEndpointValidator
import com.ixvaza.network.host.HostFactory
import com.ixvaza.network.host.HostProvider
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.cache.SyncCache
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.model.MaterialCurrency
import com.sun.net.httpserver.HttpServer
import com.telvavel.ixvaza.config.ConsumerInterceptors
import com.telvavel.ixvaza.core.ApiError
import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.DefaultNetworkErrorApiHandler
import com.telvavel.ixvaza.core.ServiceGeneratorBuilder
import com.telvavel.ixvaza.deserializers.CompaniesDeserializer
import com.telvavel.ixvaza.responseAdapter.NetworkResponseAdapterFactory
import gson.adapters.TypeAdapterRegistration
import kotlinx.coroutines.runBlocking
import lookup.CurrencyProvider
import okhttp3.Authenticator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rounding.MoneyRounder
import java.net.InetSocketAddress

/**
 * The recharge companies come from the backend (a server on this machine) through the
 * ServiceGenerator, and the cache in front of the API serves them again without a second request,
 * as CompaniesDefinition joins the two.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CompaniesRepositoryTest {

    private val requests = mutableListOf<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI.path}"
            val body = """{"data":[{"id":4,"title":"Luz del Sur","name":"luz","type":"service","services":[]}]}"""
                .toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    private val currencies = object : CurrencyProvider {
        override fun getCurrencyFor(currencyCode: String) = MaterialCurrency("032", "$")
    }

    private val api = CompaniesRepositoryApi(
        ServiceGeneratorBuilder(
            object : HostProvider {
                override fun provideHost() =
                    HostFactory(URLUtilEndpointValidator()).getHost("http://127.0.0.1:${server.address.port}/api/")
            },
            listOf(TypeAdapterRegistration(object : TypeToken<List<Company>>() {}.type, CompaniesDeserializer(currencies))),
            ConsumerInterceptors(emptyList()),
            Authenticator.NONE,
            NetworkResponseAdapterFactory(DefaultNetworkErrorApiHandler(LogContextFactory(object : Logger {
                override fun log(level: Int, title: String, message: String) = Unit
                override fun hasMessageLengthLimit() = false
            })), "status")
        ).build(),
        object : ApiErrorHandler {
            override val default = ApiError(ApiError.Type.Other, 0, details = "default")
            override fun handle(code: Int, error: JsonElement?) = ApiError(ApiError.Type.Other, code, null, "handled")
        },
        MoneyRounder.create(MoneyRounder.RoundingType.DEFAULT)
    )

    @After
    fun stop() = server.stop(0)

    @Test
    fun rechargeCompaniesAreFetchedOnceAndThenServedFromTheCache() {
        val repository = CompaniesRepositoryCache(api, SyncCache())

        val first = runBlocking { repository.getRechargeCompanies() }
        val second = runBlocking { repository.getRechargeCompanies() }

        assertEquals(listOf("Luz del Sur"), (first as RepositoryResponse.Success).data.map { it.title })
        assertEquals(listOf("Luz del Sur"), (second as RepositoryResponse.Success).data.map { it.title })
        assertEquals(listOf("GET /api/companies/recharges"), requests)
    }

    @Test
    fun servicesCompaniesAreCachedApartFromRechargeCompanies() {
        val repository = CompaniesRepositoryCache(api, SyncCache())

        runBlocking { repository.getRechargeCompanies() }
        val services = runBlocking { repository.getServicesCompanies() }

        assertEquals(4, (services as RepositoryResponse.Success).data.single().id)
        assertEquals(listOf("GET /api/companies/recharges", "GET /api/companies/services"), requests)
    }
}
