package com.ixvaza.repository.core.disk

import java.lang.reflect.Type

/**
 * Interface to save objects into disk, just basic operations
 */
interface DiskIO {

    /**
     * Get Object stored under the key
     */
    fun <T> getObject(key: String, type: Type): T?

    /**
     * Remove entry from database
     */
    fun removeObject(key: String)

    /**
     * Save the object to db
     * @param key the key the object is stored under
     */
    fun saveObject(key: String, deserializedObject: Any)

    /**
     * Check whether an entry exists for the key
     */
    fun contains(key: String): Boolean

    /**
     * Remove every entry from db
     */
    fun clear()
}
