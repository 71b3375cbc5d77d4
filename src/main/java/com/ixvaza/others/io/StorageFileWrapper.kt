/*
 * Reads a file from the filesystem path given as name; each readAndClose opens a new stream and
 * closes it, even if the callback throws.
 */
package com.ixvaza.others.io

import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class StorageFileWrapper(override val name: String) : FileWrapper {
    override fun asInputStream(): InputStream {
        return FileInputStream(File(name))
    }

    override fun readAndClose(readFn: (inputStream: InputStream) -> Unit) {
        asInputStream().use(readFn)
    }
}
