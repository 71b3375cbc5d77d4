/*
 * Turns an AmexConfiguration into a JSON string through a Gson instance with its own adapter for
 * the configuration and for each element type it holds.
 */
package com.ixvaza.tapOnPhoneSdk.config.amex

import com.ixvaza.tapOnPhoneSdk.config.amex.gsonAdapters.AidSpecificDataGsonAdapter
import com.ixvaza.tapOnPhoneSdk.config.amex.gsonAdapters.AmexConfigurationGsonAdapter
import com.ixvaza.tapOnPhoneSdk.config.amex.gsonAdapters.AmexTagGsonAdapter
import com.ixvaza.tapOnPhoneSdk.config.amex.gsonAdapters.ExceptionItemGsonAdapter
import com.ixvaza.tapOnPhoneSdk.config.amex.gsonAdapters.RidSpecificDataGsonAdapter
import com.google.gson.GsonBuilder

/**
 * A new Gson is built on every call, so nothing is cached between calls. The order of registration
 * does not matter, because each adapter is keyed by its exact class.
 */
fun AmexConfiguration.toJson(): String {
    return GsonBuilder()
        .registerTypeAdapter(AmexConfiguration::class.java, AmexConfigurationGsonAdapter())
        .registerTypeAdapter(AidSpecificData::class.java, AidSpecificDataGsonAdapter())
        .registerTypeAdapter(AmexExceptionItem::class.java, ExceptionItemGsonAdapter())
        .registerTypeAdapter(RidSpecificData::class.java, RidSpecificDataGsonAdapter())
        .registerTypeAdapter(AmexTag::class.java, AmexTagGsonAdapter())
        .create()
        .toJson(this)
}
