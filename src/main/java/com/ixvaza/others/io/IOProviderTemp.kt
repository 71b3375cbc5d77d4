/*
 * Each call creates a new, uniquely named temp file in the cache directory, with the package name
 * as prefix and name as suffix.
 */
package com.ixvaza.others.io

import android.content.Context
import java.io.File

class IOProviderTemp(private val context: Context) : IOProvider {

    private val appPrefix = context.packageName

    override fun getFile(name: String): File {
        return File.createTempFile(appPrefix, name, context.cacheDir)
    }
}
