/*
 * Builds FileWrapper instances: storage paths or URIs go to StorageFileWrapper, and asset names go
 * to AssetFileWrapper bound to the given context.
 */
package com.ixvaza.cps.others.io

import android.content.Context

class FileWrapperFactory(private val appContext: Context) {

    fun getExternalFileWrapper(path: String): FileWrapper {
        return StorageFileWrapper(path)
    }

    fun getAssetFileWrapper(name: String): FileWrapper {
        return AssetFileWrapper(appContext, name)
    }
}
