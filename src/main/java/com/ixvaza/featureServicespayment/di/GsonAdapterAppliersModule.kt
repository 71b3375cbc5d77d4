/*
 * Declares a Koin module that sets up Gson adapter registrations for the service payment models.
 * Each gsonAdapterApplier call receives a string label and a block that builds one
 * TypeAdapterRegistration, pairing a reflected Type with an adapter instance from one of the four
 * declaration holders. ServiceDetail, ServiceCategory, Service and Invoice each get a deserializer
 * entry and a serializer entry. ServiceCategory and Service also get entries for their ArrayList
 * forms. Only the ServiceDetail deserializer depends on another binding, CurrencyProvider.
 */
package com.ixvaza.featureServicespayment.di

import gsonapplier.gsonAdapterApplier
import gson.adapters.TypeAdapterRegistration
import com.ixvaza.featureServicespayment.data.api.ServiceAmountGsonAdapterDeclarations
import com.ixvaza.featureServicespayment.data.api.ServiceCategoryGsonAdapterDeclarations
import com.ixvaza.featureServicespayment.data.api.ServiceGsonAdapterDeclarations
import com.ixvaza.featureServicespayment.data.api.ServiceInvoiceGsonAdapterDeclarations
import com.ixvaza.featureServicespayment.model.Invoice
import com.ixvaza.featureServicespayment.model.Service
import com.ixvaza.featureServicespayment.model.ServiceCategory
import com.ixvaza.featureServicespayment.model.ServiceDetail
import com.google.gson.reflect.TypeToken
import lookup.CurrencyProvider
import org.koin.dsl.module

/**
 * The module only takes effect once it is passed to Koin together with a module that binds
 * CurrencyProvider.
 */
val gsonAdapterApplierModule = module {
    gsonAdapterApplier("ServiceDetailDeserializer") {
        // get resolves CurrencyProvider from the Koin graph when this block runs; if nothing binds
        // it, Koin throws there instead of producing a registration.
        val currencyProvider = get<CurrencyProvider>()
        TypeAdapterRegistration(object : TypeToken<ServiceDetail>() {}.type, ServiceAmountGsonAdapterDeclarations.ServiceDetailDeserializer(currencyProvider))
    }

    gsonAdapterApplier("ServiceDetailSerializer") {
        TypeAdapterRegistration(object : TypeToken<ServiceDetail>() {}.type, ServiceAmountGsonAdapterDeclarations.ServiceDetailSerializer())
    }

    gsonAdapterApplier("ServiceCategoryDeserializer") {
        TypeAdapterRegistration(object : TypeToken<ServiceCategory>() {}.type, ServiceCategoryGsonAdapterDeclarations.ServiceCategoryDeserializer())
    }
    gsonAdapterApplier("ServiceCategorySerializer") {
        TypeAdapterRegistration(object : TypeToken<ServiceCategory>() {}.type, ServiceCategoryGsonAdapterDeclarations.ServiceCategorySerializer())
    }
    gsonAdapterApplier("ServiceCategoryListDeserializer") {
        // The anonymous TypeToken subclass keeps the generic argument, so this Type is
        // ArrayList<ServiceCategory>, which is distinct from the single-item ServiceCategory token
        // above.
        TypeAdapterRegistration(object : TypeToken<ArrayList<ServiceCategory>>() {}.type, ServiceCategoryGsonAdapterDeclarations.ServiceCategoryListDeserializer())
    }
    gsonAdapterApplier("ServiceCategoryListSerializer") {
        TypeAdapterRegistration(object : TypeToken<ArrayList<ServiceCategory>>() {}.type, ServiceCategoryGsonAdapterDeclarations.ServiceCategoryListSerializer())
    }

    gsonAdapterApplier("ServiceDeserializer") {
        TypeAdapterRegistration(object : TypeToken<Service>() {}.type, ServiceGsonAdapterDeclarations.ServiceDeserializer())
    }
    gsonAdapterApplier("ServiceSerializer") {
        TypeAdapterRegistration(object : TypeToken<Service>() {}.type, ServiceGsonAdapterDeclarations.ServiceSerializer())
    }
    gsonAdapterApplier("ServiceListDeserializer") {
        TypeAdapterRegistration(object : TypeToken<ArrayList<Service>>() {}.type, ServiceGsonAdapterDeclarations.ServiceListDeserializer())
    }
    gsonAdapterApplier("ServiceListSerializer") {
        TypeAdapterRegistration(object : TypeToken<ArrayList<Service>>() {}.type, ServiceGsonAdapterDeclarations.ServiceListSerializer())
    }
    
    // Invoice has no list entries here, unlike ServiceCategory and Service.
    gsonAdapterApplier("InvoiceDeserializer") {
        TypeAdapterRegistration(object : TypeToken<Invoice>() {}.type, ServiceInvoiceGsonAdapterDeclarations.InvoiceDeserializer())
    }
    gsonAdapterApplier("InvoiceSerializer") {
        TypeAdapterRegistration(object : TypeToken<Invoice>() {}.type, ServiceInvoiceGsonAdapterDeclarations.InvoiceSerializer())
    }
}
