/*
 * Contract for key-based persistence of arbitrary objects, read back using a reflective Type.
 */
package com.ixvaza.storage

import java.lang.reflect.Type

interface Storage {
    fun saveObject(key: String, value: Any)

    fun exist(key: String): Boolean

    fun removeObject(key: String)

    fun <T> getObject(key: String, type: Type): T?

    fun clear()
}
