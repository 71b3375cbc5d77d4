/*
 * Exposes one shared Any type token, and every call returns that same instance.
 */
package typetoken

import descriptors.Descriptor

// Unique marker instance
private val TYPE_TOKEN: Descriptor.TypeToken<Any> = object : Descriptor.TypeToken<Any>() {}

fun getTypeToken(): Descriptor.TypeToken<Any> {
    return TYPE_TOKEN
}
