/*
 * Holds the one ServiceGenerator for the client. It must be set once before any read; reading it
 * early or setting it a second time throws IllegalStateException.
 */
package com.ixvaza.cps.apiclient

import com.ixvaza.cps.apiclient.core.ServiceGenerator

object ApiClientModule {
    private var currentGenerator: ServiceGenerator? = null

    var serviceGenerator: ServiceGenerator
        @JvmStatic
        get() = currentGenerator ?: throw IllegalStateException("ApiClientModule is not initialized")
        set(generator) {
            if (currentGenerator == null) {
                currentGenerator = generator
            } else {
                throw IllegalStateException("No se puede setear mas de una vez")
            }
        }
}
