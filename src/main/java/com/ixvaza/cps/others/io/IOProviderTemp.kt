/*
 * Each call creates a new empty temp file in the cache directory, using the package name as prefix
 * and the given name as suffix.
 */
package com.ixvaza.cps.others.io

import android.content.Context

import java.io.File

class IOProviderTemp(private val context: Context) : IOProvider {
    private val appPrefix = context.packageName

    override fun getFile(name: String): File {
        val outputDir = context.cacheDir
        return File.createTempFile(appPrefix, name, outputDir)
    }
}
