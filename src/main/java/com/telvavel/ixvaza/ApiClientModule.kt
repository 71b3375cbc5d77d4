/*
 * Holds one process-wide ServiceGenerator that must be set exactly once before it is read; reading
 * it first or setting it a second time throws IllegalStateException.
 */
package com.telvavel.ixvaza

import com.telvavel.ixvaza.core.ServiceGenerator

object ApiClientModule {
    private var instance: ServiceGenerator? = null

    @get:JvmStatic
    var serviceGenerator: ServiceGenerator
        get() = instance ?: throw IllegalStateException("ApiClientModule is not initialized".toString())
        set(generator) {
            if (instance != null) {
                throw IllegalStateException("No se puede setear mas de una vez")
            } else {
                instance = generator
            }
        }
}
