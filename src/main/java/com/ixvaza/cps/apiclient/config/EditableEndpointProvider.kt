/*
 * Picks the endpoint to call and prefers a stored override over the environment's default. init
 * reads the override back, provideEndpoint makes the choice, and both update methods replace the
 * override and save it under one key.
 */
package com.ixvaza.cps.apiclient.config

import android.content.Context
import com.ixvaza.cps.model.config.Environment
import com.ixvaza.cps.model.endpoints.Endpoint
import com.ixvaza.cps.model.endpoints.NullEndpoint
import com.ixvaza.cps.model.endpoints.RealEndpoint
import com.ixvaza.cps.utils.PhoneStore
import com.google.gson.reflect.TypeToken

class EditableEndpointProvider(
    private val endpoints: TEndpoints,
    private val environment: Environment,
    private val phoneStore: PhoneStore.Companion,
    private val context: Context
) : EndpointProvider {

    /**
     * The key includes the endpoints' context, so each TEndpoints context keeps its own stored
     * override.
     */
    private val providerKey = "PROVIDER_KEY_CUSTOM_ENDPOINT_${endpoints.context}"
    private var endpoint: Endpoint = NullEndpoint()

    init {
        val endpointType = object : TypeToken<RealEndpoint>() {}.type
        val loadedEndpoint = phoneStore.loadObjectFromPhone(
            providerKey, context, "IxvaZa", endpointType
        )
        // A loaded value that is not an Endpoint leaves the NullEndpoint in place, so the
        // environment default is used.
        if (loadedEndpoint is Endpoint) this.endpoint = loadedEndpoint
    }

    override fun provideEndpoint(): Endpoint {
        return if (endpoint.isNull())
            endpoints.getEndpointAccording(environment)
        else
            endpoint
    }

    fun updateEndpoint(anotherEndpoint: Endpoint) {
        endpoint = anotherEndpoint
        phoneStore.saveObjectToPhone(providerKey, endpoint, context, "IxvaZa")
    }

    fun updateEnvironment(anEnvironment: Environment) {
        // Stores the environment's endpoint as an override, so later calls no longer use the
        // environment given to the constructor.
        updateEndpoint(endpoints.getEndpointAccording(anEnvironment))
    }
}
