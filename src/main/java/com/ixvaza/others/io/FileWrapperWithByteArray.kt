/*
 * Wraps a FileWrapper so its bytes are read once, on first use, and then served from memory; name
 * still comes from the wrapped instance.
 */
package com.ixvaza.others.io

import java.io.ByteArrayInputStream
import java.io.InputStream

class FileWrapperWithByteArray(private val fileWrapper: FileWrapper) : FileWrapper by fileWrapper {
    /**
     * The default lazy is synchronized, so concurrent first reads load the bytes only once; if the
     * load throws, it is retried on the next access.
     */
    private val fileBytes = lazy { fileWrapper.asByteArray() }
    val file: ByteArray by fileBytes

    override fun asByteArray(): ByteArray {
        return file
    }

    override fun asInputStream(): InputStream {
        return ByteArrayInputStream(file)
    }

    override fun readAndClose(readFn: (inputStream: InputStream) -> Unit) {
        asInputStream().also(readFn).close()
    }
}
