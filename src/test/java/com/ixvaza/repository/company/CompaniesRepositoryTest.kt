/*
 * Checks that CompaniesRepository instances resolved through Koin share cached company lists and
 * hit the backend once per list. A local HttpServer answers every path with one company and
 * records each request. A ServiceGenerator with the companies deserializer points at that server.
 * Koin starts before each test with the repository module plus that generator, the app's resources
 * and a rounder, and both Koin and the server stop after it. Each test then counts entries in
 * requests.
 */
package com.ixvaza.repository.company

import android.app.Application
import android.content.res.Resources
import app.di4.repositoryModule
import com.google.gson.reflect.TypeToken
import com.ixvaza.cps.logger.Logger
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.network.endpoint.URLUtilEndpointValidator
import com.ixvaza.network.host.HostFactory
import com.ixvaza.network.host.HostProvider
import com.ixvaza.repository.core.RepositoryResponse
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.model.MaterialCurrency
import com.sun.net.httpserver.HttpServer
import com.telvavel.ixvaza.config.ConsumerInterceptors
import com.telvavel.ixvaza.core.DefaultNetworkErrorApiHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.core.ServiceGeneratorBuilder
import com.telvavel.ixvaza.deserializers.CompaniesDeserializer
import com.telvavel.ixvaza.responseAdapter.NetworkResponseAdapterFactory
import gson.adapters.TypeAdapterRegistration
import kotlinx.coroutines.runBlocking
import lookup.CurrencyProvider
import okhttp3.Authenticator
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rounding.MoneyRounder
import java.net.InetSocketAddress

/**
 * The recharge companies come from the backend (a server on this machine) through the
 * ServiceGenerator; the repository that the app's repository module hands out keeps them in a
 * cache that every repository it builds shares, so a second screen asks the backend no more.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CompaniesRepositoryTest {

    /**
     * Method and path of each request, in arrival order; tests compare the whole list to count
     * backend calls.
     */
    private val requests = mutableListOf<String>()
    /**
     * Port 0 lets the OS pick a free port, which the host provider reads back from server.address;
     * backlog 0 takes the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Every path gets the same body with one company of id 4, so recharge and services fetches
        // differ only in the recorded path.
        createContext("/") { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI.path}"
            val body = """{"data":[{"id":4,"title":"Luz del Sur","name":"luz","type":"service","services":[]}]}"""
                .toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length is the body's byte count, matching what is written next.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * Every code maps to currency 032 with "$", so the deserializer never misses a lookup.
     */
    private val currencies = object : CurrencyProvider {
        override fun getCurrencyFor(currencyCode: String) = MaterialCurrency("032", "$")
    }

    private val serviceGenerator =
        ServiceGeneratorBuilder(
            object : HostProvider {
                // The host ends in /api/, so a relative endpoint such as companies/recharges
                // reaches /api/companies/recharges.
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
        ).build()

    @Before
    fun start() {
        // Each test gets a new Koin context, so stopKoin must run after it or the next startKoin
        // fails against the existing global one.
        startKoin {
            modules(repositoryModule, module {
                factory<Resources> { RuntimeEnvironment.getApplication().resources }
                // single keeps one generator per context, so every repository Koin builds in a
                // test talks to this same server.
                single<ServiceGenerator> { serviceGenerator }
                factory { MoneyRounder.create(MoneyRounder.RoundingType.DEFAULT) }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        server.stop(0)
    }

    /**
     * Resolves again from Koin on every call rather than keeping one instance.
     */
    private fun repository(): CompaniesRepository = getKoin().get()

    @Test
    fun rechargeCompaniesAreFetchedOnceForEveryRepositoryTheModuleHandsOut() {
        val first = runBlocking { repository().getRechargeCompanies() }
        val second = runBlocking { repository().getRechargeCompanies() }

        assertEquals(listOf("Luz del Sur"), (first as RepositoryResponse.Success).data.map { it.title })
        assertEquals(listOf("Luz del Sur"), (second as RepositoryResponse.Success).data.map { it.title })
        // A single request for two fetches means the second was served from the cache.
        assertEquals(listOf("GET /api/companies/recharges"), requests)
    }

    @Test
    fun servicesCompaniesAreCachedApartFromRechargeCompanies() {
        val repository = repository()

        runBlocking { repository.getRechargeCompanies() }
        val services = runBlocking { repository.getServicesCompanies() }

        // The same body is deserialized for services, hence id 4.
        assertEquals(4, (services as RepositoryResponse.Success).data.single().id)
        // A second request shows the services list has its own cache entry and is not filled by
        // the recharge fetch.
        assertEquals(listOf("GET /api/companies/recharges", "GET /api/companies/services"), requests)
    }
}
