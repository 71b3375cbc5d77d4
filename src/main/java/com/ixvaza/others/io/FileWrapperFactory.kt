/*
 * Builds FileWrappers: asset names go to AssetFileWrapper with the stored context, and filesystem
 * paths go to StorageFileWrapper.
 */
package com.ixvaza.others.io

import android.content.Context

class FileWrapperFactory(private val appContext: Context) {
    fun getAssetFileWrapper(name: String): FileWrapper {
        return AssetFileWrapper(appContext, name)
    }

    fun getExternalFileWrapper(path: String): FileWrapper {
        return StorageFileWrapper(path)
    }
}
