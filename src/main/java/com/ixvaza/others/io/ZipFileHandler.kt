/*
 * Extracts every entry of a zip stream into a target directory, creating directories as needed.
 * unzip buffers the stream and closes it when extraction ends or fails; the private extension
 * walks the entries in order and rejects any entry whose real path leaves the target.
 */
package com.ixvaza.others.io

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipInputStream

class ZipFileHandler {

    private fun ZipInputStream.extractEntries(location: File) {
        // Throws IllegalStateException if location is an existing regular file.
        if (location.exists() && !location.isDirectory) error("Location file must be directory or not exist")
        if (!location.isDirectory) location.mkdirs()

        val locationWithSeparator = location.absolutePath.let {
            if (it.endsWith(File.separator)) it else "$it${File.separator}"
        }

        // The canonical form resolves ".." and symlinks, so the check below compares real paths.
        val canonicalLocation = location.canonicalPath
        // The trailing separator stops /root from matching a sibling such as /rootx.
        val canonicalLocationWithSeparator = canonicalLocation.let {
            if (it.endsWith(File.separator)) it else "$it${File.separator}"
        }

        while (true) {
            val entry = this.nextEntry ?: break

            val locationPath = "${locationWithSeparator}${entry.name}"

            val locationJavaFile = File(locationPath)

            val canonicalEntryPath = locationJavaFile.canonicalPath
            // Target /root with entry ../etc/x canonicalizes to /etc/x, which fails both tests, so
            // extraction stops; files already written stay on disk.
            if (canonicalEntryPath != canonicalLocation && !canonicalEntryPath.startsWith(canonicalLocationWithSeparator)) {
                error("Zip entry ${entry.name} is outside of the target directory")
            }

            if (entry.isDirectory) {
                if (!locationJavaFile.isDirectory) locationJavaFile.mkdirs()
            } else {
                // Si `entry.name` es `foo/bar/baz` y `location` es `/root`, entonces `locationJavaFile` y `locationParent`
                // son `/root/foo/bar/baz` y `/root/foo/bar` respectivamente, y puede ser necesario crear directorios.
                val locationParent = locationJavaFile.parentFile
                if (locationParent != null && !locationParent.isDirectory) locationParent.mkdirs()

                // copyTo stops at the current entry's end, and any file already at that path is
                // overwritten.
                BufferedOutputStream(FileOutputStream(locationJavaFile)).use { stream ->
                    this.copyTo(stream)
                }
            }
        }
    }

    fun unzip(zipFile: InputStream, location: String) {
        ZipInputStream(BufferedInputStream(zipFile)).use {
            it.extractEntries(File(location))
        }
    }
}
