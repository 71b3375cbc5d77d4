/*
 * Implements Storage by forwarding each operation unchanged to the injected DiskIO.
 */
package com.ixvaza.storage

import com.ixvaza.repository.core.disk.DiskIO

import java.lang.reflect.Type

class DefaultStorage(
    private val diskIO: DiskIO
) : Storage {
    override fun saveObject(key: String, value: Any) = diskIO.saveObject(key, value)

    override fun exist(key: String) = diskIO.contains(key)

    override fun removeObject(key: String) = diskIO.removeObject(key)

    /**
     * Declares a non-null T, narrowing the interface's nullable T? return.
     */
    override fun <T> getObject(key: String, type: Type): T = diskIO.getObject<T>(key, type) as T

    override fun clear() = diskIO.clear()
}
