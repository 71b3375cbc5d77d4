/*
 * Loads the wrapped source's whole content into memory on first use and serves every later stream
 * and byte-array request from that copy; the name is delegated to the wrapped source.
 */
package com.ixvaza.cps.others.io

import java.io.ByteArrayInputStream
import java.io.InputStream

class FileWrapperWithByteArray(private val fileWrapper: FileWrapper) : FileWrapper {
    val file: ByteArray by lazy { fileWrapper.asByteArray() }

    override fun asInputStream(): InputStream {
        return ByteArrayInputStream(file)
    }

    override fun readAndClose(readFn: (InputStream) -> Unit) {
        asInputStream().run { readFn(this); this.close() }
    }

    override val name: String
        get() = fileWrapper.name

    override fun asByteArray(): ByteArray {
        return file
    }
}
