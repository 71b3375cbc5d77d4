/*
 * Extracts a zip stream into a directory, creating that directory and any parent directories as
 * needed. unzip closes the stream when extraction ends or fails. Entries are written in stream
 * order, and extraction aborts with IllegalStateException if the target is a plain file or an
 * entry resolves outside the target.
 */
package com.ixvaza.cps.others.io

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class ZipFileHandler {
    fun unzip(zipFile: InputStream, location: String) {
        ZipInputStream(zipFile.buffered()).use {
            extractEntries(it, File(location))
        }
    }

    private fun extractEntries(zipInputStream: ZipInputStream, location: File) {

        val parentPath = if (!location.exists() || location.isDirectory) {
            val currentPath = location.absolutePath.run { if (!this.endsWith(File.separator)) "$this${File.separator}" else this }
            if (!location.isDirectory) location.mkdirs()
            currentPath
        } else {
            throw IllegalStateException("Location file must be directory or not exist")
        }
        val canonicalRoot = location.canonicalPath

        while (true) {
            val entry: ZipEntry? = zipInputStream.nextEntry
            entry?.let {
                val currentPath = "$parentPath${it.name}"
                val currentFile = File(currentPath)
                // entries must not resolve outside of the target directory
                val canonicalEntry = currentFile.canonicalPath
                // Example: entry ../x.txt canonicalizes outside the root and fails, while an entry
                // that resolves to the root itself passes.
                if (canonicalEntry != canonicalRoot && !canonicalEntry.startsWith(canonicalRoot + File.separator)) {
                    throw IllegalStateException("Zip entry is outside of the target directory")
                }
                if (it.isDirectory) {
                    if (!currentFile.isDirectory) currentFile.mkdirs()
                } else {
                    currentFile.parentFile?.let {
                        if (!it.isDirectory) it.mkdirs()
                    }
                    FileOutputStream(currentFile).buffered().use {
                        zipInputStream.copyTo(it)
                    }
                }
            } ?: return
        }
    }
}
