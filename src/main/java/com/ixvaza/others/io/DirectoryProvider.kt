/*
 * Exposes the app's cache directory as a path string.
 */
package com.ixvaza.others.io

import android.content.Context

class DirectoryProvider(private val appContext: Context) {

    fun getCacheStorageDir(): String {
        return appContext.cacheDir.path
    }
}
