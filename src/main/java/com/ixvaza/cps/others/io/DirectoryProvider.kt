/*
 * Returns the path of the app's cache directory from the given context.
 */
package com.ixvaza.cps.others.io

import android.content.Context

class DirectoryProvider (private val appContext: Context){

    fun getCacheStorageDir() : String {
        return this.appContext.cacheDir.path
    }

}
