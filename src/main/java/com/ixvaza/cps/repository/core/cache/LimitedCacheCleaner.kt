/*
 * Binds a CacheCleaner to a single type, so a holder can clear only that type's cache.
 */
package com.ixvaza.cps.repository.core.cache

import java.lang.reflect.Type

class LimitedCacheCleaner(
    private val cacheCleaner: CacheCleaner,
    private val type: Type
){
    companion object {
        /**
         * Captures T's class at the call site as the fixed type to clean.
         */
        inline fun <reified T> forType(cacheCleaner: CacheCleaner): LimitedCacheCleaner
            = LimitedCacheCleaner(cacheCleaner, T::class.java)
    }

    fun clean(){
        cacheCleaner.clean(type)
    }
}
