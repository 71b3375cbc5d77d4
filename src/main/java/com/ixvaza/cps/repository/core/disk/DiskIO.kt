/*
 * Persists objects under string keys and reads them back by type.
 */
package com.ixvaza.cps.repository.core.disk

import java.lang.reflect.Type

interface DiskIO {
    fun <T> getObject(key: String, type: Type): T?
    fun saveObject(key: String, value: Any)
}
