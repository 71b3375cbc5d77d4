/*
 * Holds the qualifier name used to bind the flattened platform deserializer list.
 */
package com.ixvaza.platform

internal object NamedKeys {

    const val PLATFORM_DESERIALIZERS = "PLATFORM_DESERIALIZERS"
}
