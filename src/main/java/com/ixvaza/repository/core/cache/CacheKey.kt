/*
 * Identifies an entry by Java type plus name, and data-class equality lets equal keys reach the
 * same map slot.
 */
package com.ixvaza.repository.core.cache

import java.lang.reflect.Type

data class CacheKey<T> @PublishedApi internal constructor(
    val type: Type,
    val name: String
) {
    companion object {
        inline fun <reified T : Any> generate(key: String) = CacheKey<T>(T::class.java, key)
    }
}
