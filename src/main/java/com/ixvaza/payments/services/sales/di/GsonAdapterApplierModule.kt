/*
 * Koin module that adds one named gsonAdapterApplier entry per sales type. Each entry pairs a
 * TypeToken-derived Type with its adapter inside a TypeAdapterRegistration. There are three
 * serializers, for MaterialSaleCart, SaleRequest and Tip, and one deserializer, for Sale.
 * SaleRequestSerializer serializes the cart and the tip through its context, so the registrations
 * present for those types decide how they appear in the request body.
 */
package com.ixvaza.payments.services.sales.di

import com.ixvaza.payments.services.sales.api.gsonadapter.MaterialSaleCartGsonAdapterDeclarations
import com.ixvaza.payments.services.sales.api.gsonadapter.SaleGsonAdapterDeclarations
import com.ixvaza.payments.services.sales.api.gsonadapter.SaleRequestGsonAdapterDeclarations
import com.ixvaza.payments.services.sales.model.Sale
import com.ixvaza.payments.services.sales.model.SaleRequest
import com.ixvaza.payments.services.sales.model.Tip
import com.google.gson.reflect.TypeToken
import com.model.ixvaza.model.MaterialSaleCart
import gson.adapters.TypeAdapterRegistration
import gsonapplier.gsonAdapterApplier
import fenrezo.createModule
import org.koin.core.module.Module

val gsonAdapterApplierModule: Module = createModule {
    gsonAdapterApplier("MaterialSaleCartSerializer") {
        val serializer = MaterialSaleCartGsonAdapterDeclarations.MaterialSaleCartSerializer()
        // The anonymous TypeToken subclass captures the exact type the adapter is bound to; each
        // entry below repeats this pattern.
        val type = object : TypeToken<MaterialSaleCart>() {}.type
        TypeAdapterRegistration(type, serializer)
    }
    gsonAdapterApplier("SaleRequestSerializer") {
        val serializer = SaleRequestGsonAdapterDeclarations.SaleRequestSerializer()
        val type = object : TypeToken<SaleRequest>() {}.type
        TypeAdapterRegistration(type, serializer)
    }
    gsonAdapterApplier("TipSerializer") {
        val serializer = SaleRequestGsonAdapterDeclarations.TipSerializer()
        val type = object : TypeToken<Tip>() {}.type
        TypeAdapterRegistration(type, serializer)
    }
    gsonAdapterApplier("SaleDeserializer") {
        val deserializer = SaleGsonAdapterDeclarations.SaleDeserializer()
        val type = object : TypeToken<Sale>() {}.type
        TypeAdapterRegistration(type, deserializer)
    }
}
